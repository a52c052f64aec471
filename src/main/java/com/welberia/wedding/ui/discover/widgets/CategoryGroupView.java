/*
 * Lays out category tiles in a vertical stack of horizontal rows, two tiles per row, with 9dp
 * padding on every side. Constructors set orientation and padding, then setData builds one
 * CategoryItemView per item and fills rows from the group's item list.
 */
package com.welberia.wedding.ui.discover.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.welberia.wedding.data.model.CategoryGroupInfo;
import com.welberia.wedding.data.model.CategoryItemInfo;
import com.welberia.wedding.util.UIUtil;

import java.util.ArrayList;

public class CategoryGroupView extends LinearLayout {

    public static final int PADDING = UIUtil.dp2px(9.0F);

    public CategoryGroupView(Context context) {
        this(context, null);
    }

    public CategoryGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        setPadding(PADDING, PADDING, PADDING, PADDING);
    }

    /**
     * Rows are appended to the current children, so each call adds to rows already present. With 5
     * items, rows close after index 1 and 3, and index 4 sits alone in the last row. With 4 items,
     * or an empty list, a final empty row is still added.
     */
    public void setData(CategoryGroupInfo info) {
        // Width 0 with weight 1 splits each row evenly; a lone tile in the last row fills the
        // whole width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        ArrayList<CategoryItemInfo> itemList = info.getItems();
        LinearLayout line = new LinearLayout(getContext());
        for (int i = 0; i < itemList.size(); i++) {
            CategoryItemInfo item = itemList.get(i);
            CategoryItemView itemView = new CategoryItemView(getContext());
            itemView.setData(item);

            line.addView(itemView, lp);
            // Two items per row
            if (i % 2 == 1) {
                addView(line);
                line = new LinearLayout(getContext());
            }
        }
        // Adds the last, partly filled row, which no row close inside the loop covers.
        addView(line);
    }
}
