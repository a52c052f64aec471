package com.welberia.wedding.lib.wheelcitychoose;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The items of a WheelView, each shown as a text. A row is either a plain TextView or a layout
 * whose TextView (itemTextResource) takes the text.
 */
public abstract class AbstractWheelTextAdapter {

    /**
     * The row is a plain TextView made here.
     */
    public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
    /**
     * The inflated row itself is the TextView.
     */
    public static final int NO_RESOURCE = 0;

    public static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    public static final int DEFAULT_TEXT_SIZE = 24;

    public final Context context;
    public final LayoutInflater inflater;
    public int itemResourceId;
    public int itemTextResourceId;
    public int textColor = DEFAULT_TEXT_COLOR;
    /**
     * In sp; used by the plain TextView rows.
     */
    public int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this(context, TEXT_VIEW_ITEM_RESOURCE, NO_RESOURCE);
    }

    protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
    }

    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    /**
     * The row of the item at index, filled into convertView when one is given; null for an index
     * outside the items.
     */
    public View setItem(int index, View convertView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = itemResourceId == TEXT_VIEW_ITEM_RESOURCE
                    ? new TextView(context) : inflater.inflate(itemResourceId, parent, false);
        }
        TextView textView = (TextView) (itemTextResourceId == NO_RESOURCE
                ? convertView : convertView.findViewById(itemTextResourceId));
        if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
            textView.setTextColor(textColor);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            textView.setGravity(Gravity.CENTER);
            // not setSingleLine: rows are drawn detached, so its centred text would never be scrolled into view
            textView.setLines(1);
            int padding = (int) (context.getResources().getDisplayMetrics().density * 8);
            textView.setPadding(0, padding, 0, padding);
        }
        textView.setText(getItemText(index));
        return convertView;
    }
}
