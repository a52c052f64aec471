/*
 * Supplies one banner page view. createView builds a stretched ImageView and keeps it in the
 * field, and UpdateUI then loads the ad's image URL into it, so createView must run first on each
 * holder.
 */
package com.welberia.wedding.ui.main.home.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.welberia.wedding.data.model.ad.BannerAd;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

public class BannerAdHolderView implements Holder<BannerAd> {
    public ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, BannerAd data) {
        ImageLoaderHelper.loadImage(context, imageView, data.image.url);
    }
}
