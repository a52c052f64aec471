/*
 * Fills one vendor-list row per VendorUser: logo, name, city, a rating/followers/works line and a
 * price. The ico40_vip drawable appears to the right of the name when type is 3. The price line is
 * hidden when price is missing or either bound is 0. Amounts of 10000 or more are shown in units
 * of 万.
 */
package com.welberia.wedding.ui.discover.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.user.VendorPrice;
import com.welberia.wedding.data.model.user.VendorUser;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.util.ArrayList;

public  class VendorListRecyclerAdapter extends BaseQuickAdapter<VendorUser, BaseViewHolder> {

    public VendorListRecyclerAdapter(ArrayList<VendorUser> data) {
        super(R.layout.item_team_list, data);
    }

    @Override
    public void convert(BaseViewHolder helper, final VendorUser item) {

        ImageView mHeadIv = helper.getView(R.id.team_list_iv_header);
        ImageLoaderHelper.loadLogo(mContext, mHeadIv, item.logoUrl);

        TextView mNameIv = helper.getView(R.id.team_list_tv_name);
        mNameIv.setText(item.name);

        // Recycled rows may still carry the drawable from an earlier vendor, so rows whose type is
        // not 3 clear it explicitly.
        if(!(item.type == 3 )){
            mNameIv.setCompoundDrawables(null,null,null,null);
        }
        else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ico40_vip);
            mNameIv.setCompoundDrawablesWithIntrinsicBounds(null,null,drawable,null);
        }

        TextView mHotIv = helper.getView(R.id.team_list_tv_flag);

        TextView mPlaceIv = helper.getView(R.id.team_list_tv_city);
        mPlaceIv.setText(item.location);

        TextView mConditionIv = helper.getView(R.id.team_list_tv_condition);
        // The score is cut, not rounded, to one decimal: 4.87 times 10 is 48.7, cast to 48,
        // divided by 10 gives 4.8.
        String text = "评分：" + (double) ((int) (item.score * 10f)) / 10f + "  关注：" + Integer.toString(item.stats.followers) + "  作品：" + Integer.toString(item.stats.works);
        mConditionIv.setText(new String(text));

        // Vendors whose roles include 策划布置 show only a starting price instead of a range.
        int peopleFeature = item.roles.contains("策划布置") ? 1 : 0;

        TextView mPriceIv = helper.getView(R.id.team_list_tv_price);
        VendorPrice minmax = item.price;
        if (minmax != null) {
            int minPrice = minmax.getMin();
            int maxPrice = item.price.getMax();
            if (minPrice != 0 && maxPrice != 0) {
                mPriceIv.setVisibility(View.VISIBLE);

                String minStr = String.valueOf(minPrice);
                String maxStr = String.valueOf(maxPrice);
                if (minPrice >= 10000) {
                    if (minPrice % 10000 == 0) {
                        minStr = minPrice / 10000 + "万";
                    } else {
                        // Non-round amounts drop the digits below a thousand and keep one decimal:
                        // 12500 / 1000 is 12, and 12 / 10f is 1.2, giving 1.2万. A round amount
                        // such as 30000 takes the first branch and gives 3万.
                        minStr = minPrice / 1000 / 10f + "万";
                    }
                }
                if (maxPrice >= 10000) {
                    if (maxPrice % 10000 == 0) {
                        maxStr = maxPrice / 10000 + "万";
                    } else {
                        maxStr = maxPrice / 1000 / 10f + "万";
                    }
                }
                if (peopleFeature == 1) {
                    mPriceIv.setText("￥" + minStr + "起");
                } else {
                    // Equal bounds show one figure, so a min and max of 5000 give ￥5000; otherwise
                    // the text is ￥min-max.
                    if (minPrice == maxPrice) {
                        mPriceIv.setText("￥" + minStr);
                    } else {
                        mPriceIv.setText("￥" + minStr + "-" + maxStr);
                    }
                }
            } else {
                mPriceIv.setVisibility(View.GONE);
            }
        } else {
            mPriceIv.setVisibility(View.GONE);
        }

    }
}
