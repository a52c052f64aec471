/*
 * Builds a fresh popup each time it is shown. A popup that is still showing is dismissed first,
 * then a vertical list on a white rounded background gets one TextView per item. The popup drops
 * under the anchor, aligned to its end edge. The two-argument show uses what setCustomItems
 * stored. popupWindow holds the latest popup, which a tapped row dismisses.
 */
package com.welberia.wedding.core.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welberia.wedding.core.ui.model.MenuViewModel;

import java.util.ArrayList;

/**
 * The drop-down menu of the top bar's "more" button: one row per menu item (icon and title)
 * under the button; tapping a row closes the menu and hands the item to the callback.
 */
public class BubbleWindow {

    public interface ItemClickCallBack {
        void onItemClick(MenuViewModel item);
    }

    public ArrayList<MenuViewModel> customItems;
    public ItemClickCallBack customCallBack;
    public PopupWindow popupWindow;

    /**
     * The items show(Context, ImageView) lists.
     */
    public void setCustomItems(ArrayList<MenuViewModel> items, ItemClickCallBack callBack) {
        this.customItems = items;
        this.customCallBack = callBack;
    }

    public void show(Context context, ImageView anchor) {
        // Nothing is shown while no items are set or the list is empty.
        if (customItems != null && !customItems.isEmpty()) {
            show(context, anchor, customItems, customCallBack);
        }
    }

    public void show(Context context, ImageView anchor, ArrayList<MenuViewModel> items, final ItemClickCallBack callBack) {
        // Only one menu is open at a time: a menu still showing is closed before a new one
        // replaces it in popupWindow.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Sizes are written in dp and multiplied by the screen density to get pixels. At density
        // 3, the 16 dp left padding becomes 48 px and the 4 dp corner radius becomes 12 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(4 * density);
        list.setBackground(background);
        for (final MenuViewModel item : items) {
            TextView row = new TextView(context);
            row.setText(item.title);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(Color.parseColor("#333333"));
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding((int) (16 * density), (int) (12 * density), (int) (24 * density), (int) (12 * density));
            // An iconRes of 0 means no icon. Otherwise the icon is drawn left of the title with 8
            // dp between them.
            if (item.iconRes != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0);
                row.setCompoundDrawablePadding((int) (8 * density));
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the item is handed on; with a null callback, a tap
                    // only closes the menu.
                    popupWindow.dismiss();
                    if (callBack != null) {
                        callBack.onItemClick(item);
                    }
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Created focusable so it receives touches and the back key. The transparent background
        // and outside touch together let a tap outside close it.
        popupWindow = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setElevation(4 * density);
        // Gravity.END lines the menu's end edge up with the anchor's; both offsets are zero.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }
}
