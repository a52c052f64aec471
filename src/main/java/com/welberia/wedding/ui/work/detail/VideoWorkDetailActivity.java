/*
 * Shows one video post: a Youku player at the top plays the post's video, a RecyclerView lists
 * header, footer, comment and recommendation rows, and a bottom bar handles like, comment and
 * collect. The presenter attached in onCreate calls back into the View methods. showWork builds
 * the first two rows and must run before showExtra and showRelations, which read work.user, and
 * before any bottom-bar tap, which reads work and workExtra. Like and collect results adjust the
 * local counters and flags, so the next tap sends the opposite request. The login and comment
 * screens return through onActivityResult, which either flags a refresh for onResume or merges the
 * new comment.
 */
package com.welberia.wedding.ui.work.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.comment.Comment;
import com.welberia.wedding.data.model.post.PostRelations;
import com.welberia.wedding.data.model.post.PostStats;
import com.welberia.wedding.data.model.post.VideoInfo;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.comment.post.PostCommentActivity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailCommentEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailFooterEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailHeaderEntity;
import com.welberia.wedding.ui.work.detail.entity.WorkDetailRecommendWorksEntity;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ShareHelper;
import com.welberia.wedding.widgets.BottomActionView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.youku.cloud.module.PlayerErrorInfo;
import com.youku.cloud.player.PlayerListener;
import com.youku.cloud.player.VideoDefinition;
import com.youku.cloud.player.YoukuPlayerView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/work/detail/videoInfo")
public class VideoWorkDetailActivity extends BaseActivity implements WorkDetailContract.View {

    /**
     * Only this key is read in this class; a missing value leaves postId at 0.
     */
    public static final String postIdExtra = "work.postId";
    public static final String typeExtra = "work.type";
    public static final String contentSourceExtra = "work.content.source";
    public int postId;
    public Work work;
    public VideoInfo videoInfo;
    public WorkDetailContract.Presenter presenter;
    @BindView(R.id.youku_player)
    public YoukuPlayerView youkuPlayerView;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.bAction)
    public BottomActionView bottomActionView;
    @BindView(R.id.pbLoading)
    public ProgressBar pbLoading;
    public VideoWorkDetailAdapter adapter;
    public WorkExtra workExtra;
    public WApplication application;

    public int page = 1;
    public boolean isOwner = false;
    /**
     * Set by showWork and by a non-null showExtra; onResume reloads only when this and needRefresh
     * are both true.
     */
    public boolean isWorkLoaded = false;
    public boolean isFollowPending = false;
    /**
     * Set when the login screen returns success; together with isWorkLoaded it triggers the
     * recommendation reload in onResume.
     */
    public boolean needRefresh = false;
    /**
     * Adapter position that is redrawn whenever the author's follow state changes.
     */
    public int headerPosition = 1;
    /**
     * Row index where a first comment row is inserted; showWork sets it to 2, just after the
     * header and footer rows it adds.
     */
    public int commentPosition = 0;
    /**
     * Both user views open the author's page by the author's id and type, so they rely on work
     * being loaded; follow, share and the recommendation title go to their handlers, and any
     * other id is only logged.
     */
    public BaseQuickAdapter.OnItemChildClickListener childClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            AppLog.logObject("onItemChildClick from Adapter, id: " + view.getId() + ", position: " + position);
            switch (view.getId()) {
                case R.id.ll_user:
                case R.id.rl_user:
                    RouterHelper.navigateToVendorByUserType(VideoWorkDetailActivity.this, work.user.id, work.user.type);
                    break;
                case R.id.tv_follow:
                    followUser();
                    break;
                case R.id.tv_recommend_title:
                    onRecommendWorkClick(adapter, view, position);
                    break;
                case R.id.lin_wx:
                    shareWorkTo(SHARE_MEDIA.WEIXIN);
                    break;
                case R.id.lin_wxcircle:
                    shareWorkTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    break;
                case R.id.lin_sina:
                    shareWorkTo(SHARE_MEDIA.SINA);
                    break;
                case R.id.lin_qq:
                    shareWorkTo(SHARE_MEDIA.QQ);
                    break;
                default:
                    AppLog.logObject("onItemChildClick from Adapter, not support id: " + view.getId() + ", position: " + position);
                    break;
            }
        }
    };

    /**
     * Static read of the loaded work, which is null until showWork has run.
     */
    public static Work getWork(VideoWorkDetailActivity target) {
        return target.work;
    }

    /**
     * Handles a remove-collect result. On success the favorite count drops by one (5 becomes 4),
     * the bar shows the post as uncollected, and workExtra.isPinned is cleared so the next collect
     * tap sends addCollect. A failed result changes nothing.
     */
    @Override
    public void setEnabled(boolean success) {
        AppLog.logInfo("onRemoveCollectResult:", success);
        if (success) {
            work.stats.setFavorites(work.stats.getFavorites() - 1);
            bottomActionView.setCollectStatus(false);
            bottomActionView.setCollectCount(work.stats.getFavorites());
            workExtra.isPinned = false;
            ToastUtils.showShort(R.string.remove_collect_success);
        }

    }

    /**
     * Handles an add-collect result, the reverse of setEnabled: the count rises by one and
     * isPinned is set, so the next tap sends removeCollect.
     */
    @Override
    public void setCollected(boolean success) {
        AppLog.logInfo("onAddCollectResult:", success);
        if (success) {
            work.stats.setFavorites(work.stats.getFavorites() + 1);
            bottomActionView.setCollectStatus(true);
            bottomActionView.setCollectCount(work.stats.getFavorites());
            workExtra.isPinned = true;
            ToastUtils.showShort(R.string.add_collect_success);
        }
    }


    /**
     * Handles a remove-like result: on success likes drop by one and isLiked is cleared, so
     * onLikeClick next calls addLike.
     */
    @Override
    public void setLikeRemoved(boolean success) {
        AppLog.logInfo("onRemoveLikeResult:", success);
        if (success) {
            work.stats.setLikes(work.stats.getLikes() - 1);
            bottomActionView.setLikeStatus(false);
            bottomActionView.setLikeCount(work.stats.getLikes());
            workExtra.isLiked = false;
            ToastUtils.showShort(R.string.remove_like_success);
        }
    }

    /**
     * Handles an add-like result: on success likes rise by one (9 becomes 10) and isLiked is set,
     * so onLikeClick next calls removeLike.
     */
    @Override
    public void setLiked(boolean success) {
        AppLog.logInfo("onAddLikeResult:", success);
        if (success) {
            work.stats.setLikes(work.stats.getLikes() + 1);
            bottomActionView.setLikeStatus(true);
            bottomActionView.setLikeCount(work.stats.getLikes());
            workExtra.isLiked = true;
            ToastUtils.showShort(R.string.add_like_success);
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showCommentError(Throwable e) {

    }

    @Override
    public void showLoadError(Throwable e) {

    }

    @Override
    public void showLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Besides hiding the spinner, this hands the current work back to the presenter; work is still
     * null if this runs before showWork.
     */
    @Override
    public void hideLoading() {
        pbLoading.setVisibility(View.GONE);
        presenter.renderWork(work);
    }

    @Override
    public void showWork(Work work) {
        // Marks the page as loaded so that onResume may reload recommendations after a login.
        this.isWorkLoaded = true;
        this.work = work;
        videoInfo = work.videoInfo;
        // Playback starts only when the post carries a video id; otherwise the player stays idle
        // and the list still fills.
        if (videoInfo != null && videoInfo.vid != null){
            youkuPlayerView.playYoukuVideo(videoInfo.vid);
        }
        List<WorkDetailEntity> entityList = new ArrayList<>();
        WorkDetailHeaderEntity headerEntity = new WorkDetailHeaderEntity(work);
        entityList.add(headerEntity);
        WorkDetailFooterEntity footerEntity = new WorkDetailFooterEntity(work);
        entityList.add(footerEntity);

        // With commentPosition at 2, a later first comment lands just after the two rows built
        // above.
        headerPosition = 1;
        commentPosition = 2;
        // bindStats also attaches the bottom-bar listener, so bar taps are handled only once a
        // work has been shown.
        bindStats(work);
        adapter.addData(entityList);
    }

    @Override
    public void showExtra(WorkExtra extra) {
        // A null extra is only logged, and workExtra and isWorkLoaded are left unchanged.
        if (extra == null) {
            AppLog.logVerbose("get work extra info is null");
            return;
        }
        this.isWorkLoaded = true;
        this.workExtra = extra;
        List<WorkDetailEntity> entityList = new ArrayList<>();
        // Each section is added only when its list is non-empty, so no empty block appears. The
        // sections are appended after the header and footer in this order.
        if (extra.comments != null && extra.comments.size() > 0) {
            WorkDetailCommentEntity entity = new WorkDetailCommentEntity(work, extra);
            entityList.add(entity);
        }
        if (extra.userRecommendWorks != null && extra.userRecommendWorks.size() > 0) {
            // The trailing 1 and 3 tell the two recommendation blocks apart; onRecommendWorkClick
            // opens the author's list only when an entity's getPosition() is 1.
            WorkDetailRecommendWorksEntity userWorks = new WorkDetailRecommendWorksEntity(work,
                    extra,
                    extra.userRecommendWorks,
                    work.user.name + "的更多案例",
                    1);
            entityList.add(userWorks);
        }
        if (extra.relativeRecommendWorks != null && extra.relativeRecommendWorks.size() > 0) {
            WorkDetailRecommendWorksEntity relativeWorks = new WorkDetailRecommendWorksEntity(work,
                    extra,
                    extra.relativeRecommendWorks,
                    "你也可以看看这些案例",
                    3);
            entityList.add(relativeWorks);
        }
        adapter.addData(entityList);

        // Only true flags are pushed to the bar here, whereas showRelations sets both states
        // either way.
        if (extra.isLiked) {
            bottomActionView.setLikeStatus(true);
        }
        if (extra.isPinned) {
            bottomActionView.setCollectStatus(true);
        }

        // The header row is redrawn only when the server's follow state differs from the one
        // stored on the work.
        if (extra.isFollowed != work.user.isFollowed){
            work.user.isFollowed = extra.isFollowed;
            adapter.notifyItemChanged(headerPosition);
        }
    }

    @Override
    public void showRelations(PostRelations relations) {
        if (relations == null) {
            AppLog.logVerbose("get post relations is null");
            return;
        }
        // workExtra is updated only if showExtra has already stored one; the bar is set
        // regardless, so the icons match the relations.
        if (workExtra != null) {
            workExtra.isLiked = relations.isLiked;
            workExtra.isPinned = relations.isPinned;
        }
        bottomActionView.setLikeStatus(relations.isLiked);
        bottomActionView.setCollectStatus(relations.isPinned);
        if (relations.isFollowed != work.user.isFollowed){
            work.user.isFollowed = relations.isFollowed;
            adapter.notifyItemChanged(headerPosition);
        }
    }

    @Override
    public void showFollowError(Throwable e) {

    }

    /**
     * On success the author is marked as followed and the header row is redrawn; a failure leaves
     * the follow state as it was.
     */
    @Override
    public void setFollowed(boolean success) {
        AppLog.logInfo("onAddFollowUserResult:", success);
        if (success) {
            work.user.isFollowed = true;
            adapter.notifyItemChanged(headerPosition);
            ToastUtils.showShort(R.string.follow_success);
        }
    }

    @Override
    public void onFollowUpdated() {
        adapter.loadMoreEnd();
    }

    /**
     * Each action checks login first. A guest is sent to LoginActivity with request code 0, and a
     * success result there sets needRefresh. When the user is logged in, like and collect read the
     * flag on workExtra to choose between remove and add, so workExtra must already have been set
     * by showExtra.
     */
    public BottomActionView.OnActionListener actionListener = new BottomActionView.OnActionListener() {

        @Override
        public void onLikeClick(View v) {
            if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                if (workExtra == null) {
                    return;
                }
                if (workExtra.isLiked) {
                    presenter.removeLike(work.getId(), work.getPostType());
                } else {
                    presenter.addLike(work.getId(), work.getPostType());
                }
            } else {
                Intent intent = new Intent(VideoWorkDetailActivity.this, LoginActivity.class);
                startActivityForResult(intent, 0);
            }
        }

        @Override
        public void onCommentClick(View v) {
            if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                // A posted comment comes back under request code 1 and is merged in
                // onActivityResult.
                Intent intent = PostCommentActivity.newIntent(VideoWorkDetailActivity.this, work.getId(), work.getPostType());
                startActivityForResult(intent, 1);
            } else {
                Intent intent = new Intent(VideoWorkDetailActivity.this, LoginActivity.class);
                startActivityForResult(intent, 0);
            }
        }

        @Override
        public void onCollectClick(View v) {
            if (WApplication.getInstance().getUserCache().isLoggedIn()) {
                if (workExtra == null) {
                    return;
                }
                if (workExtra.isPinned) {
                    presenter.removeCollect(work.getId(), work.getPostType());
                } else {
                    presenter.addCollect(work.getId(), work.getPostType());
                }
            } else {
                Intent intent = new Intent(VideoWorkDetailActivity.this, LoginActivity.class);
                startActivityForResult(intent, 0);
            }
        }
    };


    /**
     * Every callback only defers to the PlayerListener default. An instance is attached to the
     * player in onCreate, so this is where playback events can be handled.
     */
    public class YoukuPlayerListener extends PlayerListener {


        private YoukuPlayerListener() {
        }

        @Override
        public void OnCurrentPositionChanged(int position) {
            super.OnCurrentPositionChanged(position);
        }

        @Override
        public void onComplete() {
            super.onComplete();
        }

        @Override
        public void onError(int position, PlayerErrorInfo playerErrorInfo) {
            super.onError(position, playerErrorInfo);
        }

        @Override
        public void onVideoNeedPassword(int position) {
            super.onVideoNeedPassword(position);
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            super.onVideoSizeChanged(width, height);
        }


    }

    /**
     * Sends the current user's id together with the author's id and type, and the outcome returns
     * through setFollowed. A guest goes to login instead.
     */
    public void followUser(){
        if (WApplication.getInstance().getUserCache().isLoggedIn()) {
            int currentId = application.getUserCache().getUserId();
            presenter.updateStatus(currentId, work.user.id, work.user.type);
        }else{
            Intent intent = new Intent(this, LoginActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    public void shareWork(){
        // A post type of 1 is passed to the share helper as a video.
        boolean isVideo = work.getPostType() == 1;
        ShareHelper.showShareBoard(this, buildShareParams(), isVideo);
    }

    public void shareWorkTo(SHARE_MEDIA shareTarget){
        boolean isVideo = work.getPostType() == 1;
        ShareHelper.share2(this, buildShareParams(), isVideo, shareTarget);
    }

    /**
     * Builds the key-value set that the share helper uses: a link, a title made from the author's
     * name and the work title, a description, a cover and a mini-program path, all keyed by the
     * work id and content type.
     */
    public Map<String, String> buildShareParams(){
        Map<String, String> params = new HashMap<>();
        String postUrl = "http://www.sharehost.example/post/" + work.getId() + "?content_type=" + work.getContentType() + "&appid=22";
        String postTitle = work.user.name + "分享的作品 -- " + work.title;
        String coverUrl = work.cover.getUrl(280);
        // An empty or null description falls back to a fixed app blurb, so the share card still
        // has text.
        String description = StringUtils.isEmpty(work.description) ? "来自示例App的婚礼案例" : work.description;
        params.put("id", String.valueOf(work.getId()));
        params.put("contentType", String.valueOf(work.getContentType()));
        params.put("url", postUrl);
        params.put("title", postTitle);
        params.put("description", description);
        params.put("coverUrl", coverUrl);
        // The same cover URL also serves as the thumbnail.
        params.put("thumbUrl", coverUrl);
        params.put("miniProgramPath", "pages/post/post?id=" + work.getId() + "&content_type=" + work.getContentType() + "&appid=22");
        return params;
    }

    /**
     * Only the author's-works block responds; clicks on any other recommendation entity are
     * ignored here.
     */
    public void onRecommendWorkClick(BaseQuickAdapter adapter, View view, int position){
        WorkDetailRecommendWorksEntity entity = (WorkDetailRecommendWorksEntity)adapter.getItem(position);
        int type = entity.getPosition();
        if (type == 1){
            User user = work.user;
            RouterHelper.navigateToUserWorks(this, user.id, user.type, work.user.name + "的案例");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_work_detail);
        application = (WApplication) this.getApplication();
        // Binding must follow setContentView so that the annotated views exist for the player
        // calls below.
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, false);
        youkuPlayerView.attachActivity(this);
        youkuPlayerView.setPreferVideoDefinition(VideoDefinition.VIDEO_HD);
        youkuPlayerView.setShowBackBtn(true);
        youkuPlayerView.setPlayerListener(new YoukuPlayerListener());
        youkuPlayerView.setShowFullBtn(true);

        // A missing extra gives postId 0, and that value is then sent to the presenter unchanged.
        postId = getIntent().getIntExtra(VideoWorkDetailActivity.postIdExtra, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty, and rows arrive from showWork and showExtra through addData.
        adapter = new VideoWorkDetailAdapter(null);
        adapter.openLoadAnimation();
        // The load-more callback does nothing; onFollowUpdated is what ends load-more on the
        // adapter.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        }, recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                AppLog.logInfo("onSimpleItemClick from recyclerView", view.getId(), position);
            }
        });
        adapter.setOnItemChildClickListener(childClickListener);

        // The screen is closed when any of these permissions is refused
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (!granted) {
                            finish();
                        }
                    }
                });
        // The presenter is created and attached only after the views are bound, so its callbacks
        // can use them. Loading begins with the work for postId.
        presenter = new VendorWorkDetailPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
        presenter.loadWork(postId, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * The player is released and the presenter detached before the base class destroys the
     * activity.
     */
    @Override
    public void onDestroy() {
        youkuPlayerView.onDestroy();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The player pauses before the base pause here, and in onResume it resumes after the base
        // resume, mirroring lifecycle order.
        youkuPlayerView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        youkuPlayerView.onResume();

        // Runs only after a successful login return on a page that already has its work, and
        // reloads recommendations under the new session.
        if (this.isWorkLoaded && this.needRefresh) {
            presenter.loadPostRelations(postId, work.getPostType(), work.user.id, work.user.type);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first leaves full-screen playback; only a press in small-screen mode closes the
        // screen.
        if (youkuPlayerView.isFullScreen()) {
            youkuPlayerView.goSmallScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * isOwner is set when the viewer is the author and is never cleared here. Counts are pushed
     * only when above zero, so a zero count leaves the bar's own default.
     */
    public void bindStats(Work work) {
        int userId = WApplication.getInstance().getUserCache().getUserId();
        if (work.user.id == userId) {
            this.isOwner = true;
        }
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

        bottomActionView.setBottomActionListener(actionListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // 0: login, 1: new comment
            switch (requestCode) {
                case 0:

                    // A RESULT_OK login return must carry a result extra, and only the value
                    // success flags a refresh.
                    if (data.getStringExtra("result").equals("success")) {
                        needRefresh = true;
                    }
                    break;
                case 1:
                    Comment comment = data.getParcelableExtra("comment");
                    // The comment total rises by one and is copied to workExtra, so 3 becomes 4.
                    work.stats.setComments(work.stats.getComments() + 1);
                    workExtra.commentsTotal = work.stats.getComments();
                    // With no earlier comments there is no comment row yet, so one is built and
                    // inserted at commentPosition, after the header and footer. Otherwise the
                    // comment is added to the list and the existing row is redrawn.
                    if (workExtra.comments == null || workExtra.comments.size() == 0) {
                        workExtra.comments = new ArrayList<>();
                        workExtra.comments.add(comment);
                        WorkDetailCommentEntity entity = new WorkDetailCommentEntity(work, workExtra);
                        adapter.getData().add(commentPosition, entity);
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
}
