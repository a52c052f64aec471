/*
 * A titled bar holding one ThemeItemView per sub-item. bindItems rebuilds the children and stores
 * each cover URL, but it loads no images. reloadCovers then asks every child to load its cover, so
 * call bindItems before reloadCovers.
 */
package com.welberia.wedding.ui.discover.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welberia.wedding.R;
import com.welberia.wedding.data.model.common.CategoryItemInfo;
import com.welberia.wedding.util.UIUtil;

import java.util.List;

public class ThemeBarView extends LinearLayout {

    public TextView titleView;
    public LinearLayout container;

    public ThemeBarView(Context context) {
        this(context, null);
    }

    public ThemeBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(LinearLayout.VERTICAL);
        // Sets the default background only when the XML attributes did not supply one, because
        // super(context, attrs) has already applied any background attribute.
        if (getBackground() == null) {
            setBackgroundResource(R.drawable.list_vertical_root_bg);
        }
        LayoutInflater.from(context).inflate(R.layout.view_theme_bar, this);
        titleView = (TextView) findViewById(R.id.tv_title);
        container = (LinearLayout) findViewById(R.id.ll_container);
    }

    /**
     * Casts every child to ThemeItemView. This holds when bindItems has filled the container; any
     * other child type would throw ClassCastException.
     */
    public void reloadCovers() {
        int childCount = container.getChildCount();
        for (int i = 0; i < childCount; i++) {
            ThemeItemView itemView = (ThemeItemView) container.getChildAt(i);
            itemView.loadCover();
        }
    }

    public void bindItems(CategoryItemInfo parent, CategoryItemInfo item, List<CategoryItemInfo> subItems) {
        // One shared params object gives each tile its natural size with a 20dp gap on its right.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, UIUtil.dp2px(20.0F), 0);
        // Clearing first makes rebinding replace the tiles instead of appending duplicates.
        container.removeAllViews();
        for (CategoryItemInfo subItem : subItems) {
            ThemeItemView itemView = new ThemeItemView(getContext());
            if (parent == null) {
                itemView.bind(parent, subItem, subItems);
            } else {
                itemView.bind(parent, subItem, subItems);
            }
            container.addView(itemView, lp);
        }
        // Insets the row 12dp left and right and 15dp at the top, with no bottom padding.
        container.setPadding(UIUtil.dp2px(12.0F), UIUtil.dp2px(15.0F), UIUtil.dp2px(12.0F), 0);
    }

}
