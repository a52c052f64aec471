/*
 * Shows a vertical, one-page-at-a-time list of videos in which each page holder plays its video
 * and calls back into the activity through one shared listener. On creation it sets up the list,
 * attaches a presenter and asks for one video's detail when a positive id came in, else for a
 * recommended list; results are appended to the adapter. Paging callbacks from the layout manager
 * save, release and resume the holders' players, and an overlay above the list previews the video
 * on the next page. Mute state and orientation live in activity fields that holders read back
 * through the listener, and landscape mode hides the overlay and top bar and locks paging.
 */
package com.welberia.wedding.ui.video.list;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.binaryfork.spanny.Spanny;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberia.wedding.R;
import com.welberia.wedding.common.ui.activity.BaseLifeCycleActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.video.AlbumVideoModel;
import com.welberia.wedding.data.model.video.ClickTriggerModel;
import com.welberia.wedding.data.model.video.Video;
import com.welberia.wedding.ui.video.utils.WindowConfigUtils;
import com.welberia.wedding.util.StatusBarUtils;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.expression.TextSpannableHelper;
import com.welberia.wedding.widgets.layoutManager.ViewPagerLayoutManager;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/note/video/list")
public class RecommendVideoListActivity extends BaseLifeCycleActivity implements RecommendVideoListContract.View {

    public static final String EXTRA_VIDEO_ID = "videoId";
    public static final String EXTRA_VIDEO_INFO = "videoInfo";

    /**
     * Filled from the "videoInfo" intent extra by the injector.
     */
    @Autowired
    public Video videoInfo;

    /**
     * 传入的视频ID
     */
    @Autowired
    public int videoId = 0;

    /**
     * 状态栏占位视图
     */
    @BindView(R.id.fakeStatusBar)
    public View fakeStatusBar;

    @BindView(R.id.avatarInfo)
    public ImageView ivAvatarInfo;

    /**
     * 静音按钮
     */
    @BindView(R.id.btnMute)
    public ImageView ivMute;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    /**
     * 是否静音
     */
    public boolean isMuted;

    /**
     * 顶部栏，横屏时隐藏
     */
    @BindView(R.id.topBarLayout)
    public LinearLayout topBarLayout;

    @BindView(R.id.nextVideoTipLayout)
    public FrameLayout nextVideoTipLayout;

    /**
     * Built in setupRecyclerView; all position lookups here go through it, so it must exist before
     * any listener callback runs.
     */
    public ViewPagerLayoutManager layoutManager;

    public RecommendVideoListAdapter adapter;

    /**
     * Set to the first visible page each time a page is released; updateNextVideoTip reads it
     * and the page after it.
     */
    public int currentPosition;

    /**
     * Returned to holders by the listener's getAlbumId.
     */
    public String currentVideoUrl = "";

    /**
     * Returned to holders by the listener's getVideoSource.
     */
    public String currentVideoTag = "";

    @BindView(R.id.videoTipNoCover)
    public View videoTipNoCover;

    @BindView(R.id.videoTipWithCover)
    public View videoTipWithCover;

    @BindView(R.id.nextBlurImage)
    public ImageView nextBlurImage;

    @BindView(R.id.nextVideoCover)
    public ImageView nextVideoCover;

    @BindView(R.id.nextVideoTitleTv)
    public TextView nextVideoTitleTv;

    @BindView(R.id.nextAvatarInfo)
    public ImageView nextAvatarInfo;

    @BindView(R.id.blurImageNoCover)
    public ImageView blurImageNoCover;

    @BindView(R.id.videoTitleNoCoverTv)
    public TextView videoTitleNoCoverTv;

    /**
     * Play position of the last page passed to saveHolderStateAt; each call overwrites it.
     */
    public int savedOffset;

    /**
     * Holds the holder's video status, written in saveHolderStateAt.
     */
    public int savedVideoStatus;

    public RecommendVideoListContract.Presenter presenter;

    /**
     * Set once by requestLoadMore; later calls leave it true.
     */
    public boolean needLoadMore = false;
    public List<Integer> pendingPositions = new ArrayList<>();

    public boolean isLandscape;
    /**
     * Recycler height captured on the first getPageIndex call; onConfigurationChanged restores the
     * content height to it when returning to portrait.
     */
    public int contentHeight;
    public ClickTriggerModel clickTriggerModel;

    public boolean isFullScreenPending;

    /**
     * One instance is shared by every page holder through the adapter, so all holders read the
     * same mute, orientation and height state and trigger paging through it.
     */
    public RecommendQuickHolder.VideoClickListener videoClickListener = new RecommendQuickHolder.VideoClickListener() {

        @Override
        public void onShareClick(boolean isVisible, boolean isFullyVisible) {

        }

        @Override
        public void onPageDown() {

        }

        @Override
        public int getPageIndex() {
            // Zero means not yet captured, so the recycler height is read once and reused
            // afterwards, including while in landscape.
            if (contentHeight == 0) {
                contentHeight = recyclerView.getHeight();
            }
            return contentHeight;
        }

        @Override
        public void setAlbumVideo(AlbumVideoModel video) {}

        @Override
        public void onMuteChanged(boolean muted) {
            // A muting or unmuting of the holder's video sets the mute state and icon; the current
            // holder is not told here.
            isMuted = muted;
            if (isMuted) {
                ivMute.setImageResource(R.drawable.icon_volumeclose_l);
            } else {
                ivMute.setImageResource(R.drawable.icon_volumeopen_l);
            }
        }

        @Override
        public String getVideoSource() {
            return currentVideoTag;
        }

        @Override
        public boolean canAutoPageDown() {
            // Index of the page after the first visible one; with first visible 2 and 3 items,
            // index 3 is past the end and no auto paging happens.
            int currentIndex = Math.max(layoutManager.findFirstVisibleItemPosition(), 0) + 1;
            if (currentIndex >= adapter.getItemCount()) {
                return false;
            }
            Video nextVideo = getNextVideo();
            if (nextVideo == null) {
                return false;
            }

            // A landscape next video is jumped to without animation after the current player is
            // stopped; the posted block runs after that layout pass so the lookup finds the new
            // page's holder.
            if (nextVideo.isLandScapeVideo()) {
                RecommendQuickHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    currentHolder.hideVideoController();
                    currentHolder.finishAndReleaseVideo();
                }
                recyclerView.scrollToPosition(currentIndex);
                recyclerView.post(() -> {
                    int positiion = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
                    RecommendQuickHolder holder = getCurrentHolder();
                    if (holder != null) {
                        holder.hideVideoTop();
                        holder.resumeVideo();
                    }
                });
            } else {
                // For a portrait next video the current page's top is hidden and the smooth scroll
                // follows 700 ms later; without a current holder nothing is scheduled, yet true is
                // still returned.
                RecommendQuickHolder currentHolder = getCurrentHolder();
                if (currentHolder != null) {
                    currentHolder.hideVideoTop();
                    recyclerView.postDelayed(this::canPageDown, 700);
                }
            }
            return true;
        }

        @Override
        public Video getVideoAt(int position) {
            position = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
            return getVideoAfter(position);
        }

        @Override
        public boolean canPageDown() {
            int currentIndex = Math.max(layoutManager.findFirstVisibleItemPosition(), 0) + 1;
            if (currentIndex >= adapter.getItemCount()) {
                return false;
            } else {
                // 滚动到下一个视频
                recyclerView.smoothScrollBy(0, recyclerView.getHeight(), new LinearInterpolator());
                return true;
            }
        }

        @Override
        public boolean isMuted() {
            return isMuted;
        }

        @Override
        public String getAlbumId() {
            return currentVideoUrl;
        }

        @Override
        public boolean isFullyVisible() {
            return isLandscape;
        }
    };

    /**
     * Math.max clamps a negative position to 0 so the first page is used.
     */
    private Video getCurrentVideo() {
        int position = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        return adapter.getItem(position);
    }

    private Video getNextVideo() {
        int position = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        return getVideoAfter(position);
    }

    /**
     * Callers treat a null result as no next page.
     */
    public Video getVideoAfter(int position) {
        ++position;
        return adapter.getItem(position);
    }


    /**
     * Bound to btnBack; onMuteClick is bound to btnMute.
     */
    @OnClick(R.id.btnBack)
    public void onBackClick(View view) {
        RecommendQuickHolder holder = getCurrentHolder();
        // While a video is full screen, back leaves full screen instead of leaving the screen.
        if (holder != null && holder.isVideoFullScreen()) {
            holder.exitFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Bound to the mute icon btnMute.
     */
    @OnClick(R.id.btnMute)
    public void onMuteClick(View view) {
        // The new state goes only to the visible holder; other holders read it through the
        // listener's isMuted.
        isMuted = !isMuted;
        if (isMuted) {
            ivMute.setImageResource(R.drawable.icon_volumeclose_l);
        } else {
            ivMute.setImageResource(R.drawable.icon_volumeopen_l);
        }
        RecommendQuickHolder currentHolder = getCurrentHolder();
        if (currentHolder != null) {
            currentHolder.setMuted(isMuted);
        }
    }

    /**
     * Stores the play position and status of the page at position, then stops and releases that
     * holder's video.
     */
    private void saveHolderStateAt(int position) {
        RecommendQuickHolder holder = getHolderAt(position);
        if (holder != null) {
            savedOffset = holder.getPlayPosition();
            savedVideoStatus = holder.getVideoStatus();
            holder.finishAndReleaseVideo();
        }
    }

    /**
     * 更新下一个页面的视频提示信息
     */
    private void updateNextVideoTip() {
        // The preview is based on currentPosition as set in onPageRelease, not on a fresh layout
        // query.
        Video currentVideo = adapter.getItem(currentPosition);
        if (currentVideo == null) {
            nextVideoTipLayout.setVisibility(View.GONE);
            return;
        }
        loadAvatar(currentVideo);
        Video nextVideo = adapter.getItem(currentPosition + 1);
        // With no next item the method returns without changing the tip layout's visibility,
        // unlike refreshCurrentTip, which hides it.
        if (nextVideo == null) {
            return;
        }
        // In landscape the tip is still bound below but stays hidden.
        if (!isLandscape) {
            nextVideoTipLayout.setVisibility(View.VISIBLE);
        }
        bindNextVideoTip(currentVideo.isLandScapeVideo(), nextVideo);
    }

    /**
     * 显示下一个页面提示信息
     *
     * @param isLandScape 当前视频是否为横向
     * @param nextVideo   下个页面视频
     */
    private void bindNextVideoTip(boolean isLandScape, Video nextVideo) {
        // The next video's description is turned into styled text at the title view's text size,
        // so both layouts below share it.
        TextSpannableHelper textSpannableHelper = new TextSpannableHelper(this,
                nextVideo.description,
                (int) nextVideoTitleTv.getTextSize(), 0, clickTriggerModel);

        SpannableStringBuilder stringBuilder = textSpannableHelper.getBuilder();

        // A landscape current video gets the card with cover, title and uploader logo; otherwise a
        // dimmed blurred cover and the title after a fixed prefix are shown.
        if (isLandScape) {
            videoTipNoCover.setVisibility(View.GONE);
            videoTipWithCover.setVisibility(View.VISIBLE);
            nextBlurImage.setAlpha(0.3f);
            ImageLoaderHelper.loadImage(this, nextBlurImage, nextVideo.cover.url);
            ImageLoaderHelper.loadImage(this, nextVideoCover, nextVideo.cover.url);
            nextVideoTitleTv.setText(stringBuilder);
            ImageLoaderHelper.loadLogo(this, nextAvatarInfo, nextVideo.user.logoUrl);
        } else {
            videoTipNoCover.setVisibility(View.VISIBLE);
            videoTipWithCover.setVisibility(View.GONE);
            blurImageNoCover.setAlpha(0.3f);
            ImageLoaderHelper.loadImage(this, blurImageNoCover, nextVideo.cover.url);

            Spanny noCoverTitle = new Spanny();
            noCoverTitle.append("即将播放：").append(stringBuilder);
            videoTitleNoCoverTv.setText(noCoverTitle);
        }
    }

    /**
     * Returns null when no view is laid out for the position, e.g. an off-screen page; the cast
     * relies on the adapter creating only RecommendQuickHolder instances.
     */
    private RecommendQuickHolder getHolderAt(int position) {
        View itemView = layoutManager.findViewByPosition(position);
        if (itemView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        if (holder != null) {
            return (RecommendQuickHolder) holder;
        } else {
            return null;
        }
    }

    private RecommendQuickHolder getCurrentHolder() {
        int position = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
        return getHolderAt(position);
    }

    private void resumeHolderAt(int position) {
        RecommendQuickHolder holder = getHolderAt(position);
        if (holder != null) {
            holder.resumeVideo();
        }
    }

    private void setupRecyclerView() {

        layoutManager = new ViewPagerLayoutManager(this);

        recyclerView.setLayoutManager(layoutManager);

        adapter = new RecommendVideoListAdapter(this, videoClickListener);

        // Asks for the next page when three items remain before the end, so loading starts before
        // the last page is reached.
        adapter.setPreLoadNumber(3);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                AppLog.logObject("call onLoadMoreRequested");
                // Load more passes the incoming videoId field, which is 0 when the screen was
                // opened without one.
                presenter.loadRecommendVideos(videoId);
            }
        }, recyclerView);

        // Kept off until the first result arrives; onVideosLoaded and onVideoAdded turn it on.
        adapter.setEnableLoadMore(false);

        recyclerView.setAdapter(adapter);

        layoutManager.setListener(new ViewPagerLayoutManager.OnViewPagerListener() {
            @Override
            public void onInit() {

            }

            @Override
            public void onPageSelected(int position) {
                // Stores position and status of that page and releases its player.
                saveHolderStateAt(position);
            }

            @Override
            public void onPageRelease() {
                // The first visible page becomes the current page; its holder resumes and the
                // preview moves to the page after it.
                currentPosition = Math.max(layoutManager.findFirstVisibleItemPosition(), 0);
                int index = currentPosition;
                resumeHolderAt(index);
                updateNextVideoTip();
            }

            @Override
            public void onPageChanged(int position, int savedPosition, boolean toBottom) {
                resumeHolderAt(position);
                // Runs only after the page's holder has been resumed.
                checkLoadMore();
            }
        });

        // Attached after the listener is set, so snapping to a page reports through the callbacks
        // above.
        layoutManager.getSnapHelper().attachToRecyclerView(recyclerView);

        recyclerView.setBackgroundColor(Color.BLACK);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Refreshing only on idle avoids rebinding the preview on every scroll frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshCurrentTip();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {

            }
        });

    }

    private void refreshCurrentTip() {
        RecommendQuickHolder currentHolder = getCurrentHolder();
        if (currentHolder != null) {
            // The avatar comes from the holder's own video, while the next video below is looked
            // up in the adapter.
            loadAvatar(currentHolder.getVideo());
        }
        final Video nextVideo = getNextVideo();
        if (nextVideo == null) {
            nextVideoTipLayout.setVisibility(View.GONE);
            return;
        }
        if (!isLandscape) {
            nextVideoTipLayout.setVisibility(View.VISIBLE);
        }
        // getCurrentVideo reads the adapter at the first visible position, so this assumes the
        // list is not empty whenever a next video exists.
        bindNextVideoTip(getCurrentVideo().isLandScapeVideo(), nextVideo);
    }

    /**
     * 加载用户头像
     *
     * @param video 当前视频实体
     */
    private void loadAvatar(Video video) {
        // Expects a non-null video with a user, as it dereferences both.
        ImageLoaderHelper.loadLogo(this, ivAvatarInfo, video.user.logoUrl);
    }

    private void requestLoadMore() {
        if (needLoadMore) {
            return;
        }
        needLoadMore = true;
    }

    private void checkLoadMore() {

        // Does nothing while pendingPositions is empty.
        if (pendingPositions.isEmpty()) {
            return;
        }
        int position = layoutManager.findFirstVisibleItemPosition();

        // Fewer than four items from the first visible page on, e.g. 10 items with page 7 visible
        // leaves 3, marks that more are needed.
        if (adapter.getItemCount() - position < 4) {
            requestLoadMore();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_video_list);
        StatusBarUtils.setLightStatusBar(this, true);
        StatusBarUtils.setStatusBarDarkMode(this, false);
        StatusBarUtils.setViewHeightForStatusBar(fakeStatusBar); //占位视图填充状态栏高度
        // The list and adapter are built before the presenter is attached and asked for data, so
        // onVideosLoaded and onVideoAdded always find an adapter.
        setupRecyclerView();
        presenter = new RecommendVideoListPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
        // A positive id loads that single video first; otherwise the recommended list is requested
        // straight away with a fixed argument.
        if (videoId > 0) {
            presenter.loadVideoDetail(videoId);
        } else {
            presenter.loadRecommendVideos(999);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        presenter.detachView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        WindowConfigUtils.applyOrientation(newConfig, this);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            isFullScreenPending = false;//进入全屏设置为false
            // Locking paging keeps a landscape video from being swiped away.
            layoutManager.setScrollDisabled(true);
            topBarLayout.setVisibility(View.GONE);
            nextVideoTipLayout.setVisibility(View.GONE);
        } else {
            isLandscape = false;
            FrameLayout contentParent = (FrameLayout) findViewById(android.R.id.content);
            // Restores the first content child to the recycler height captured in contentHeight
            // before paging is unlocked.
            contentParent.getChildAt(0).getLayoutParams().height = contentHeight;
            contentParent.requestLayout();
            layoutManager.setScrollDisabled(false);
            topBarLayout.setVisibility(View.VISIBLE);
            nextVideoTipLayout.setVisibility(View.VISIBLE);
            // The tip is rebuilt because it may have been bound while hidden or before the
            // rotation.
            refreshCurrentTip();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onVideosLoaded(List<Video> videos, boolean isEnd) {
        adapter.addData(videos);
        // Kept on after each page until the last one, so further pages can be requested.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(!isEnd);
    }

    @Override
    public void onVideoAdded(Video video) {
        adapter.addData(video);
        // Jumps back to the first page so the requested video is the one on screen.
        recyclerView.scrollToPosition(0);
        // Turning load more on lets the adapter later call loadRecommendVideos with the incoming
        // videoId.
        adapter.setEnableLoadMore(true);
    }

    @Override
    public void onLoadError(Throwable ex) {

    }

    @Override
    public void onLoadComplete() {

    }

    @Override
    public void onRefreshError(Throwable ex) {

    }

    @Override
    public void onRefreshComplete() {

    }
}
