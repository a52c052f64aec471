/*
 * Inflates the home header layout into itself, binds views with ButterKnife, and wires a vendor
 * entry and an auto-turning ad banner. Once a HomeInfo arrives, through the three-argument
 * constructor or setHomeInfo, setupHomeInfo builds one thin indicator per banner ad and registers
 * listeners. The page listener shows only the selected page's indicator. The item click listener
 * opens the ad's target according to its hrefType and ignores repeat taps for half a second.
 */
package com.welberia.wedding.ui.main.home.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.data.model.HomeInfo;
import com.welberia.wedding.data.model.ad.BannerAd;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.ui.vendor.detail.VendorDetailActivity;
import com.welberia.wedding.util.BaseTools;
import com.welberia.wedding.util.UIUtil;

public class HomeHeaderLayout extends LinearLayout {
    public OnHomeHeaderListener listener;

    @BindView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    public HomeInfo homeInfo;
    /**
     * Auto-turn period for the banner, in milliseconds.
     */
    public static final int BANNER_INTERVAL = 5000;

    public HomeHeaderLayout(Context context) {
        super(context);
        init(context);
    }

    /**
     * homeInfo is assigned before init, so init sets up the banner right away; the other
     * constructors leave it null until setHomeInfo is called.
     */
    public HomeHeaderLayout(Context context, HomeInfo homeInfo, OnHomeHeaderListener listener) {
        super(context);
        this.homeInfo = homeInfo;
        this.listener = listener;
        init(context);
    }

    public HomeHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeaderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @BindView(R.id.home_header_vp_line)
    public LinearLayout homeHeaderVpLine;
    @BindView(R.id.home_header_vendors_lay)
    public LinearLayout homeHeaderDecorLay;
    @BindView(R.id.home_activity_lay)
    public ImageView homeActivityLay;
    @BindView(R.id.vendors_line)
    public View decorLine;
    @BindView(R.id.root)
    public LinearLayout root;

    /**
     * Debounce flag for banner taps: cleared on a tap and restored 500 ms later.
     */
    public boolean clickEnabled = true;

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Indicators are hidden as INVISIBLE rather than GONE so they keep their width slots;
            // positions line up because setupHomeInfo builds the indicators from the same
            // bannerAds list as the pages.
            for (int i = 0; i < homeHeaderVpLine.getChildCount(); i++) {
                ImageView img = (ImageView) homeHeaderVpLine.getChildAt(i);
                if (i == position) {
                    img.setVisibility(VISIBLE);
                } else {
                    img.setVisibility(INVISIBLE);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public OnItemClickListener itemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (clickEnabled) {
                clickEnabled = false;
                // The flag is cleared before the link is parsed, so the 500 ms lock applies even
                // when the tap leads nowhere; Handler() binds to the calling thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        clickEnabled = true;
                    }
                }, 500);
                BannerAd bannerAd = homeInfo.bannerAds.get(position);
                String linkUrl = bannerAd.link;
                // A null hrefType throws NullPointerException in the string switch; an unknown
                // type does nothing.
                switch (bannerAd.hrefType) {
                    case "HTML": {
                        // A link of "#" marks an HTML banner with no destination.
                        if (linkUrl.equals("#")) {
                            return;
                        }
                        WApplication.getInstance().openUri(getContext(), Uri.parse(linkUrl), null);
                        break;
                    }
                    case "ARTICLE":
                        // For ARTICLE, WORK and TEAM the link must be a decimal id; anything else
                        // makes Integer.valueOf throw NumberFormatException.
                        int articleId = Integer.valueOf(linkUrl);
                        RouterHelper.navigateToArticleDetail(getContext(), articleId);
                        break;
                    case "WORK":
                        int workId = Integer.valueOf(linkUrl);
                        RouterHelper.navigateToContentByType(getContext(), workId, 1, 1, null);
                        break;
                    case "TEAM":
                        Intent intent = new Intent(getContext(), VendorDetailActivity.class);
                        intent.putExtra("id", Integer.valueOf(linkUrl));
                        getContext().startActivity(intent);
                        break;
                }
            }
        }
    };


    private void setupHomeInfo(HomeInfo info) {
        // Clears old indicators first, so repeated setHomeInfo calls don't stack them.
        homeHeaderVpLine.removeAllViews();
        for (int i = 0; i < info.bannerAds.size(); i++) {
            ImageView bv = new ImageView(getContext());
            bv.setBackgroundResource(R.color.white);
            //每个banner指示器均匀分布
            int width = (BaseTools.getScreenWidth(getContext()) - UIUtil.dip2px(getContext(), 12.0F) * 2) / info.bannerAds.size();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, 3);
            homeHeaderVpLine.addView(bv, params);
            bv.setVisibility(INVISIBLE);
        }
        convenientBanner.setPages(new CBViewHolderCreator<BannerAdHolderView>() {
            @Override
            public BannerAdHolderView createHolder() {
                return new BannerAdHolderView();
            }
        }, info.bannerAds);
        convenientBanner.setOnPageChangeListener(pageChangeListener);
        // Calls the listener directly so the current item's indicator shows before any page change
        // happens.
        pageChangeListener.onPageSelected(convenientBanner.getCurrentItem());
        convenientBanner.setOnItemClickListener(itemClickListener);
        // Auto-turning starts only after the pages and listeners are in place.
        convenientBanner.startTurning(BANNER_INTERVAL);
    }

    public void setHomeInfo(HomeInfo homeInfo) {
        // A null value is ignored and the earlier banner stays.
        if (null == homeInfo) {
            return;
        }
        this.homeInfo = homeInfo;
        setupHomeInfo(homeInfo);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_home_header, this, true);
        // Binding must follow inflation, because the views exist only once the layout is attached
        // to this.
        ButterKnife.bind(this);
        homeHeaderDecorLay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.navigateToVendors(getContext(), "严选商家");
            }
        });
        if (null != homeInfo) {
            setupHomeInfo(homeInfo);
        }
    }

    public interface OnHomeHeaderListener {

    }
}
