/*
 * Hosts a swipeable gallery of a work's pictures, with like, comment, share, download and
 * navigation actions. onCreate binds the views and reads the work, its extra data and the starting
 * index from the intent. It then builds one fragment per picture, installs the pager and counters,
 * and finally creates the presenter and attaches itself as the presenter's view. Like clicks go to
 * the presenter; the results come back through onAddLikeResult and onRemoveLikeResult, which
 * update the shared work stats and workExtra.isLiked. The fragments list must stay in the same
 * order as work.pics, because a pager position indexes both.
 */
package com.welberia.wedding.ui.work.detail.picsDetail;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.common.PicInfo;
import com.welberia.wedding.data.model.post.Work;
import com.welberia.wedding.data.model.post.WorkExtra;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.util.download.UrlImageDownloader;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.util.wrapper.ShareHelper;
import com.welberia.wedding.widgets.viewpager.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with the router under this path so other screens can open it by path.
 */
@Route(path = "/work/pics/detail")
public class WorkPicsDetailActivity extends BaseActivity implements WorkPicsDetailContract.View {

    /**
     * Intent extra keys read by loadIntentData; the work and the work extra are both required,
     * since later steps dereference them without checks.
     */
    public static final String WORK_KEY = "work";
    public static final String WORK_EXTRA_KEY = "work_extra";
    public static final String WORK_PIC_INDEX_KEY = "work_pic_index";

    @BindView(R.id.picInfoLayout)
    public View picInfoLayout;
    @BindView(R.id.tvToDetail)
    public TextView tvToDetail;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.indicator)
    public ViewPagerIndicator indicator;
    @BindView(R.id.rootView)
    public ViewGroup rootView;
    @BindView(R.id.likeNumTv)
    public TextView likeNumTv;
    @BindView(R.id.commentNumTv)
    public TextView commentNumTv;
    @BindView(R.id.btnShare)
    public ImageView btnShare;
    @BindView(R.id.btnLike)
    public ImageView btnLike;
    @BindView(R.id.btnComment)
    public ImageView btnComment;
    @BindView(R.id.userIcon)
    public ImageView userIcon;
    @BindView(R.id.iconFollow)
    public ImageView iconFollow;

    /**
     * One page fragment per picture, in work.pics order; the adapter serves position i from index
     * i.
     */
    public List<WorkPicDetailFragment> fragments = new ArrayList<>();

    public Work work;
    public WorkExtra workExtra;
    public int picIndex;
    public PicPagerAdapter pagerAdapter;

    public int lastPosition;
    public int count;

    public ValueAnimator animator;

    /**
     * When false, no pages are created and the pager reports zero items.
     */
    public boolean fragmentsEnabled = true;

    public WorkPicsDetailContract.Presenter presenter;

    /**
     * The picture index defaults to 0 when absent and is used both to mark the opening fragment
     * and as the pager's starting item.
     */
    private void loadIntentData() {
        work = getIntent().getParcelableExtra(WORK_KEY);
        workExtra = getIntent().getParcelableExtra(WORK_EXTRA_KEY);
        picIndex = getIntent().getIntExtra(WORK_PIC_INDEX_KEY, 0);

        if (fragmentsEnabled) {
            addFragments(work.pics, picIndex);
        }
    }


    private void setupViewPager() {
        // SRC_IN keeps the icon's shape from its alpha and replaces its colour with white.
        btnShare.setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);
        if (workExtra.isLiked) {
            btnLike.setImageResource(R.drawable.icon_heart_l_s);
        } else {
            btnLike.setImageResource(R.drawable.icon_heart_l_n);
        }
        // A zero count shows an empty label rather than "0"; for example, 0 likes gives "" and 12
        // gives "12".
        likeNumTv.setText(work.stats.getLikes() > 0 ? String.valueOf(work.stats.getLikes()) : "");
        commentNumTv.setText(work.stats.getComments() > 0 ? String.valueOf(work.stats.getComments()) : "");

        pagerAdapter = new PicPagerAdapter(getSupportFragmentManager());
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        // Called after setAdapter so the index refers to an existing page.
        viewPager.setCurrentItem(picIndex);
        // Keeps up to three pages on each side of the current one alive, so neighbouring pictures
        // stay loaded while swiping.
        viewPager.setOffscreenPageLimit(3);

        indicator.setViewPager(viewPager);

        if (fragmentsEnabled) {
            // The listener removes itself on the first layout pass, so it runs only once.
            viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    private void setupListeners() {
    }

    private void loadUserIcon() {
        if (work != null) {
            ImageLoaderHelper.loadImage(this, userIcon, work.user.logoUrl);
        }
    }

    private void updateIndicator() {
        // Page dots are shown only for two or more pictures; one picture or a null list hides
        // them.
        if (work.pics != null && work.pics.size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    private void refreshViews() {
        loadUserIcon();
        updateIndicator();
    }


    /**
     * Builds the map the share board reads: a web link and a mini-program path, both built from
     * the work id and content type; a title from the author name and the work title; a fallback
     * text when the description is empty; and the cover at size 280, used as both cover and
     * thumbnail.
     */
    public Map<String, String> buildShareParams() {
        Map<String, String> extras = new HashMap<>();
        String shareUrl = "http://m.shareapp.example/post/" + work.getId() + "?content_type=" + work.getContentType() + "&appid=22";
        String title = work.user.name + "分享的作品" + " -- " + work.title;
        String coverUrl = work.cover.getUrl(280);
        String description = (StringUtils.isEmpty(work.description) ? "来自示例App的婚礼案例" : work.description);

        extras.put("id", String.valueOf(work.getId()));
        extras.put("contentType", String.valueOf(work.getContentType()));
        extras.put("url", shareUrl);
        extras.put("title", title);
        extras.put("description", description);
        extras.put("coverUrl", coverUrl);
        extras.put("thumbUrl", coverUrl);
        extras.put("miniProgramPath",
                "pages/post/post?id=" + work.getId() + "&content_type=" + work.getContentType() + "&appid=22");
        return extras;
    }


    // 点赞
    @Override
    public void onAddLikeResult(boolean isSuccess) {
        AppLog.log("onAddLikeResult:", isSuccess);
        // The count is changed locally rather than fetched again, so 4 likes become 5; on failure
        // the icon, count and flag are left as they were.
        if (isSuccess) {
            // 更新数字
            work.stats.setLikes(work.stats.getLikes() + 1);

            //更新图标
            btnLike.setImageResource(R.drawable.icon_heart_l_s);
            likeNumTv.setText(String.valueOf(work.stats.getLikes()));

            // With the flag set, the next like click calls removeLike.
            workExtra.isLiked = true;

            ToastUtils.showShort(R.string.add_like_success);
        }
    }

    // 取消点赞
    @Override
    public void onRemoveLikeResult(boolean isSuccess) {
        AppLog.log("onRemoveLikeResult:", isSuccess);
        // On success the count drops by one, for example 5 to 4; on failure nothing changes.
        if (isSuccess) {
            // 更新 like 数字
            work.stats.setLikes(work.stats.getLikes() - 1);
            // 更新图标
            btnLike.setImageResource(R.drawable.icon_heart_l_n);
            likeNumTv.setText(String.valueOf(work.stats.getLikes()));

            // Cleared so the next like click calls addLike again.
            workExtra.isLiked = false;

            ToastUtils.showShort(R.string.remove_like_success);
        }

    }

    ///////////////////////////////////////////////////////////////////////////
    // Click
    ///////////////////////////////////////////////////////////////////////////

    @OnClick(R.id.tvToDetail)
    public void onWorkDetailClick(View v) {
        RouterHelper.navigateToWork(this, work);
    }

    @OnClick(R.id.userIcon)
    public void onUserClick(View v) {
        User user = work.user;
        RouterHelper.navigateToVendorByUserType(this, user.id, user.type);
    }


    @OnClick(R.id.iv_download)
    public void onDownloadClick(View v) {
        // The pager position indexes work.pics directly, which relies on addFragments having built
        // the pages in the same order.
        int currentItemIndex = viewPager.getCurrentItem();
        PicInfo picInfo = work.pics.get(currentItemIndex);
        UrlImageDownloader.getInstance().download(this, picInfo.getUrl(5));
    }

    @OnClick(R.id.btnComment)
    public void onCommentClick(View v) {
        RouterHelper.navigateToPublishComment(this, work.getId(), work.getPostType(), -1, "work", false);
    }

    @OnClick(R.id.btnLike)
    public void onLikeClick(View v) {
        // Guests are sent to the login screen with request code 0, and no like request is made.
        if (WApplication.getInstance().getUserCache().isLoggedIn()) {
            // 已登录
            if (workExtra.isLiked) {
                presenter.removeLike(work.getId(), work.getPostType());
            } else {
                presenter.addLike(work.getId(), work.getPostType());
            }
        } else {
            startActivityForResult(new Intent(this, LoginActivity.class), 0);
        }
    }


    @OnClick(R.id.btnShare)
    public void onShareClick(View v) {
        // The share board is told the post is a video only when the post type equals 1.
        boolean isVideo = work.getPostType() == 1;
        ShareHelper.showShareBoard(this, buildShareParams(), isVideo);
    }

    @OnClick(R.id.iv_right)
    public void onMoreClick(View v) {

    }

    public void onBack(View v) {
        finish();
    }


    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_pics_detail);
        // Binding comes first, because every later setup step uses the bound views.
        ButterKnife.bind(this);

        // The order matters: the fragments must exist before setupViewPager builds the adapter,
        // and work must be loaded before refreshViews reads it.
        loadIntentData();
        setupViewPager();
        refreshViews();
        setupListeners();

        presenter = new WorkPicsDetailPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        // Attaching lets the presenter deliver like results back to this activity.
        presenter.attachView(this);
    }

    /**
     * A null list adds nothing. Each page closes on a tap anywhere, with the drag and transform
     * flags on, and only index currentIndex is marked as the trans photo; for example, three
     * pictures with currentIndex 1 give the flags false, true, false.
     */
    public void addFragments(final List<PicInfo> picList, int currentIndex) {
        if (picList != null) {
            final int size = picList.size();
            for (int i = 0; i < size; i++) {
                PicInfo picInfo = picList.get(i);
                fragments.add(WorkPicDetailFragment.newInstance(picInfo, (currentIndex == i), true, true, true));
            }
        }
    }

    /**
     * Serves pages directly from the activity's fragments list; FragmentPagerAdapter keeps the
     * fragments it has created in the fragment manager and only detaches those that leave the
     * offscreen range.
     */
    public class PicPagerAdapter extends FragmentPagerAdapter {

        public PicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            return WorkPicsDetailActivity.this.fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return (WorkPicsDetailActivity.this.fragments == null) ? 0 : WorkPicsDetailActivity.this.fragments.size();
        }
    }

}
