/*
 * A theme tile with a cover image and a title. bind sets the title, records the thumbnail URL and
 * wires a click on the cover that opens IdeaPicListActivity. The image is not fetched until
 * loadCover is called, which ThemeBarView.reloadCovers does for all its tiles. A null parent marks
 * a top-level theme, and that choice decides what the click opens.
 */
package com.welberia.wedding.ui.discover.widgets;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.CategoryItemInfo;
import com.welberia.wedding.ui.pic.IdeaPicListActivity;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;
import com.welberia.wedding.util.wrapper.AppLog;

import java.util.List;

public class ThemeItemView extends LinearLayout {

    public ImageView coverView;
    public TextView titleView;

    /**
     * Null until bind runs, so loadCover before bind hands Glide a null URL.
     */
    public String coverUrl;

    public ThemeItemView(Context context) {
        this(context, null);
    }

    public ThemeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_theme_item, this);
        coverView = (ImageView) findViewById(R.id.iv_image);
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    public void loadCover() {
        AppLog.logObject("load cover:" + coverUrl);
        Glide.with(getContext())
                .load(coverUrl)
                .placeholder(R.color.gray_light)
                .into(coverView);
    }

    /**
     * The parameters are final because the anonymous click listener captures them.
     */
    public void bind(final CategoryItemInfo parent, final CategoryItemInfo item, final List<CategoryItemInfo> subItems) {
            titleView.setText(item.getName());
            coverUrl = item.getCoverUrlForThumb();
            coverView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For a top-level theme, the item's name is the first analytics argument, and
                    // the list opens on the item with its own subcategories.
                    if (parent == null) {
                        AnalyticsWrapper.trackThemeClick(getContext(), item != null ? item.getName() : null, null);
                        Intent intent = IdeaPicListActivity.newIntent(getContext(), item, null, item.getSubcategories(), false);
                        getContext().startActivity(intent);
                    } else {
                        // For a child theme, the parent's and the item's names are tracked. The
                        // list opens on the parent with this item selected and no subcategory
                        // list.
                        AnalyticsWrapper.trackThemeClick(getContext(), parent.getName(), item != null ? item.getName() : null);
                        Intent intent = IdeaPicListActivity.newIntent(getContext(), parent, item, null, false);
                        getContext().startActivity(intent);
                    }

                }
            });
    }
}
