/*
 * A single category tile that shows an icon and a name. Inflating the layout happens once in the
 * constructor. setData then fills the title, loads the thumbnail with Glide and installs a click
 * handler. The handler records an analytics event and opens WorkCategoryListActivity for the
 * item's category and subcategory.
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.CategoryItemInfo;
import com.welberia.wedding.ui.work.category.WorkCategoryListActivity;
import com.welberia.wedding.util.UIUtil;
import com.welberia.wedding.util.wrapper.AnalyticsWrapper;

public class CategoryItemView extends LinearLayout {

    /**
     * Padding of 9dp on each side, converted to pixels once when the class loads.
     */
    public static final int PADDING = UIUtil.dp2px(9.0F);
    public ImageView iconView;
    public TextView titleView;
    public TextView hintView;
    public CategoryItemInfo info;

    public CategoryItemView(Context context) {
        this(context, null);
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setPadding(PADDING, PADDING, PADDING, PADDING);
        // Passing this as the root attaches the layout's views directly under this LinearLayout,
        // so the findViewById lookups below search them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_category_item, this);
        hintView = findViewById(R.id.hint_tv);
        iconView = findViewById(R.id.sdv_icon);
        titleView = findViewById(R.id.tv_title);
    }

    public void setData(CategoryItemInfo info) {
        this.info = info;
        titleView.setText(info.getName());
        // With DiskCacheStrategy.ALL, Glide keeps both the fetched image and its resized version
        // on disk, so rebinding the same URL can skip the network.
        Glide.with(getContext())
                .load(this.info.getCoverUrlForThumb())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(iconView);
        // Each setData call replaces the previous listener, so a reused tile opens only the most
        // recently bound item.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking runs before the intent is built. Integer.parseInt throws
                // NumberFormatException when the content type is null or not a decimal integer
                // string, and then the activity is not started.
                AnalyticsWrapper.trackCategoryClick(getContext(), info.getCategory(), info.getSubcategory());
                // The category, subcategory and the item's content type drive the list; the
                // literal feature 1 is passed through as it stands.
                Intent intent = WorkCategoryListActivity.newIntent(getContext(),
                        info.getName(),1,Integer.parseInt(info.getContentType()), info.getCategory(),info.getSubcategory());
                getContext().startActivity(intent);
            }
        });
    }
}
