/*
 * Pages through images by URL, loading each URL into its own ImageView up front through Universal
 * Image Loader. The pager reuses those views for every position by taking the position modulo the
 * view count. Tapping a page opens ViewPagerActivity with the full URL list and the tapped index.
 * A shared clickEnabled flag then blocks further taps for 500 ms. addImages appends views,
 * clearImages empties them, and both refresh the pager.
 */
package com.welberia.wedding.ui.discover.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.welberia.wedding.R;
import com.welberia.wedding.ui.other.activity.ViewPagerActivity;
import com.welberia.wedding.util.UIUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SimpleImagePagerAdapter extends PagerAdapter {

    public Context context;

    public LayoutInflater inflater;

    /**
     * Holds one ImageView per image, created ahead of time. instantiateItem and destroyItem only
     * attach and detach these same views.
     */
    public ArrayList<ImageView> imageViews = new ArrayList<>();

    // 图片URL
    public ArrayList<String> imageUrls = new ArrayList<>();

    public boolean looping = false;

    public boolean clickEnabled  = true;

    public SimpleImagePagerAdapter(Context context, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.view_pager_item, null);
            ImageLoader.getInstance().displayImage(imageUrls.get(i), imageView, UIUtil.getImageOptions(R.drawable.dimg_720_360));
            imageViews.add(imageView);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (imageViews.size() > 0) {
            // Positions wrap onto the existing views; with 3 views, position 7 removes view 7 % 3
            // = 1. The size check avoids dividing by zero after clearImages.
            container.removeView(imageViews.get(position % imageViews.size()));
        }
    }

    @Override
    public int getCount() {
        return looping ? Integer.MAX_VALUE : imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        if (imageViews.size() > 0) {
            // index is the wrapped position, so position 4 with 3 views gives 1. The click passes
            // index on as the starting index.
            final int index = position % imageViews.size();
            ImageView imageView = imageViews.get(index);
            imageView.setClickable(true);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag debounces taps. The first tap clears it and posts a reset 500 ms
                    // later on a Handler, so a double tap starts the activity only once.
                    // setClickEnabled can also turn taps off from outside.
                    if (clickEnabled) {
                        clickEnabled = false;
                        Handler mHandler = new Handler();
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickEnabled = true;
                            }
                        }, 500);
                        Intent intent = new Intent(context, ViewPagerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("list", imageUrls);
                        bundle.putInt("index", index);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });
            // The same view can be requested again while it is still in a container, for example
            // when nearby wrapped positions map to it. Adding a view that already has a parent
            // throws, so the view is returned as is.
            if (imageView.getParent() != null) {
                return imageView;
            }
            container.addView(imageView);
            return imageView;
        } else {
            return null;
        }
    }

    public boolean isClickEnabled() {
        return clickEnabled;
    }

    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }

    public void addImages(ArrayList<String> items) {
        for (int i = 0; i < items.size(); i++) {
            ImageView imageView = (ImageView) inflater.inflate(R.layout.view_pager_item, null);
            ImageLoader.getInstance().displayImage(items.get(i), imageView,  UIUtil.getImageOptions(R.drawable.dimg_720_360));
            imageViews.add(imageView);
            imageUrls.add(items.get(i));
        }
        notifyDataSetChanged();
    }

    public void clearImages() {
        imageViews.clear();
        imageUrls.clear();
        notifyDataSetChanged();
    }
}
