/*
 * Shows one user's profile page: a collapsing header with cover, avatar, name, gender, location,
 * intro and four counters, a header toolbar that restyles as the header collapses, and two tabs
 * for the user's home and feed. The user arrives as a Parcelable in the arguments built by
 * newInstance and is read back in onCreate. Every later step reads it from the user field. Once
 * the view is inflated, ButterKnife binds the views and initViews runs toolbar, header and tab
 * setup, so all of them need both the binding and a non-null user.
 */
package com.welberia.wedding.ui.user;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.palette.graphics.Palette;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.NormalUser;
import com.welberia.wedding.data.model.user.User;
import com.welberia.wedding.data.model.user.UserStats;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.auth.LoginActivity;
import com.welberia.wedding.ui.user.userfeed.UserFeedFragment;
import com.welberia.wedding.ui.user.userhome.UserHomeFragment;
import com.welberia.wedding.util.wrapper.AppLog;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;
import com.welberia.wedding.widgets.ToolbarLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 用户中心页
 */

public class NormalUserCenterFragment extends Fragment {
  /**
   * Bundle key under which newInstance stores the user and onCreate reads it back; both sides must
   * use this same key.
   */
  public static final String USER_INFO_KEY = "userinfo";

  @BindView(R.id.collapsing_layout) public CollapsingToolbarLayout mCollapsingLayout;
  @BindView(R.id.appbar) public AppBarLayout mAppBar;
  @BindView(R.id.header_toolbar) public ToolbarLayout header_toolbar;

  @BindView(R.id.iv_bg) public ImageView mUserCoverImageView;
  @BindView(R.id.iv_avatar) public ImageView mUserAvatarImageView;
  @BindView(R.id.tv_name) public TextView mUserNameTextView;
  @BindView(R.id.iv_gender) public ImageView mGenderImageView;
  @BindView(R.id.tv_location) public TextView mUserLocationTextView;
  @BindView(R.id.tv_intro) public TextView mUserIntroTextView;
  @BindView(R.id.tv_works_num) public TextView mWorksNum;
  @BindView(R.id.tv_articles_num) public TextView mArticlesNum;
  @BindView(R.id.tv_notes_num) public TextView mNotesNum;
  @BindView(R.id.tv_answers_num) public TextView mAnswersNum;
  @BindView(R.id.tabLayout) public TabLayout mTabLayout;
  @BindView(R.id.viewPager) public ViewPager mViewPager;

  /**
   * Set only from the arguments in onCreate; the header, toolbar, tab pages and click handlers all
   * dereference it, so it must be present before onViewCreated runs.
   */
  public NormalUser user;
  /**
   * Created anew in setupViewPager each time the view is built, and supplies the child fragments
   * for the pager.
   */
  public UserTabAdapter tabAdapter;

  /**
   * Receives the header toolbar's button events; back hands the press to the hosting activity and
   * follow follows the user.
   */
  public ToolbarLayout.OnToolBarListener toolBarListener = new ToolbarLayout.OnToolBarListener() {
    @Override
    public void onBack(View view) {
      getActivity().onBackPressed();
    }

    @Override
    public void onShare(View view) {

    }

    @Override
    public void onFollow(View view) {
      // A guest is sent to login first. Following needs the current user's id along with the
      // user's id and type; on success the toolbar's button is hidden.
      if (WApplication.getInstance().getUserCache().isLoggedIn()) {
        int myId = WApplication.getInstance().getUserCache().getUserId();
        RemoteRepository.getInstance(getContext()).getWeddingApi()
            .addFollowUser(user.id, user.type >= 1 && user.type <= 3 ? 1 : 2, myId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(resp -> {
              user.isFollowed = true;
              header_toolbar.setFollowStatus(true);
            }, e -> AppLog.logError(e, "follow user failed."));
      } else {
        startActivity(new Intent(getContext(), LoginActivity.class));
      }
    }

    @Override
    public void onMore(View view) {

    }

    @Override
    public void onIconClick(View view) {

    }

    @Override
    public void onTitleClick(View view) {

    }

    @Override
    public void onSearch(View view) {

    }
  };

  public NormalUserCenterFragment() {
    // Required empty public constructor
  }

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @return A new instance of fragment NormalUserCenterFragment.
   */
  public static NormalUserCenterFragment newInstance(User userInfo) {
    // The user goes into the arguments rather than a constructor so that it is restored when the
    // system recreates the fragment through the empty constructor.
    NormalUserCenterFragment fragment = new NormalUserCenterFragment();
    Bundle args = new Bundle();
    args.putParcelable(USER_INFO_KEY, userInfo);
    fragment.setArguments(args);
    return fragment;
  }

  private void initData() {

  }

  private void showUserInfo() {
    // The cover loads asynchronously and the listener runs only once the image is ready, so the
    // scrim color is set later than the text fields below.
    ImageLoaderHelper.loadImageWithListener(getContext(), mUserCoverImageView, user.cover.thumbUrl, new RequestListener<String, GlideBitmapDrawable>() {
      @Override
      public boolean onResourceReady(GlideBitmapDrawable resource, String model, Target<GlideBitmapDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        // Pick the first available swatch of the cover image as the scrim color
        Palette palette = Palette.from(resource.getBitmap())
            .generate();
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
        // With no swatch at all, the scrim color is left unchanged and only the padding is reset
        // to zero.
        if (swatch != null) {
          mCollapsingLayout.setContentScrimColor(swatch.getRgb());
        } else {
          mCollapsingLayout.setPadding(0, 0, 0, 0);
        }
        // Returning false lets the loader still place the image into the view itself.
        return false;
      }

      @Override
      public boolean onException(Exception e, String model, Target<GlideBitmapDrawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to the loader; the scrim color stays unchanged.
        return false;
      }
    });

    mUserNameTextView.setText(user.name);
    // "f" picks the female icon, "m" the male one, and any other value, including null, the
    // unknown icon; StringUtils.equals compares without failing on null.
    if (StringUtils.equals(user.gender, "f")) {
      mGenderImageView.setImageResource(R.mipmap.ich_sex_famale);
    } else if (StringUtils.equals(user.gender, "m")) {
      mGenderImageView.setImageResource(R.mipmap.ich_sex_male);
    } else {
      mGenderImageView.setImageResource(R.mipmap.ich_sex_unknown);
    }
    mUserLocationTextView.setText(user.location);
    mUserIntroTextView.setText(user.description);

    ImageLoaderHelper.loadLogo(getContext(), mUserAvatarImageView, user.logoUrl);

    // Counters show the raw numbers, so works 12 becomes the text "12"; stats must be non-null
    // here.
    UserStats stats = user.stats;
    mWorksNum.setText(String.valueOf(stats.works));
    mArticlesNum.setText(String.valueOf(stats.articles));
    mNotesNum.setText(String.valueOf(stats.notes));
    mAnswersNum.setText(String.valueOf(stats.answers));
  }

  private void setupToolbar() {
    header_toolbar.setUserInfo((User) user);

    // On every app bar scroll the toolbar is restyled: while the offset's magnitude is below the
    // total scroll range the header is still partly open and style false applies; once fully
    // collapsed, for example offset -300 with range 300, style true applies.
    mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
      @Override
      public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange()) {
          header_toolbar.setUserStyle(getUser(NormalUserCenterFragment.this), false);
        } else {
          header_toolbar.setUserStyle(getUser(NormalUserCenterFragment.this), true);
        }
      }
    });

    header_toolbar.setToolBarClickListener(toolBarListener);
  }

  private void setupViewPager() {
    // Two titles give two pages, because getCount follows the array length; getItem maps index 1
    // to the feed and any other index to the home page.
    String[] titles = {"主页", "动态"};
    tabAdapter = new UserTabAdapter(getChildFragmentManager(), titles);
    mViewPager.setAdapter(tabAdapter);
    mTabLayout.setupWithViewPager(mViewPager);
  }

  /**
   * Called from onViewCreated after binding; each step reads bound views and the user, so calling
   * it before ButterKnife.bind would reach null views.
   */
  public void initViews() {
    initData();
    setupToolbar();
    showUserInfo();
    setupViewPager();
  }

  public void onUriSelected(Uri uri) {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Without arguments user stays null, yet every view step after this reads it.
    if (getArguments() != null) {
      user = getArguments().getParcelable(USER_INFO_KEY);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_normal_user_center, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must come before initViews because every setup step touches the bound views.
    ButterKnife.bind(this, view);
    initViews();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Pager adapter for the two tabs; it builds each page from the outer fragment's user through
   * getUser.
   */
  public class UserTabAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public UserHomeFragment homeFragment;

    public UserTabAdapter(FragmentManager fm, String[] titles) {
      super(fm);
      this.titles = titles;
    }

    /**
     * The pager calls this only when it needs a new page instance; homeFragment holds the most
     * recently created home page.
     */
    @Override
    public Fragment getItem(int position) {
      if (position != 1) {
        homeFragment = UserHomeFragment.newInstance(getUser(NormalUserCenterFragment.this).id, getUser(NormalUserCenterFragment.this).type, getUser(NormalUserCenterFragment.this).name);
        return homeFragment;
      } else {
        return UserFeedFragment.newInstance(getUser(NormalUserCenterFragment.this).id, getUser(NormalUserCenterFragment.this).type);
      }
    }

    public void onPageSelected(int position) {
    }

    @Override
    public int getCount() {
      return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
      // Titles are indexed by position, so positions stay within range only because getCount
      // reports titles.length to the pager.
      return titles[position];
    }
  }

  /**
   * Opens the user's works list, titled with the user's name plus a suffix; the binding class
   * wires ll_works to this method.
   */
  @OnClick({R.id.ll_works})
  public void onUserWorksClick(View view) {
    RouterHelper.navigateToUserWorks(getContext(), user.id, user.type, user.name + "的案例");
  }

  @OnClick({R.id.ll_articles})
  public void onUserArticlesClick(View view) {
    RouterHelper.navigateToUserArticles(getContext(), user.id, user.type, user.name + "的文章");
  }

  /**
   * Static accessor used by the inner adapter and the offset listener to read the outer fragment's
   * user at call time, so they see the value current when they run.
   */
  public static NormalUser getUser(NormalUserCenterFragment normalUserCenterFragment) {
    return normalUserCenterFragment.user;
  }
}
