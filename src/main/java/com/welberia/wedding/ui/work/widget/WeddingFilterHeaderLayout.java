/*
 * Builds the filter rows in code. Each category gets one horizontal row holding a label and a
 * horizontally scrolling tag list, and that list's adapter is given the filters map. A click
 * writes into the map and redraws that row, and updateFilter copies in values changed elsewhere.
 * The adapters map lets updateFilter find the single row to redraw.
 */
package com.welberia.wedding.ui.work.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.welberia.wedding.data.model.filter.FilterTagCategory;
import com.welberia.wedding.widgets.BetterRecyclerView;
import com.welberia.wedding.widgets.adapter.TagFilterAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The filter header of the wedding case list: one row per filter category (its label, then its
 * values as tags), the selected value of each marked. Picking another value writes it into the
 * shared filters map and reports it to the listener.
 */
public class WeddingFilterHeaderLayout extends LinearLayout {

    public interface OnFilterChangeListener {
        void onFilterChanged(FilterTagCategory category, String value, Map<String, String> currentFilters);
    }

    /**
     * Assigned, not copied; the same object is handed to every row's TagFilterAdapter, with values
     * keyed by category key.
     */
    public Map<String, String> filters;
    public OnFilterChangeListener listener;
    /**
     * Two categories with the same key would leave only the later adapter here.
     */
    public final Map<String, TagFilterAdapter> adapters = new HashMap<>();

    public WeddingFilterHeaderLayout(Context context, List<FilterTagCategory> categories,
                                     Map<String, String> filters, OnFilterChangeListener listener) {
        super(context);
        this.filters = filters;
        this.listener = listener;
        setOrientation(VERTICAL);
        // 8dp in pixels, e.g. 24 px at density 3.0; it pads the header top and bottom and the
        // label's sides, 16dp on the left and 8dp on the right.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        for (FilterTagCategory category : categories) {
            addRow(context, category, padding);
        }
    }

    private void addRow(Context context, final FilterTagCategory category, int padding) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        TextView label = new TextView(context);
        label.setText(category.getLabel());
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        label.setTextColor(Color.parseColor("#959595"));
        label.setPadding(2 * padding, 0, padding, 0);
        row.addView(label);

        BetterRecyclerView list = new BetterRecyclerView(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        list.setLayoutManager(layoutManager);
        TagFilterAdapter adapter = new TagFilterAdapter(category, filters);
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast expects the adapter's items to be Strings; any other item type throws
                // ClassCastException.
                String value = (String) adapter.getItem(position);
                // the value already chosen changes nothing
                if (!StringUtils.equals(value, filters.get(category.getKey()))) {
                    // The map changes before the redraw so the adapter can mark the new value, and
                    // the listener then receives the whole updated map.
                    filters.put(category.getKey(), value);
                    adapter.notifyDataSetChanged();
                    if (listener != null) {
                        listener.onFilterChanged(category, value, filters);
                    }
                }
            }
        });
        adapters.put(category.getKey(), adapter);
        // Width 0 with weight 1 gives the tag list all the width the label leaves.
        row.addView(list, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Brings the header in line with a value picked elsewhere (the sticky filter panel).
     */
    public void updateFilter(FilterTagCategory category, String value, Map<String, String> currentFilters) {
        // putAll only adds and overwrites, so a key missing from currentFilters keeps its old
        // value; only the given category's row is redrawn afterwards.
        filters.putAll(currentFilters);
        TagFilterAdapter adapter = adapters.get(category.getKey());
        // A category with no row here is only stored in the map, not drawn.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
