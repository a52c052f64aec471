/*
 * Shows one post (a "work") as a collapsing cover image over a RecyclerView list with a bottom
 * action bar, and hands user actions to a presenter. initViews reads the post id and type from the
 * arguments, builds the adapter and asks the presenter to load the post. The presenter then calls
 * back showWork, which adds the header, picture and footer rows, and showExtra, which appends the
 * comment and recommendation rows. The work and workExtra fields are shared state: like, collect,
 * follow and comment results change them and then refresh the bottom bar, the header or a single
 * adapter row. Actions that need a signed-in user open the login screen for a result, and onResume
 * reloads the like, collect and follow flags after a successful login.
 */
package com.welberia.wedding.ui.work.detail;

import android.content.Intent;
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

public class BaseWorkDetailFragment extends BaseFragment
        implements WorkDetailContract.View {

    public static final int[] postTypes = new int[]{1, 2, 10};

    /**
     * Filled from the "post_id" and "post_type" arguments in initViews and reused by onResume to
     * reload relations; both stay 0 when the fragment has no arguments.
     */
    public int postId;
    public int postType;

    /**
     * Set by showWork. Many click handlers and presenter callbacks dereference it without a null
     * check, so they assume showWork has already run.
     */
    public Work work;
    /**
     * Set by showExtra. The bottom-bar actions do nothing until both this and work are non-null.
     */
    public WorkExtra workExtra;
    /**
     * Set to true in bindWork when the author id equals the cached user id; no code here sets it
     * back to false.
     */
    public boolean isOwnWork = false;

    @BindView(R.id.collapsing_layout)
    public CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.iv_cover)
    public FixedWidthImageView ivCover;
    @BindView(R.id.appbar)
    public AppBarLayout appbar;
    @BindView(R.id.header)
    public ToolbarLayout header;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.bAction)
    public BottomActionView bottomActionView;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;

    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;

    /**
     * The app-bar offset listener reads this to choose the header style; nothing in this class
     * assigns it.
     */
    public boolean titleShown = false;
    /**
     * Becomes true once showWork or showExtra receives non-null data. onResume requires it before
     * it reloads relations.
     */
    public boolean dataLoaded = false;

    public boolean isLoading = false;

    public WorkDetailAdapter adapter;

    /**
     * REQUEST_LOGIN is the request code for every login launch. RESULT_OK_CODE has the same value
     * as Activity.RESULT_OK.
     */
    public static final int REQUEST_LOGIN = 0;
    public static final int RESULT_OK_CODE = -1;
    /**
     * Set in onActivityResult when the login screen reports success, and read in onResume.
     */
    public boolean returnedFromLogin = false;

    // Index where the comment section goes: after the header, the pictures and the footer
    public int commentPosition = 0;

    /**
     * Must be assigned before initViews runs, because initViews attaches this view and starts
     * loading. Nothing in this class creates it.
     */
    public WorkDetailContract.Presenter presenter;

    /**
     * Order matters here. The arguments are read before loadWork so that it gets the real id and
     * type, and the adapter and listeners are wired up first so that rows added by later callbacks
     * appear and respond to taps.
     */
    @Override
    public void initViews() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        if (getArguments() != null) {
            postId = getArguments().getInt("post_id");
            postType = getArguments().getInt("post_type");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data. showWork appends its rows first and showExtra appends after them,
        // so the row order depends on that callback order.
        adapter = new WorkDetailAdapter(null);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        // Taps on whole rows are only logged; the real handling is done on child views through
        // itemChildClickListener.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, final View view, final int position) {
                AppLog.logInfo("onSimpleItemClick from recyclerView", view.getId(), position);
            }
        });

        adapter.setOnItemChildClickListener(itemChildClickListener);

        // The view is attached before loadWork so that the presenter's callbacks reach this
        // fragment.
        presenter.attachView(this);

        presenter.loadWork(postId, postType);

    }

    /**
     * When signed in, asks the presenter to update the follow status using the current user's id
     * and the author's id and type. Otherwise it opens login; the follow is not repeated after
     * login, because onResume only reloads relations.
     */
    public void followUser() {
        if (WApplication.getInstance().getUserCache().isLoggedIn()) {
            int currentUserId = CurrentUserHolder.getInstance().getUserId();
            presenter.updateStatus(currentUserId, work.user.id, work.user.type);
        } else {
            startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
        }
    }

    /**
     * Builds the string map passed to ShareHelper. The id and content type appear in the url, in
     * the mini-program path and as their own keys. The cover url is requested at size 280 and used
     * as both cover and thumbnail. For id 42 and content type 2, the path becomes
     * "pages/post/post?id=42&content_type=2&appid=22".
     */
    public Map<String, String> buildShareMap() {
        Map<String, String> map = new HashMap<>();

        String url = "http://idea.example/post/" + work.getId() + "?content_type=" + work.getContentType() + "&appid=22";

        String title = work.user.name + "分享的作品 -- " + work.title;

        String imagePath = work.cover.getUrl(280);

        // Falls back to a fixed description when the work's description is null or empty.
        String description = StringUtils.isEmpty(work.description) ? "来自佳期App的婚礼案例" : work.description;

        map.put("id", String.valueOf(work.getId()));
        map.put("contentType", String.valueOf(work.getContentType()));
        map.put("url", url);
        map.put("title", title);
        map.put("description", description);
        map.put("coverUrl", imagePath);
        map.put("thumbUrl", imagePath);
        map.put("miniProgramPath",
                "pages/post/post?id=" + work.getId() + "&content_type=" + work.getContentType() + "&appid=22");

        return map;
    }

    @Override
    public void showWork(final Work work) {

        // A null work returns early and leaves dataLoaded false, so onResume will not reload
        // relations.
        if (work == null) {
            AppLog.logDebug("work is null!");
            return;
        }

        dataLoaded = true;
        this.work = work;

        ImageLoaderHelper.loadFixedWidthPicWithListener(getContext(), ivCover, work.getCover(),
                new RequestListener<String, GlideBitmapDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model,
                                               Target<GlideBitmapDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal failure handling.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideBitmapDrawable resource, String model,
                                                   Target<GlideBitmapDrawable> target,
                                                   boolean isFromMemoryCache, boolean isFirstResource) {
                        // Takes the first non-null swatch in this order: muted, vibrant, dominant,
                        // dark muted, dark vibrant, light muted, light vibrant. Its colour becomes
                        // the collapsed toolbar's scrim.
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
                            int color = swatch.getRgb();
                            collapsingLayout.setContentScrimColor(color);
                        } else {
                            collapsingLayout.setPadding(0, 0, 0, 0);
                        }
                        // Returning false lets Glide still put the bitmap into ivCover; the
                        // listener only reads it.
                        return false;
                    }
                });

        // The rows are one header, one row per picture, then one footer, in that order.
        List headerAndContentPics = new ArrayList<>();
        headerAndContentPics.add(new WorkDetailHeaderEntity(work));
        for (PicInfo picInfo : work.pics) {
            headerAndContentPics.add(new WorkDetailContentPicEntity(work, picInfo));
        }
        headerAndContentPics.add(new WorkDetailFooterEntity(work));

        // The comment row goes directly after the footer. With 3 pictures the header is at 0, the
        // pictures at 1 to 3 and the footer at 4, so commentPosition is 3 + 1 + 1 = 5. This holds
        // because the comment row comes first in the list that showExtra appends.
        commentPosition = work.pics.size() + 1 + 1;
        bindWork(work);
        adapter.addData(headerAndContentPics);
    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        // Hiding the spinner also passes the current work back to the presenter through
        // renderWork.
        presenter.renderWork(work);
    }

    @Override
    public void showLoadError(Throwable e) {
    }

    /**
     * Appends rows after the footer in a fixed order: a single row for all comments, the author's
     * other works tagged 1, then related works tagged 3. Each row is skipped when its list is null
     * or empty. onRecommendTitleClick checks the tag 1.
     */
    @Override
    public void showExtra(WorkExtra workExtra) {
        if (workExtra == null) {
            AppLog.logVerbose("get work extra info is null");
            return;
        }
        dataLoaded = true;

        this.workExtra = workExtra;

        List dataList = new ArrayList<>();

        if (workExtra.comments != null && workExtra.comments.size() > 0) {
            dataList.add(new WorkDetailCommentEntity(work, workExtra));
        }

        if (workExtra.userRecommendWorks != null && workExtra.userRecommendWorks.size() > 0) {
            dataList.add(new WorkDetailRecommendWorksEntity(
                    work,
                    workExtra,
                    workExtra.userRecommendWorks,
                    work.user.name + "的更多案例",
                    1));
        }

        if (workExtra.relativeRecommendWorks != null && workExtra.relativeRecommendWorks.size() > 0) {
            dataList.add(new WorkDetailRecommendWorksEntity(
                    work,
                    workExtra,
                    workExtra.relativeRecommendWorks,
                    "你也可以看看这些案例",
                    3));
        }

        adapter.addData(dataList);

        // Only true flags are sent to the bar here; a false flag leaves the bar's current state as
        // it is.
        if (workExtra.isLiked) {
            bottomActionView.setLikeStatus(true);
        }

        if (workExtra.isPinned) {
            bottomActionView.setCollectStatus(true);
        }

        // The footer sits at pics.size() + 1, after the header at 0 and pictures 1 to n. It is
        // redrawn so that its follow button matches the new follow state.
        if (workExtra.isFollowed != work.user.isFollowed) {
            work.user.isFollowed = workExtra.isFollowed;
            header.setFollowStatus(workExtra.isFollowed);
            adapter.notifyItemChanged(work.pics.size() + 1);
        }

    }

    /**
     * Sets up everything outside the list: ownership, header user info, the scroll-driven header
     * style, the toolbar and bottom-bar listeners, and the counters. Each call adds one more
     * offset listener to the app bar.
     */
    public void bindWork(final Work work) {
        int currentUserId = WApplication.getInstance().getUserCache().getUserId();
        if (work.user.id == currentUserId) {
            isOwnWork = true;
        }

        header.setUserInfo(work.user);

        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The app bar is collapsed once the offset's absolute value reaches the total
                // scroll range. For example, with a range of 400, an offset of -400 counts as
                // collapsed and -399 does not. Each branch passes the user (or null) and a flag to
                // setUserStyle, depending on titleShown.
                if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
                    if (titleShown) {
                        header.setUserStyle(null, true);
                    } else {
                        header.setUserStyle(work.user, false);
                    }
                } else {
                    if (titleShown) {
                        header.setUserStyle(null, false);
                    } else {
                        header.setUserStyle(work.user, true);
                    }
                }
            }
        });
        header.setToolBarClickListener(toolBarListener);

        PostStats postStats = work.stats;
        // Counters are set only when they are positive, so a zero count leaves the bar as it was.
        if (postStats.getLikes() > 0) {
            bottomActionView.setLikeCount(postStats.getLikes());
        }
        if (postStats.getComments() > 0) {
            bottomActionView.setCommentCount(postStats.getComments());
        }
        if (postStats.getFavorites() > 0) {
            bottomActionView.setCollectCount(postStats.getFavorites());
        }

        bottomActionView.setBottomActionListener(bottomActionListener);

    }

    /**
     * Back is passed to the activity. Follow and share use the same paths as the list rows. The
     * icon and the title both open the author's page by user type, and more and search do nothing.
     */
    public ToolbarLayout.OnToolBarListener toolBarListener = new ToolbarLayout.OnToolBarListener() {
        @Override
        public void onBack(View v) {
            getActivity().onBackPressed();
        }

        @Override
        public void onFollow(View v) {
            followUser();
        }

        @Override
        public void onShare(View v) {
            shareWork();
        }

        @Override
        public void onMore(View v) {

        }

        @Override
        public void onSearch(View v) {

        }

        @Override
        public void onIconClick(View v) {
            RouterHelper.navigateToVendorByUserType(getContext(), work.user.id, work.user.type);
        }

        @Override
        public void onTitleClick(View v) {
            RouterHelper.navigateToVendorByUserType(getContext(), work.user.id, work.user.type);
        }
    };

    /**
     * Dispatches child-view taps by view id. The position passed in is the adapter index of the
     * row that holds the tapped view.
     */
    public BaseQuickAdapter.OnItemChildClickListener itemChildClickListener =
            new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    AppLog.logObject("onItemChildClick from Adapter, id: " + view.getId() + ", position: " + position);
                    switch (view.getId()) {
                        case R.id.tv_follow:
                            followUser();
                            break;
                        case R.id.ll_user:
                        case R.id.rl_user:
                            RouterHelper.navigateToVendorByUserType(getContext(), work.user.id, work.user.type);
                            break;
                        case R.id.iv_pic:
                            // Subtracting 1 turns the adapter index into a picture index, because
                            // the header takes index 0. Tapping the picture at adapter row 3 opens
                            // picture index 2.
                            RouterHelper.navigateToWorkPics(getActivity(), work, workExtra, position - 1);
                            break;
                        case R.id.ll_comment_more:
                        case R.id.tv_comment_label:
                            onCommentMoreClick(adapter, view, position);
                            break;
                        case R.id.tv_recommend_title:
                            onRecommendTitleClick(adapter, view, position);
                            break;
                        case R.id.lin_wx:
                            shareToPlatform(SHARE_MEDIA.WEIXIN);
                            break;
                        case R.id.lin_wxcircle:
                            shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case R.id.lin_sina:
                            shareToPlatform(SHARE_MEDIA.SINA);
                            break;
                        case R.id.lin_qq:
                            shareToPlatform(SHARE_MEDIA.QQ);
                            break;
                        default:
                            AppLog.logObject("onItemChildClick from Adapter, not support id: " + view.getId()
                                    + ", position: " + position);
                            break;
                    }
                }
            };

    public void onCommentMoreClick(BaseQuickAdapter adapter, View view, int position) {
        RouterHelper.navigateToPostComments(getContext(), work.getId(), work.getPostType());
    }

    /**
     * Casts the row at the given position to a recommend-works row. Only tag 1, the author's
     * works, opens a list; tag 3 does nothing.
     */
    public void onRecommendTitleClick(BaseQuickAdapter adapter, View view, int position) {
        WorkDetailRecommendWorksEntity recommendWorksEntity =
                (WorkDetailRecommendWorksEntity) adapter.getItem(position);
        if (recommendWorksEntity.getPosition() == 1) {
            RouterHelper.navigateToUserWorks(getContext(), work.user.id, work.user.type, work.user.name + "的案例");
        }
    }

    public void shareToPlatform(SHARE_MEDIA share_media) {
        // Post type 1 is shared as a video. This method shares straight to one platform, while
        // shareWork shows the share board instead.
        boolean isShareVideo = work.getPostType() == 1;
        ShareHelper.share2(
                getActivity(),
                buildShareMap(),
                isShareVideo,
                share_media);
    }

    /**
     * Each toggle reads the current flag in workExtra to decide between adding and removing. When
     * not signed in, the login screen opens instead.
     */
    public BottomActionView.OnActionListener bottomActionListener = new BottomActionView.OnActionListener() {
        @Override
        public void onLikeClick(View v) {
            if (work != null && workExtra != null) {
                if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                    if (workExtra.isLiked) {
                        presenter.removeLike(work.getId(), work.getPostType());
                    } else {
                        presenter.addLike(work.getId(), work.getPostType());
                    }
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
                }
            }
        }

        @Override
        public void onCommentClick(View v) {
            if (work != null && workExtra != null) {
                if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                    Intent intent = PostCommentActivity
                            .newIntent(getContext(), work.getId(), work.getPostType());
                    // Request code 1 is the comment request that onActivityResult matches to
                    // insert the new comment.
                    startActivityForResult(intent, 1);
                } else {
                    startActivityForResult(new Intent(getContext(), LoginActivity.class), REQUEST_LOGIN);
                }
            }
        }

        @Override
        public void onCollectClick(View v) {
            if (work != null && workExtra != null) {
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

    public void shareWork() {
        boolean isShareVideo = work.getPostType() == 1;
        ShareHelper.showShareBoard(
                getActivity(),
                buildShareMap(),
                isShareVideo);
    }

    @Override
    public void onFollowUpdated() {
        adapter.loadMoreEnd();
    }

    @Override
    public void showFollowError(Throwable e) {

    }

    /**
     * Only a true result is handled. It updates the model, the header and the footer row at
     * pics.size() + 1 so that every follow button agrees.
     */
    @Override
    public void setFollowed(boolean isFollowed) {
        AppLog.logInfo("onAddFollowUserResult:", isFollowed);

        if (isFollowed == true) {
            work.user.isFollowed = true;
            header.setFollowStatus(isFollowed);
            adapter.notifyItemChanged(work.pics.size() + 1);
            ToastUtils.showShort(R.string.follow_success);
        }
    }

    /**
     * Updates the local like count by one instead of fetching it again, for example 7 becomes 8.
     * It also sets workExtra.isLiked so the next tap removes the like.
     */
    @Override
    public void setLiked(boolean isCollected) {
        AppLog.logInfo("onAddLikeResult:", isCollected);

        if (isCollected == true) {

            work.stats.setLikes(work.stats.getLikes() + 1);
            bottomActionView.setLikeStatus(true);
            bottomActionView.setLikeCount(work.stats.getLikes());

            workExtra.isLiked = true;

            ToastUtils.showShort(R.string.add_like_success);
        }
    }

    /**
     * Reverses setLiked: the count goes down by one, for example 8 becomes 7, and isLiked is
     * cleared so the next tap adds the like again.
     */
    @Override
    public void setLikeRemoved(boolean isCanceled) {
        AppLog.logInfo("onRemoveLikeResult:", isCanceled);

        if (isCanceled == true) {

            work.stats.setLikes(work.stats.getLikes() - 1);
            bottomActionView.setLikeStatus(false);
            bottomActionView.setLikeCount(work.stats.getLikes());

            workExtra.isLiked = false;

            ToastUtils.showShort(R.string.remove_like_success);
        }
    }

    /**
     * Adds one to the favourites count and sets isPinned, so the next collect tap calls
     * removeCollect.
     */
    @Override
    public void setCollected(boolean isCollected) {
        AppLog.logInfo("onAddCollectResult:", isCollected);

        if (isCollected == true) {

            work.stats.setFavorites(work.stats.getFavorites() + 1);
            bottomActionView.setCollectStatus(true);
            bottomActionView.setCollectCount(work.stats.getFavorites());

            workExtra.isPinned = true;

            ToastUtils.showShort(R.string.add_collect_success);
        }
    }

    /**
     * Handles the result of removing a collect: one is subtracted from the favourites count and
     * isPinned is cleared, so the next tap calls addCollect.
     */
    @Override
    public void setEnabled(boolean isCanceled) {
        AppLog.logInfo("onRemoveCollectResult:", isCanceled);

        if (isCanceled == true) {

            work.stats.setFavorites(work.stats.getFavorites() - 1);
            bottomActionView.setCollectStatus(false);
            bottomActionView.setCollectCount(work.stats.getFavorites());

            workExtra.isPinned = false;

            ToastUtils.showShort(R.string.remove_collect_success);
        }
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCommentError(Throwable e) {

    }

    /**
     * Unlike showExtra, this sends false flags to the bottom bar as well, so it fully overwrites
     * the like and collect state. workExtra is only updated if it has already loaded.
     */
    @Override
    public void showRelations(PostRelations postRelations) {
        if (postRelations == null) {
            AppLog.logVerbose("get post relations is null");
            return;
        }

        if (workExtra != null) {
            workExtra.isLiked = postRelations.isLiked;
            workExtra.isPinned = postRelations.isPinned;
        }

        bottomActionView.setLikeStatus(postRelations.isLiked);
        bottomActionView.setCollectStatus(postRelations.isPinned);

        // Follow state is reconciled the same way as in showExtra, including the footer row
        // redraw.
        if (postRelations.isFollowed != work.user.isFollowed) {
            work.user.isFollowed = postRelations.isFollowed;
            header.setFollowStatus(postRelations.isFollowed);
            adapter.notifyItemChanged(work.pics.size() + 1);
        }
    }

    @Override
    public boolean isActive() {
        // Reports the view as active only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public boolean isLazyLoadEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ideawork_detail;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled login or comment changes nothing.
        if (resultCode == RESULT_OK_CODE) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    if (data.getStringExtra("result").equals("success")) {
                        returnedFromLogin = true;
                    }
                    break;
                case 1:
                    Comment comment = data.getParcelableExtra("comment");
                    // Adds one to the comment count and copies it into workExtra.commentsTotal so
                    // that both stay equal.
                    work.stats.setComments(work.stats.getComments() + 1);
                    workExtra.commentsTotal = work.stats.getComments();

                    // showExtra adds no comment row when the list is empty, so a new row is
                    // inserted at commentPosition and the recommendation rows move down. Otherwise
                    // the new comment is put first in the list and the existing row is redrawn.
                    if (workExtra.comments == null || workExtra.comments.size() == 0) {
                        workExtra.comments = new ArrayList<>();
                        workExtra.comments.add(comment);
                        WorkDetailCommentEntity commentEntity =
                                new WorkDetailCommentEntity(work, workExtra);
                        adapter.getData().add(commentPosition, commentEntity);
                        adapter.notifyItemInserted(commentPosition);
                    } else {
                        workExtra.comments.add(0, comment);
                        adapter.notifyItemChanged(commentPosition);
                    }
                    recyclerView.scrollToPosition(commentPosition);
                    break;
            }

        }
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before super.onDestroy so that its later callbacks no longer
        // reach this fragment.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // returnedFromLogin is not reset here, so every later resume after a successful login
        // reloads the relations again.
        if (dataLoaded && returnedFromLogin) {
            presenter.loadPostRelations(postId,
                    postType,
                    work.user.id, work.user.type);
        }
    }
}
