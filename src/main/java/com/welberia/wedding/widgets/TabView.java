/*
 * A tab view that inflates a tab layout into itself, binds its title, icon and notification views
 * through ButterKnife, and stores its position as the view tag. updateSelection switches the
 * title, and the subtitle when present, between the selected and unselected colour resources and
 * shows the icon only when selected; setTabColors changes those resources, so it must run before
 * updateSelection to affect it.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welberia.wedding.R;

public class TabView extends LinearLayout{

    @BindView(R.id.tvTabTitle)
    public TextView tvTabTitle;
    /**
     * Looked up by findViewById instead of bound, so it stays null when the inflated layout has no
     * tvTabSubTitle; setSubTitle and updateSelection check for that.
     */
    public TextView subtitleView;
    @BindView(R.id.ivTabIcon)
    public ImageView ivTabIcon;
    @BindView(R.id.viewNotify)
    public View viewNotify;
    public boolean primary;
    /**
     * Colour resource ids, not colour values; they are resolved with getColor each time they are
     * applied.
     */
    public int unselectedColor = R.color.gray;
    public int selectedColor = R.color.colorAccent;

    public TabView(Context context, int position, String title, String subtitle){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_tab_subtitle, this);
        // Binding requires the inflated layout to contain tvTabTitle, ivTabIcon and viewNotify,
        // since the generated binding looks them up as required views.
        ButterKnife.bind(this);
        subtitleView = (TextView) findViewById(R.id.tvTabSubTitle);
        tvTabTitle.setText(title);
        subtitleView.setText(subtitle);
        setTag(position);
    }

    public TabView(Context context, int position, String title, String subtitle, int layoutId){
        super(context);
        LayoutInflater.from(context).inflate(layoutId, this);
        ButterKnife.bind(this);
        subtitleView = (TextView) findViewById(R.id.tvTabSubTitle);
        tvTabTitle.setText(title);
        subtitleView.setText(subtitle);
        setTag(position);
    }

    public TabView(Context context, int position, String title, boolean primary, Typeface typeface){
        super(context);
        LayoutInflater.from(context).inflate(R.layout.layout_tab, this);
        ButterKnife.bind(this);
        tvTabTitle.setText(title);
        this.primary = primary;
        if(!primary){
            // Non-primary tabs get a fixed text size of 13; for primary tabs updateSelection sets
            // 17 in both states.
            tvTabTitle.setTextSize(13);
        }
        if(typeface != null){
            tvTabTitle.setTypeface(Typeface.DEFAULT);
        }
        setTag(position);
    }

    public TabView(Context context, int position, String title, boolean primary, Typeface typeface, int tabLayoutId, int unselectedTabTextColor, int selectedTabTextColor){
        super(context);
        // The colours are stored before inflation and binding, so a later updateSelection uses
        // them; no setTabColors call is needed for these tabs, and the icon background stays as
        // the layout defines it.
        selectedColor = selectedTabTextColor;
        unselectedColor = unselectedTabTextColor;
        LayoutInflater.from(context).inflate(tabLayoutId, this);
        ButterKnife.bind(this);
        tvTabTitle.setText(title);
        this.primary = primary;
        if(!primary){
            tvTabTitle.setTextSize(13);
        }
        if(typeface != null){
            tvTabTitle.setTypeface(Typeface.DEFAULT);
        }
        setTag(position);
    }

    public TabView setTabColors(int unselectedColorResId, int selectedColorResId){
        this.selectedColor = selectedColorResId;
        this.unselectedColor = unselectedColorResId;
        // Only the icon background changes now; the text colours take effect on the next
        // updateSelection call.
        ivTabIcon.setBackgroundColor(ivTabIcon.getContext().getResources().getColor(selectedColorResId));
        return this;
    }

    public void showNotify(){
        viewNotify.setVisibility(VISIBLE);
    }

    public void setSubTitle(String subTitle){
        if(subtitleView != null){
            subtitleView.setText(subTitle);
        }
    }

    public void setTitle(String title){
        if(tvTabTitle != null){
            tvTabTitle.setText(title);
        }
    }

    public void hideNotify(){
        viewNotify.setVisibility(GONE);
    }

    public TabView updateSelection(boolean selected){
        if(selected){
            if(primary) {
                tvTabTitle.setTextSize(17);
            }
            tvTabTitle.setTextColor(tvTabTitle.getContext().getResources().getColor(selectedColor));
            if(subtitleView != null){
                subtitleView.setTextColor(subtitleView.getContext().getResources().getColor(selectedColor));
            }
            ivTabIcon.setVisibility(VISIBLE);
        }else{
            if(primary) {
                tvTabTitle.setTextSize(17);
            }
            tvTabTitle.setTextColor(tvTabTitle.getContext().getResources().getColor(unselectedColor));
            if(subtitleView != null){
                subtitleView.setTextColor(subtitleView.getContext().getResources().getColor(unselectedColor));
            }
            // INVISIBLE rather than GONE keeps the icon's space, so the tab's size does not change
            // between states.
            ivTabIcon.setVisibility(INVISIBLE);
        }
        return this;
    }

    public TabView setTabClickListener(OnClickListener listener){
        setOnClickListener(listener);
        return this;
    }
}
