/*
 * Shows one wedding work as a scrolling detail page: a collapsing cover image, a user toolbar, a
 * list of header, picture, footer, comment and recommendation rows, and a bottom bar for like,
 * comment and collect. The presenter calls showWork to build the first rows, then showExtra to
 * append the rest. Later calls to showRelations and to the set* callbacks update the same cached
 * work and workExtra objects and the views built from them. Actions that need a signed-in user
 * start LoginActivity. A successful login sets needsRefresh, so relations are reloaded once the
 * fragment resumes.
 */
package com.welberia.wedding.ui.work.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.palette.graphics.Palette;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.ui.BaseFragment;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.Comment;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.comment.post.PostCommentActivity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailCommentEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailContentPicEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailFooterEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailHeaderEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailRecommendWorksEntity;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.util.wrapper.ShareHelper;
import com.welberia.wedding.widgets.BottomActionView;
import com.welberia.wedding.widgets.FixedWidthImageView;
import com.welberia.wedding.widgets.ToolbarLayout;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the View side of WorkDetailContract: it sends user actions to the presenter and applies
 * the results it gets back to the toolbar, bottom bar and adapter.
 */
public class IdeaWorkDetailFragment extends BaseFragment implements WorkDetailContract.View {
    /**
     * Request code for every login launch in this class; the comment screen uses the literal 1
     * instead.
     */
    public static final int REQUEST_LOGIN = 0;
    public static final int RESULT_OK_CODE = -1;

    public static final int[] supportedTypes = {1, 2, 10};

    /**
     * Read from the fragment arguments "post_id" and "post_type" in initViews. They are then
     * passed to loadWork and loadPostRelations.
     */
    public int postId;
    public int postType;

    public WorkDetailContract.Presenter presenter;
    public WorkDetailAdapter adapter;

    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.collapsing_layout)
    public CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.iv_cover)
    public FixedWidthImageView ivCover;
    @BindView(R.id.header)
    public ToolbarLayout header;
    @BindView(R.id.bAction)
    public BottomActionView bottomActionView;

    /**
     * isOwnWork is set only when the author id equals the cached user id. userInfoHidden is read
     * through isUserInfoHidden and is never set in this class, so it stays false.
     */
    public boolean isOwnWork = false;
    public boolean userInfoHidden = false;
    /**
     * Set by both showWork and showExtra. onResume requires it before it dereferences work.user to
     * reload relations.
     */
    public boolean isWorkLoaded = false;
    public boolean isInitialized = false;
    /**
     * Set after a successful login result; checked in onResume.
     */
    public boolean needsRefresh = false;
    public Work work;
    public WorkExtra workExtra;
    /**
     * Adapter index where the comment row sits or will be inserted; computed in showWork.
     */
    public int commentPosition = 0;

    /**
     * Only follow, share and back do anything; the other toolbar callbacks are left empty.
     */
    public ToolbarLayout.OnToolBarListener toolBarListener = new ToolbarLayout.OnToolBarListener() {
        @Override
        public void onFollow(View view) {
            // 关注按钮点击事件
            followUser();
        }

        @Override
        public void onShare(View view) {
            //分享
            shareWork();
        }

        @Override
        public void onMore(View view) {
        }

        @Override
        public void onSearch(View view) {
        }

        @Override
        public void onIconClick(View view) {
        }

        @Override
        public void onTitleClick(View view) {
        }

        @Override
        public void onBack(View view) {
            // Closes the page through the host activity's normal back handling.
            getActivity().onBackPressed();
        }
    };

    /**
     * Each button is ignored until both work and workExtra have arrived. The like and collect
     * toggles choose add or remove from the current workExtra flags.
     */
    public BottomActionView.OnActionListener bottomActionListener = new BottomActionView.OnActionListener() {
        @Override
        public void onLikeClick(View view) {
            if (null != work && null != workExtra) {
                if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                    if (workExtra.isLiked) {
                        presenter.removeLike(work.getId(), work.getPostType());
                    } else {
                        presenter.addLike(work.getId(), work.getPostType());
                    }
                } else {
                    // Not signed in: opens login and waits for its result under REQUEST_LOGIN
                    // instead of acting.
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
                }
            }
        }

        @Override
        public void onCommentClick(View view) {
            if (null != work && null != workExtra) {
                if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                    // 评论
                    Intent intent = PostCommentActivity.newIntent(getContext(), work.getId(), work.getPostType());
                    // Request code 1 is matched in onActivityResult to insert the posted comment.
                    startActivityForResult(intent, 1);
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
                }
            }
        }

        @Override
        public void onCollectClick(View view) {
            if (null != work && null != workExtra) {
                if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                    if (workExtra.isPinned) {
                        presenter.removeCollect(work.getId(), work.getPostType());
                    } else {
                        presenter.addCollect(work.getId(), work.getPostType());
                    }
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
                }
            }
        }
    };

    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ideawork_detail;
    }

    /**
     * Sends the current user id and the author's id and type to the presenter. It dereferences
     * work.user, so it must only run after showWork has stored a work.
     */
    private void followUser() {
        if (WApplication.getInstance().getUserCache().isLoggedIn()) {
            int myId = CurrentUserHolder.getInstance().getUserId();
            presenter.updateStatus(myId, work.user.id, work.user.type);
        } else {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
        }
    }

    /**
     * Builds the key/value map passed to ShareHelper. The cover URL is used for both coverUrl and
     * thumbUrl, and the id and content type are embedded in both the web link and the mini-program
     * path.
     */
    private Map<String, String> buildShareParams() {
        Map<String, String> shareParams = new HashMap<>();
        String url = "http://idea.example/post/" + work.getId() + "?content_type=" + work.getContentType() + "&appid=22";
        String title = work.user.name + "分享的作品 -- " + work.title;
        // Requests the cover image at the size 280.
        String coverUrl = work.cover.getUrl(280);
        // Uses a fixed fallback text when the work has no description.
        String description = StringUtils.isEmpty(work.description) ? "来自甜蜜良缘App的婚礼案例" : work.description;
        shareParams.put("id", String.valueOf(work.getId()));
        shareParams.put("contentType", String.valueOf(work.getContentType()));
        shareParams.put("url", url);
        shareParams.put("title", title);
        shareParams.put("description", description);
        shareParams.put("coverUrl", coverUrl);
        shareParams.put("thumbUrl", coverUrl);
        shareParams.put("miniProgramPath", "pages/post/post?id=" + work.getId() + "&content_type=" + work.getContentType() + "&appid=22");
        return shareParams;
    }

    /**
     * Opens the share board, where the user picks a target.
     */
    private void shareWork() {
        ShareHelper.showShareBoard(getActivity(), buildShareParams(), false);
    }

    /**
     * Shares straight to one given target without the board; called from the inline share buttons
     * in the list.
     */
    private void shareToMedia(SHARE_MEDIA shareMedia) {
        ShareHelper.share2(getActivity(), buildShareParams(), false, shareMedia);
    }

    /**
     * Null results are logged and ignored, so work stays null and the action buttons keep doing
     * nothing. The cover load, the toolbar and bottom-bar setup, and the first list rows all
     * happen here.
     */
    @Override
    public void showWork(Work work) {
        if (null == work) {
            AppLog.logDebug("work is null!");
            return;
        }
        isWorkLoaded = true;
        this.work = work;

        // The listener picks a toolbar scrim color from the loaded cover bitmap.
        ImageLoaderHelper.loadImageWithListener(getContext(), ivCover, work.getCover(), new RequestListener<String, GlideBitmapDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideBitmapDrawable> target, boolean isFirstResource) {
                // Returning false lets Glide put the image into the view as usual.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideBitmapDrawable resource, String model, Target<GlideBitmapDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                // Swatches are tried in a fixed order: muted, vibrant, dominant, dark muted, dark
                // vibrant, light muted, light vibrant. The first one that exists sets the
                // collapsed toolbar color.
                Palette palette = Palette.from(resource.getBitmap()).generate();
                Palette.Swatch swatch = palette.getMutedSwatch();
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
                    int scrimColor = swatch.getRgb();
                    collapsingLayout.setContentScrimColor(scrimColor);
                } else {
                    collapsingLayout.setPadding(0, 0, 0, 0);
                }
                // Returning false again leaves displaying the drawable to Glide.
                return false;
            }

        });

        // Rows are header, one row per picture, then footer. With 3 pictures that gives header at
        // 0, pictures at 1 to 3 and footer at 4. commentPosition becomes 5, the first index after
        // the footer.
        List entities = new ArrayList<>();
        entities.add(new WorkDetailHeaderEntity(work));
        for (PicInfo pic : work.pics) {
            entities.add(new WorkDetailContentPicEntity(work, pic));
        }
        entities.add(new WorkDetailFooterEntity(work));
        // 评论区位于头部、图片和底部之后
        commentPosition = 1 + work.pics.size() + 1;
        setupWorkInfo(work);
        // These rows are appended before showExtra adds its own, which keeps commentPosition
        // pointing just past the footer.
        adapter.addData(entities);
    }

    /**
     * Wires the toolbar and bottom bar to the loaded work. A new offset listener is added to the
     * app bar on every call.
     */
    private void setupWorkInfo(Work work) {
        String userId = "" + work.user.id;
        int myId = WApplication.getInstance().getUserCache().getUserId();
        // Compares the author with the user cache's id.
        if (work.user.id == myId) {
            isOwnWork = true;
        }

        header.setUserInfo(work.user);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Below the total scroll range the app bar is still partly expanded. At or beyond
                // it the bar is fully collapsed, and the second flag passed to setUserStyle flips
                // between the two states.
                if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    if (isUserInfoHidden(IdeaWorkDetailFragment.this)) {
                        header.setUserStyle(null, true);
                    } else {
                        header.setUserStyle(work.user, false);
                    }
                } else {
                    if (isUserInfoHidden(IdeaWorkDetailFragment.this)) {
                        header.setUserStyle(null, false);
                    } else {
                        header.setUserStyle(work.user, true);
                    }

                }
            }
        });
        header.setToolBarClickListener(toolBarListener);

        // Counts are pushed only when positive, so a zero count leaves whatever the bottom bar
        // shows by default.
        PostStats stats = work.stats;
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

    @Override
    public void showFollowError(Throwable e) {
    }

    /**
     * Follow results are handled in setFollowed; this callback only ends the adapter's load-more
     * state.
     */
    @Override
    public void onFollowUpdated() {
        adapter.loadMoreEnd();
    }

    /**
     * Appends, in order, a comment row, the author's other works and related works. A section is
     * added only when its list is non-empty, then the like and collect state is restored on the
     * bottom bar.
     */
    @Override
    public void showExtra(WorkExtra workExtra) {
        if (null == workExtra) {
            AppLog.logVerbose("get work extra info is null");
            return;
        }
        isWorkLoaded = true;
        this.workExtra = workExtra;

        List entities = new ArrayList<>();
        if (workExtra.comments != null && workExtra.comments.size() > 0) {
            // 处理评论部分
            entities.add(new WorkDetailCommentEntity(work, workExtra));
        }

        // The trailing 1 is the entity position that onRecommendClick checks to open the author's
        // work list.
        if (workExtra.userRecommendWorks != null && workExtra.userRecommendWorks.size() > 0) {
            // 该用户的更多案例
            entities.add(new WorkDetailRecommendWorksEntity(work, workExtra, workExtra.userRecommendWorks, work.user.name + "的更多案例", 1));
        }

        if (workExtra.relativeRecommendWorks != null && workExtra.relativeRecommendWorks.size() > 0) {
            // Related works use the position 3, which onRecommendClick does not act on.
            entities.add(new WorkDetailRecommendWorksEntity(work, workExtra, workExtra.relativeRecommendWorks, "你也可以看看这些案例", 3));
        }

        adapter.addData(entities);
        // Only a true flag is applied; false leaves the bottom bar in its initial state.
        if (workExtra.isLiked) {
            bottomActionView.setLikeStatus(true);
        }
        if (workExtra.isPinned) {
            bottomActionView.setCollectStatus(true);
        }
    }

    /**
     * Reapplies like, collect and follow state, typically after a login. Unlike showExtra, false
     * values are written too, so a logout-to-login switch can clear a state.
     */
    @Override
    public void showRelations(PostRelations relations) {
        if (null == relations) {
            AppLog.logVerbose("get post relations is null");
            return;
        }
        // Keeps workExtra in step with the buttons, so the next toggle in bottomActionListener
        // picks the right add or remove call.
        if (null != workExtra) {
            workExtra.isLiked = relations.isLiked;
            workExtra.isPinned = relations.isPinned;
        }
        bottomActionView.setLikeStatus(relations.isLiked);
        bottomActionView.setCollectStatus(relations.isPinned);
        // The header and footer are touched only when the follow state really changed. Index
        // pics.size()+1 is the footer row; with 3 pictures that is 4.
        if (relations.isFollowed != work.user.isFollowed) {
            work.user.isFollowed = relations.isFollowed;
            header.setFollowStatus(relations.isFollowed);
            adapter.notifyItemChanged(this.work.pics.size() + 1);
        }
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the spinner, this passes the stored work back to the presenter's renderWork.
     */
    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        presenter.renderWork(work);
    }

    /**
     * Reports whether the fragment is still added to its activity.
     */
    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void showLoadError(Throwable e) {
    }

    @Override
    public void showEmptyState() {
    }

    @Override
    public void showCommentError(Throwable e) {
    }

    /**
     * Handles two results: login, which defers a relations reload to onResume, and a posted
     * comment, which updates counts and the comment row in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // RESULT_OK_CODE is -1, the same value as Activity.RESULT_OK. Cancelled results are
        // ignored.
        if (resultCode == RESULT_OK_CODE) {
            if (requestCode == REQUEST_LOGIN) {
                // Only the exact extra "success" marks the page for refresh.
                String result = data.getStringExtra("result");
                if (result.equals("success"))
                    needsRefresh = true;
            } else if (requestCode == 1) {
                final Comment comment = data.getParcelableExtra("comment");
                // The comment count on the work is raised by one and mirrored into
                // workExtra.commentsTotal. For example, 4 becomes 5 in both.
                work.stats.setComments(work.stats.getComments() + 1);
                workExtra.commentsTotal = work.stats.getComments();
                // No comment row exists yet, so showExtra skipped it. A one-comment list is
                // created and a new row is inserted at commentPosition, just after the footer.
                if (workExtra.comments == null || workExtra.comments.size() == 0) {
                    workExtra.comments = new ArrayList<>();
                    workExtra.comments.add(comment);
                    WorkDetailCommentEntity commentEntity = new WorkDetailCommentEntity(work, workExtra);
                    // The row goes into the adapter's backing list first and is then announced
                    // with notifyItemInserted, so the adapter's count and the RecyclerView stay
                    // consistent.
                    adapter.getData().add(commentPosition, commentEntity);
                    adapter.notifyItemInserted(commentPosition);
                } else {
                    // A comment row already exists at commentPosition: the new comment goes first
                    // in its list and the row is redrawn.
                    workExtra.comments.add(0, comment);
                    adapter.notifyItemChanged(commentPosition);

                }
                // Brings the updated comment row into view in both cases.
                recyclerView.scrollToPosition(commentPosition);
            }
        }
    }

    /**
     * Builds a presenter over the wedding API from the remote repository.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new IdeaWorkDetailPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
    }

    /**
     * Sets the toolbar as the action bar, reads the post id and type, and configures the list and
     * adapter. It then creates and attaches a presenter and starts loadWork. The attach must come
     * before loadWork so that results have a view to reach.
     */
    @Override
    public void initViews() {
        // Init ToolBar
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // 获取传递过来的postId
        if (getArguments() != null) {
            // Without arguments, postId and postType keep their default of 0.
            postId = getArguments().getInt("post_id");
            postType = getArguments().getInt("post_type");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data; showWork and showExtra fill it.
        adapter = new WorkDetailAdapter(null);
        adapter.openLoadAnimation();
        // A load-more listener is registered but does nothing when triggered.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // Whole-row taps are only logged; the real handling is in itemChildClickListener.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                AppLog.logInfo("onSimpleItemClick from recyclerView", view.getId(), position);
            }
        });
        adapter.setOnItemChildClickListener(itemChildClickListener);
        // This presenter replaces the one made in onCreate, and it is the one attached here and
        // detached in onDestroy.
        presenter = new IdeaWorkDetailPresenter(RemoteRepository.getInstance(getContext()).getWeddingApi());
        presenter.attachView(this);
        presenter.loadWork(postId, postType);

    }

    /**
     * Called after an add-like request. Only a true argument changes anything: the like count goes
     * up by one, the button is set to liked, workExtra.isLiked is set, and a toast is shown.
     */
    @Override
    public void setLiked(boolean collected) {
        AppLog.logInfo("onAddLikeResult:", collected);
        if (collected) {
            work.stats.setLikes(work.stats.getLikes() + 1);
            bottomActionView.setLikeStatus(true);
            bottomActionView.setLikeCount(work.stats.getLikes());
            workExtra.isLiked = true;
            ToastUtils.showShort(R.string.add_like_success);
        }
    }

    /**
     * Mirror of setLiked for removal. On true the count drops by one, for example 5 to 4, and the
     * liked flag is cleared.
     */
    @Override
    public void setLikeRemoved(boolean liked) {
        AppLog.logInfo("onRemoveLikeResult:", liked);
        if (liked) {
            work.stats.setLikes(work.stats.getLikes() - 1);
            bottomActionView.setLikeStatus(false);
            bottomActionView.setLikeCount(work.stats.getLikes());
            workExtra.isLiked = false;
            ToastUtils.showShort(R.string.remove_like_success);
        }
    }

    /**
     * Called after an add-collect request. On true the favorites count goes up by one, the collect
     * button and workExtra.isPinned become true, and a toast is shown.
     */
    @Override
    public void setCollected(boolean refreshing) {
        AppLog.logInfo("onAddCollectResult:", refreshing);
        if (refreshing) {
            work.stats.setFavorites(work.stats.getFavorites() + 1);
            bottomActionView.setCollectStatus(true);
            bottomActionView.setCollectCount(work.stats.getFavorites());
            workExtra.isPinned = true;
            ToastUtils.showShort(R.string.add_collect_success);
        }
    }

    /**
     * Called after a remove-collect request. On true the favorites count goes down by one and
     * isPinned is cleared.
     */
    @Override
    public void setEnabled(boolean enabled) {
        AppLog.logInfo("onRemoveCollectResult:", enabled);
        if (enabled) {
            work.stats.setFavorites(work.stats.getFavorites() - 1);
            bottomActionView.setCollectStatus(false);
            bottomActionView.setCollectCount(work.stats.getFavorites());
            workExtra.isPinned = false;
            ToastUtils.showShort(R.string.remove_collect_success);
        }
    }

    /**
     * Only a successful follow is applied. The work's user is marked followed, and the toolbar and
     * the footer row (index pics.size()+1) are redrawn.
     */
    @Override
    public void setFollowed(boolean followed) {
        AppLog.logInfo("onAddFollowUserResult:", followed);
        if (followed) {
            work.user.isFollowed = true;
            header.setFollowStatus(followed);
            adapter.notifyItemChanged(work.pics.size() + 1);
            ToastUtils.showShort(R.string.follow_success);
        }
    }

    /**
     * Detaches the view before the fragment is destroyed so later presenter results are not
     * delivered to it.
     */
    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Static accessors let the anonymous listeners below reach fragment state through an explicit
     * fragment argument.
     */
    public static WorkExtra getWorkExtra(IdeaWorkDetailFragment fragment) {
        return fragment.workExtra;
    }

    public static Work getWork(IdeaWorkDetailFragment fragment) {
        return fragment.work;
    }

    /**
     * Runs after returning from login. Relations are reloaded only when a work is present and a
     * login succeeded, because the call reads work.user.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isWorkLoaded && needsRefresh) {
            // 需要刷新，改变relations
            presenter.loadPostRelations(postId, postType, work.user.id, work.user.type);
        }
    }

    public static void followUser(IdeaWorkDetailFragment fragment) {
        fragment.followUser();
    }

    public static void shareWork(IdeaWorkDetailFragment fragment) {
        fragment.shareWork();
    }

    public static void shareTo(IdeaWorkDetailFragment fragment, SHARE_MEDIA shareMedia) {
        fragment.shareToMedia(shareMedia);
    }

    public static boolean isUserInfoHidden(IdeaWorkDetailFragment fragment) {
        return fragment.userInfoHidden;
    }

    public static void handleRecommendClick(IdeaWorkDetailFragment fragment, BaseQuickAdapter adapter, View view, int position) {
        fragment.onRecommendClick(adapter, view, position);
    }

    /**
     * Dispatches taps on child views inside list rows by view id. Anything unmatched is only
     * logged.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            AppLog.logObject("onItemChildClick from Adapter, id: " + view.getId() + ", position: " + position);
            switch (view.getId()) {
                case R.id.rl_user:
                case R.id.ll_user:
                    // Both user areas open the author's page, routed by the author's user type.
                    RouterHelper.navigateToVendorByUserType(IdeaWorkDetailFragment.this.getContext(), getWork(IdeaWorkDetailFragment.this).user.id, getWork(IdeaWorkDetailFragment.this).user.type);
                    break;
                case R.id.tv_follow:
                    followUser(IdeaWorkDetailFragment.this);
                    break;
                // The four share buttons each call shareTo with a fixed SHARE_MEDIA target,
                // skipping the share board.
                case R.id.lin_wx:
                    shareTo(IdeaWorkDetailFragment.this, SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.lin_wxcircle:
                    shareTo(IdeaWorkDetailFragment.this, SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.lin_qq:
                    shareTo(IdeaWorkDetailFragment.this, SHARE_MEDIA.QQ);
                    break;
                case R.id.lin_sina:
                    shareTo(IdeaWorkDetailFragment.this, SHARE_MEDIA.SINA);
                    break;
                case R.id.tv_recommend_title:
                    // The position belongs to a recommendation row; onRecommendClick casts the
                    // item at it.
                    handleRecommendClick(IdeaWorkDetailFragment.this, adapter, view, position);
                    break;
                default:
                    AppLog.logObject("onItemChildClick from Adapter, not support id: " + view.getId() + ", position: " + position);
                    break;
            }
        }
    };

    /**
     * The item at the position is assumed to be a WorkDetailRecommendWorksEntity. Only the
     * author's-works section, built with position 1 in showExtra, opens the author's full work
     * list; the related-works section does nothing here.
     */
    private void onRecommendClick(BaseQuickAdapter adapter, View view, int position) {
        WorkDetailRecommendWorksEntity recommendWorksEntity = (WorkDetailRecommendWorksEntity) adapter.getItem(position);
        if (recommendWorksEntity.getPosition() == 1) {
            RouterHelper.navigateToUserWorks(IdeaWorkDetailFragment.this.getContext(), work.user.id, work.user.type, work.user.name + "的案例");
        }
    }

}
