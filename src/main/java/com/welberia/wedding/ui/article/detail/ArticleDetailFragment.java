/*
 * Shows one article and the actions around it. initViews reads the article id from the arguments
 * and asks the presenter to load it. showArticle then fills the cover, title, writer, HTML body
 * and a footer row, and hideLoading passes the loaded article on to loadArticleExtra.
 * showArticleExtra appends comment and recommendation rows and sets the like and collect state.
 * Like, collect, comment and follow either open the login screen or go through the presenter,
 * whose result callbacks update the cached stats, the bottom bar and the articleExtra flags. The
 * embedded web view plays fullscreen video in a swapped-in view, sends tapped links to a URL
 * matcher, and lets page scripts open an image pager.
 */
package com.welberia.wedding.ui.article.detail;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.article.Article;
import com.welberia.wedding.data.model.article.ArticleExtra;
import com.welberia.wedding.data.model.comment.Comment;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailCommentEntity;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailFooterEntity;
import com.welberia.wedding.ui.article.detail.entity.ArticleDetailRecommendArticlesEntity;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.comment.post.PostCommentActivity;
import com.welberia.wedding.ui.other.activity.ViewPagerActivity;
import com.welberia.wedding.util.MatchWelbeRiaUrl;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.util.wrapper.ShareHelper;
import com.welberia.wedding.widgets.BottomActionView;
import com.welberia.wedding.widgets.FixedWidthImageView;
import com.welberia.wedding.widgets.MyWebView;
import com.welberia.wedding.widgets.ToolbarLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view: the presenter calls the show, hide and set methods below, and the
 * fragment calls back into the presenter for loads and like, collect and follow changes.
 */
public class ArticleDetailFragment extends BaseFragment implements ArticleDetailContact.View {

    public static final String ARG_ARTICLE = "article";

    /**
     * Argument key for the int article id read in initViews. If the fragment has no arguments,
     * articleId stays 0 and loadArticle still runs with 0.
     */
    public static final String ARG_ARTICLE_ID = "articleid";

    /**
     * Request code for the login screen, checked in onActivityResult. The comment screen uses the
     * literal request code 1 instead.
     */
    public static final int REQUEST_LOGIN = 0;
    /**
     * Same value as the platform's Activity.RESULT_OK; onActivityResult ignores every other result
     * code.
     */
    public static final int RESULT_OK_CODE = -1;

    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.collapsing_layout)
    public CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.article_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.article_webview)
    public MyWebView mArticleWebView;
    @BindView(R.id.header)
    public ToolbarLayout header;
    @BindView(R.id.scroll_view)
    public NestedScrollView mScrollView;
    @BindView(R.id.iv_cover)
    public FixedWidthImageView ivCover;
    @BindView(R.id.iv_writer_avatar)
    public CircleImageView mWriterAvatar;
    @BindView(R.id.tv_writer_name)
    public TextView mWriterName;
    @BindView(R.id.tv_article_title)
    public TextView mTitleTextView;
    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;
    @BindView(R.id.bAction)
    public BottomActionView bottomActionView;
    @BindDimen(R.dimen.large_avatar_size)
    public int largeAvatarSize;


    /**
     * Null until showArticle runs; the bottom-bar handlers check this before acting.
     */
    public Article article;
    /**
     * Set only by showArticleExtra, and only for a non-null result. The like, collect and comment
     * handlers do nothing while it is null.
     */
    public ArticleExtra articleExtra;
    /**
     * Becomes true in bindArticle when the writer id equals the cached user id; no shown code sets
     * it back to false.
     */
    public boolean isOwnArticle = false;
    public ArticleDetailAdapter adapter;
    public boolean headerShowing = false;
    /**
     * Non-null only while a fullscreen custom view is shown. onShowCustomView uses it to refuse a
     * second view.
     */
    public WebChromeClient.CustomViewCallback customViewCallback = null;
    public WebChromeClient chromeClient = null;
    public View customView = null;

    public ArticleDetailPresenter presenter;
    public int articleId;
    public boolean extraLoaded = false;
    public boolean loadingMore = false;
    public boolean needsRefresh = false;
    /**
     * Adapter index where the comment row goes. showArticle sets it to 1 because the footer row
     * sits at index 0.
     */
    public int entryPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_article_detail;
    }

    /**
     * Order matters: the adapter and web view are set up before the presenter is attached and
     * loadArticle is called, so callbacks find ready views. The progress bar stays visible until
     * showArticle or hideLoading hides it.
     */
    @Override
    public void initViews() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        activity.setSupportActionBar(toolbar);
        if (getArguments() != null) {
            articleId = getArguments().getInt(ARG_ARTICLE_ID);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ArticleDetailAdapter(null);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(itemChildClickListener);
        initWebView();
        pbLoading.setVisibility(View.VISIBLE);
        presenter = new ArticleDetailPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);
        presenter.loadArticle(articleId);
    }

    private void initWebView() {
        WebSettings settings = mArticleWebView.getSettings();
        //支持应用缓存
        settings.setAppCacheEnabled(true);
        //开启DOM storage api功能
        settings.setDomStorageEnabled(true);
        //开启database storage api功能
        settings.setDatabaseEnabled(true);
        //设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        //开启JavaScript支持
        settings.setJavaScriptEnabled(true);
        // Overview mode with a single-column layout fits the article HTML to the screen width;
        // zoom stays allowed.
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        // Page scripts can call the ArticleJSInterface methods through window.welberia. Only
        // methods marked @JavascriptInterface are exposed.
        mArticleWebView.addJavascriptInterface(new ArticleJSInterface(), "welberia");
        // Kept in a field as well as set on the web view, so the same client instance holds the
        // fullscreen state.
        chromeClient = createChromeClient();
        mArticleWebView.setWebChromeClient(chromeClient);
        mArticleWebView.setWebViewClient(createWebViewClient());
    }

    /**
     * Handles console logging and the fullscreen video flow. A show stores the view and callback
     * in the fragment's fields, and the matching hide reads them back and clears them.
     */
    private WebChromeClient createChromeClient() {
        return new WebChromeClient() {
            public boolean debugEnabled = false;

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMsg) {
                Log.i("ArticleDetailFragment", consoleMsg.message());
                return super.onConsoleMessage(consoleMsg);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // if a view already exists then immediately terminate the new one
                if (customViewCallback != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                Log.v("WidgetChromeClient", "mika debug in showCustomView Ex: " + Thread.currentThread().getId());
                // Climbs three parents up from the web view to reach the container that will hold
                // the fullscreen view. This depends on how the layout is nested, so changing that
                // nesting changes which view gets the child, or breaks the cast.
                ViewGroup parent = (ViewGroup) mArticleWebView.getParent().getParent().getParent();
                Log.v("WidgetChromeClient", "mika debug Ex: " + parent.getClass().getName());

                // Hides the article page so only the added fullscreen view shows.
                mArticleWebView.setVisibility(View.GONE);

                parent.addView(view);
                customView = view;
                // Storing the callback marks fullscreen as active, which is what the check at the
                // top of this method tests.
                customViewCallback = callback;
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }

            @Override
            public void onHideCustomView() {
                Log.v("WidgetChromeClient", "mika debug in hideCustom Ex: " + Thread.currentThread().getId());

                // A hide with no shown view is ignored.
                if (customView == null)
                    return;

                // Tells the web view the view is gone exactly once, then clears the field so a
                // later show is accepted again.
                if (customViewCallback != null) {
                    customViewCallback.onCustomViewHidden();
                    customViewCallback = null;
                }

                ((ViewGroup) customView.getParent()).removeView(customView);
                mArticleWebView.setVisibility(View.VISIBLE);

                customView = null;
                // Always returns to portrait rather than to the orientation the activity had
                // before the video.
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                WindowManager.LayoutParams attrs = getActivity().getWindow().getAttributes();
                // Clears only the fullscreen bit from the window flags and keeps the others, then
                // applies the attributes.
                attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getActivity().getWindow().setAttributes(attrs);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        };
    }

    /**
     * Every call adds another offset listener to the app bar. Counts of zero are skipped, so the
     * bottom bar keeps its default for them.
     */
    public void bindArticle(final Article a) {
        int userId = WApplication.getInstance().getUserCache().getUserId();
        if (a.getWriter().id == userId) {
            isOwnArticle = true;
        }
        header.setUserInfo(a.getWriter());
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // switch the header state once the app bar is fully collapsed
                if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    if (headerShowing) {
                        header.setUserStyle(null, true);
                    } else {
                        header.setUserStyle(a.getWriter(), false);
                    }
                } else {
                    if (headerShowing) {
                        header.setUserStyle(null, false);
                    } else {
                        header.setUserStyle(a.getWriter(), true);
                    }
                }
            }
        });

        header.setToolBarClickListener(toolBarListener);
        PostStats stats = a.getStats();
        if (stats.getLikes() > 0) {
            bottomActionView.setLikeCount(stats.getLikes());
        }
        if (stats.getComments() > 0) {
            bottomActionView.setCommentCount(stats.getComments());
        }

        if (stats.getFavorites() > 0) {
            bottomActionView.setCollectCount(stats.getFavorites());
        }
        bottomActionView.setBottomActionListener(bottomActionListener);
    }

    /**
     * Needs a loaded article with a writer and a cover; it dereferences all three. The cover is
     * fetched at width 280 and used for both the cover and the thumbnail. An empty description
     * falls back to a fixed text.
     */
    private Map<String, String> buildShareParams() {
        Map<String, String> map = new HashMap<>();
        String url = "http://www.bridalhub.example/article/" + article.getId()
                + "?user_id=" + article.writer.id + "&user_type=" + article.writer.type
                + "&appid=22";
        String title = article.writer.name + "分享的作品 -- " + article.title;
        String coverUrl = article.cover.getUrl(280);
        String description;
        if (StringUtils.isEmpty(article.description)) {
            description = "来自BridalHub App的婚礼案例";
        } else {
            description = article.description;
        }

        map.put("id", String.valueOf(article.getId()));
        map.put("url", url);
        map.put("title", title);
        map.put("description", description);
        map.put("coverUrl", coverUrl);
        map.put("thumbUrl", coverUrl);
        // The mini-program path carries the same query values as the web URL: article id, writer
        // id, writer type and the fixed app id.
        map.put("miniProgramPath",
                "pages/article/post?id=" + article.getId()
                        + "&user_id=" + article.writer.id
                        + "&user_type=" + article.writer.type
                        + "&appid=22");
        return map;
    }

    private void openShareBoard() {
        ShareHelper.showShareBoard(getActivity(), buildShareParams(), true);
    }

    private void handleRecommendClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleDetailRecommendArticlesEntity item = (ArticleDetailRecommendArticlesEntity) adapter.getItem(position);
        item.getIndex();
    }

    private void shareArticle(SHARE_MEDIA channel) {
        ShareHelper.shareToPlatform(getActivity(), buildShareParams(), true, channel);
    }

    /**
     * Ignores the row arguments; the comment list opens for the whole article, by its id and post
     * type.
     */
    public void openComments(BaseQuickAdapter adapter, View view, int position) {
        RouterHelper.navigateToPostComments(getContext(), article.getId(), article.getPostType());
    }

    /**
     * When logged in, sends a follow request for the writer, and the result comes back in
     * setFollowed. Otherwise it opens login, and after a successful login onActivityResult only
     * sets needsRefresh; the follow is not sent again.
     */
    private void followWriter() {
        if (WApplication.getInstance().getUserCache().isLoggedIn()) {
            int userId = WApplication.getInstance().getUserCache().getUserId();
            presenter.updateStatus(userId, article.writer.id, article.writer.type);
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN);
        }
    }

    /**
     * Dispatches taps on child views inside adapter rows by view id. The four share ids each map
     * to one share channel, and unknown ids are only logged.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            AppLog.logObject("onItemChildClick from Adapter, id: " + view.getId() + ", position: " + position);
            switch (view.getId()) {
                case R.id.tv_recommend_title:
                    handleRecommendClick(adapter, view, position);
                    break;
                case R.id.ll_comment_more:
                case R.id.tv_comment_label:
                    openComments(adapter, view, position);
                    break;
                case R.id.tv_follow:
                    followWriter();
                    break;
                case R.id.lin_qq:
                    shareArticle(SHARE_MEDIA.QQ);
                    break;
                case R.id.lin_wx:
                    shareArticle(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.lin_wxcircle:
                    shareArticle(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.lin_sina:
                    shareArticle(SHARE_MEDIA.SINA);
                    break;
                default:
                    AppLog.logObject("onItemChildClick from Adapter, not support id: " + view.getId() + ", position: " + position);
            }
        }


    };


    /**
     * Only back, follow and share have behaviour; the other toolbar callbacks are left empty.
     */
    public ToolbarLayout.OnToolBarListener toolBarListener = new ToolbarLayout.OnToolBarListener() {
        @Override
        public void onBack(View v) {
            getActivity().onBackPressed();
        }

        @Override
        public void onFollow(View v) {
            followWriter();
        }

        @Override
        public void onShare(View v) {
            openShareBoard();
        }

        @Override
        public void onTitleClick(View v) {

        }

        @Override
        public void onMore(View v) {

        }

        @Override
        public void onIconClick(View v) {

        }

        @Override
        public void onSearch(View v) {

        }
    };

    /**
     * Each action needs both the article and its extra info loaded, and a guest is sent to login
     * instead. Like and collect pick add or remove from the current isLiked or isPinned flag.
     */
    public BottomActionView.OnActionListener bottomActionListener = new BottomActionView.OnActionListener() {
        @Override
        public void onLikeClick(View v) {
            if (article == null || articleExtra == null) {
                return;
            }
            if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                if (articleExtra.isLiked) {
                    presenter.removeLike(article.getId(), article.getPostType());
                } else {
                    presenter.addLike(article.getId(), article.getPostType());
                }
            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
        }

        @Override
        public void onCommentClick(View v) {
            if (article == null || articleExtra == null) {
                return;
            }
            if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                Intent intent = PostCommentActivity.newIntent(getContext(), article.getId(), article.getPostType());
                // Request code 1 matches the comment branch in onActivityResult, which inserts the
                // new comment into the list.
                startActivityForResult(intent, 1);

            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
        }

        @Override
        public void onCollectClick(View v) {
            if (article == null || articleExtra == null) {
                return;
            }
            if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                if (articleExtra.isPinned) {
                    presenter.removeCollect(article.getId(), article.getPostType());
                } else {
                    presenter.addCollect(article.getId(), article.getPostType());
                }
            } else {
                Intent intent = new Intent(getContext(), LoginActivity.class);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
        }
    };

    /**
     * Loads the cover and, once the bitmap is ready, colours the collapsing toolbar's scrim from a
     * palette swatch.
     */
    private void loadCover(PicInfo picInfo) {
        ImageLoaderHelper.loadFixedWidthPicWithListener(getContext(), ivCover, picInfo, new RequestListener<String, GlideBitmapDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideBitmapDrawable> target, boolean isFirstResource) {
                // Returning false lets the image loader run its own error handling for the target.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideBitmapDrawable resource, String model, Target<GlideBitmapDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Swatches are tried in a fixed order (muted, vibrant, dominant, dark muted, dark
                // vibrant, light muted, light vibrant), and the first non-null one wins.
                final Palette palette = Palette.from(resource.getBitmap()).generate();
                Palette.Swatch swatch = palette.getMutedSwatch();
                //然后不同情况做处理
                if (swatch == null) {
                    swatch = palette.getVibrantSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getDominantSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getDarkMutedSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getDarkVibrantSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getLightMutedSwatch();
                }
                if (swatch == null) {
                    swatch = palette.getLightVibrantSwatch();
                }
                if (swatch != null) {
                    collapsingLayout.setContentScrimColor(swatch.getRgb());
                } else {
                    //取不到color时清除padding
                    collapsingLayout.setPadding(0, 0, 0, 0);
                }
                // Returning false lets the loader still place the image into the view itself.
                return false;
            }
        });
    }

    @Override
    public void showLoading() {

    }

    /**
     * Besides hiding the spinner, this starts the extra-info load with the current article, which
     * is null if showArticle has not run yet.
     */
    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        presenter.loadArticleExtra(article);
    }

    @Override
    public void showError(Throwable error) {

    }

    @Override
    public void showArticle(Article article) {
        this.article = article;
        loadCover(article.getCover());
        mTitleTextView.setText(this.article.getTitle());
        ImageLoaderHelper.loadLogo(getContext(), mWriterAvatar, this.article.getWriter().logoUrl);
        mWriterName.setText(this.article.getWriter().name);
        mScrollView.scrollTo(1, 1);
        // A null base URL means relative links and images in the HTML have no site to resolve
        // against.
        mArticleWebView.loadDataWithBaseURL(null, article.getContent(), "text/html", "utf-8", null);
        bindArticle(this.article);

        // The footer is always the first row, which is why the comment row position is set to 1.
        List data = new ArrayList<>();
        data.add(new ArticleDetailFooterEntity(this.article));
        entryPosition = 1;
        adapter.addData(data);
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showExtraLoading() {

    }

    @Override
    public void showExtraError(Throwable error) {

    }

    /**
     * Rows are appended after the footer in this order: comments, the writer's other articles,
     * related articles. Each is added only when its list is non-empty. For example, with no
     * comments and both recommendation lists filled, the rows are [footer, writer articles,
     * related]; a first comment posted later is inserted at index 1, between them.
     */
    @Override
    public void showArticleExtra(final ArticleExtra articleExtra) {
        if (articleExtra == null) {
            AppLog.logVerbose("get work extra info is null");
            return;
        }
        extraLoaded = true;
        this.articleExtra = articleExtra;
        List data = new ArrayList<>();
        if (articleExtra.comments != null && articleExtra.comments.size() > 0) {
            data.add(new ArticleDetailCommentEntity(article, articleExtra));
        }
        if (articleExtra.userRecommendArticles != null && articleExtra.userRecommendArticles.size() > 0) {
            data.add(new ArticleDetailRecommendArticlesEntity(article, articleExtra, articleExtra.userRecommendArticles, article.writer.name + "的更多文章", 1));
        }
        if (articleExtra.relativeRecommendArticles != null && articleExtra.relativeRecommendArticles.size() > 0) {
            data.add(new ArticleDetailRecommendArticlesEntity(article, articleExtra, articleExtra.relativeRecommendArticles, "你也可以看看这些文章", 3));
        }
        adapter.addData(data);

        // Only sets the active states; false flags leave the bar's defaults untouched.
        if (articleExtra.isLiked) {
            bottomActionView.setLikeStatus(true);
        }
        if (articleExtra.isPinned) {
            bottomActionView.setCollectStatus(true);
        }
    }

    @Override
    public void showRelations(PostRelations rel) {

    }

    @Override
    public void showRelationsError(Throwable error) {

    }

    /**
     * Tells the adapter there is nothing more to load, so it shows its end state.
     */
    @Override
    public void hideExtraLoading() {
        adapter.loadMoreEnd();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    public boolean isLoadingMore() {
        return false;
    }

    /**
     * Only a successful result changes anything: the cached like count goes up by one, the bar is
     * updated, and isLiked is set so the next tap removes the like. A failure leaves everything as
     * it was and shows no toast.
     */
    @Override
    public void setLiked(boolean isSuccess) {
        AppLog.logInfo("onAddLikeResult:", isSuccess);
        if (isSuccess) {
            article.stats.setLikes(article.stats.getLikes() + 1);
            bottomActionView.setLikeStatus(true);
            bottomActionView.setLikeCount(article.stats.getLikes());
            articleExtra.isLiked = true;
            ToastUtils.showShort(R.string.add_like_success);
        }
    }

    /**
     * The reverse of setLiked: on success the count goes down by one and isLiked is cleared.
     */
    @Override
    public void setLikeRemoved(boolean isSuccess) {
        AppLog.logInfo("onRemoveLikeResult:", isSuccess);
        if (isSuccess) {
            article.stats.setLikes(article.stats.getLikes() - 1);
            bottomActionView.setLikeStatus(false);
            bottomActionView.setLikeCount(article.stats.getLikes());
            articleExtra.isLiked = false;
            ToastUtils.showShort(R.string.remove_like_success);
        }
    }

    @Override
    public void setCollected(boolean isSuccess) {
        AppLog.logInfo("onAddCollectResult:", isSuccess);
        if (isSuccess) {
            article.stats.setFavorites(article.stats.getFavorites() + 1);
            bottomActionView.setCollectStatus(true);
            bottomActionView.setCollectCount(article.stats.getFavorites());
            articleExtra.isPinned = true;
            ToastUtils.showShort(R.string.add_collect_success);
        }
    }

    /**
     * Handles the result of removing a collect: on success the favourites count goes down by one,
     * the bar shows not collected, and isPinned is cleared.
     */
    @Override
    public void setEnabled(boolean isSuccess) {
        AppLog.logInfo("onRemoveCollectResult:", isSuccess);
        if (isSuccess) {
            article.stats.setFavorites(article.stats.getFavorites() - 1);
            bottomActionView.setCollectStatus(false);
            bottomActionView.setCollectCount(article.stats.getFavorites());
            articleExtra.isPinned = false;
            ToastUtils.showShort(R.string.remove_collect_success);
        }
    }

    /**
     * Row 0 is the footer built from this article, so redrawing it shows the new isFollowed value.
     */
    @Override
    public void setFollowed(boolean isSuccess) {
        AppLog.logInfo("onAddFollowUserResult:", isSuccess);
        if (isSuccess) {
            article.writer.isFollowed = true;
            header.setFollowStatus(isSuccess);
            adapter.notifyItemChanged(0);
            ToastUtils.showShort(R.string.follow_success);
        }
    }

    /**
     * Only handles RESULT_OK results. Both branches read the returned intent, so the login and
     * comment screens must send data back with it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK_CODE) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    if (data.getStringExtra("result").equals("success")) {
                        // login success
                        needsRefresh = true;
                    }
                    break;
                // Increments the article's comment count and copies it into commentsTotal so the
                // two stay equal.
                case 1:
                    Comment comment = data.getParcelableExtra("comment");
                    article.stats.setComments(article.stats.getComments() + 1);
                    articleExtra.commentsTotal = article.stats.getComments();
                    // For the first comment, the list is rebuilt with just this comment and its
                    // entity is inserted at entryPosition. A later comment goes first in the
                    // existing entity's list, and the entity there is refreshed.
                    if (articleExtra.comments == null || articleExtra.comments.size() == 0) {
                        articleExtra.comments = new ArrayList<>();
                        articleExtra.comments.add(comment);
                        ArticleDetailCommentEntity entity = new ArticleDetailCommentEntity(article, articleExtra);
                        adapter.getData().add(entryPosition, entity);
                        adapter.notifyItemInserted(entryPosition);
                    } else {
                        articleExtra.comments.add(0, comment);
                        adapter.notifyItemChanged(entryPosition);
                    }
                    // Scrolls to the comment row whether it was just inserted or refreshed.
                    mRecyclerView.scrollToPosition(entryPosition);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsWrapper.pauseAnalytics(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsWrapper.resumeAnalytics(getContext());
    }

    private WebViewClient createWebViewClient() {
        return new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                if (mArticleWebView != null) {
                    // Lets images load automatically once the page has finished loading.
                    mArticleWebView.getSettings().setLoadsImagesAutomatically(true);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Always returns true, so the web view never follows a link itself. A URL the
                // matcher rejects goes to RouterHelper.navigateToReportFrom.
                boolean should = MatchWelbeRiaUrl.matchUrl(url, getActivity());
                AppLog.logObject("shouldOverrideUrlLoading : url = " + url + " should? " + should);
                if (!should) {
                    RouterHelper.navigateToReportFrom(getActivity(), url);
                }
                return true;
            }
        };
    }

    /**
     * The private constructor means only this fragment creates the bridge that initWebView
     * registers on the web view.
     */
    public class ArticleJSInterface {
        private ArticleJSInterface() {
        }

        @JavascriptInterface
        public void previewImage(String clickedUrl, String urls) {
            AppLog.logObject("previewImage url: " + clickedUrl);

            ArrayList<String> urlList = new ArrayList<>();
            Collections.addAll(urlList, urls.split("\\|"));
            int position = urlList.indexOf(clickedUrl);
            Intent intent = new Intent(getActivity(), ViewPagerActivity.class);
            intent.putExtra("list", urlList);
            intent.putExtra("index", position);
            startActivity(intent);
        }

    }
}
