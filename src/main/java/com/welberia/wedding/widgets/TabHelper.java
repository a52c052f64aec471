/*
 * Builds TabLayout tabs whose custom views are TabView instances and keeps their look in step with
 * selection. Every setup path either fills tabs already present or clears the layout and adds one
 * tab per title, paints index 0 as selected by hand, and then attaches an OnTabSelectedListener
 * that calls updateSelection on the newly selected and unselected TabViews. The convenience
 * overloads only fill in defaults (gray and colorAccent colour resources, no click listener, no
 * typeface) before delegating. Each call adds another selection listener, so repeated calls on one
 * TabLayout leave several listeners updating the same views.
 */
package com.welberia.wedding.widgets;

import android.graphics.Typeface;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.welberia.wedding.R;

import java.util.List;

public class TabHelper {

    /**
     * Requires the TabLayout to already hold at least titles.size() tabs, since getTabAt returns
     * null past the end and the call on it then fails, and subtitles to be at least as long as
     * titles; layoutId must contain the views TabView binds. No tabs are added or removed here.
     */
    public static void setCustomTabViews(final TabLayout tabLayout, List<String> titles, List<String> subtitles, int layoutId){
        TabLayout.Tab tab;
        for(int i = 0; i < titles.size(); i++){
            tab = tabLayout.getTabAt(i);
            // Index 0 is painted as selected on the assumption that it is the current tab; the
            // listener added below only reacts to later selection changes.
            tab.setCustomView(new TabView(tabLayout.getContext(), i, titles.get(i), subtitles.get(i), layoutId).updateSelection(i == 0));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The cast assumes every tab in the layout carries a TabView custom view; a tab
                // with another view or none fails here or on the next line.
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(false);
            }
        });
    }

    public static void setupTabsWithDefaultColors(TabLayout tabLayout, List<String> titles, boolean primary){
        // This default path goes through the typeface variant with a null typeface, while
        // setupTabs goes through the coloured variant; both end up with gray and colorAccent.
        setupTypefaceTabsWithListener(tabLayout, titles, primary, R.color.gray, R.color.colorAccent, null, null);
    }

    /**
     * Fills tabs that already exist, like setCustomTabViews, but each TabView is inflated from
     * tabLayoutId with the given text colour resources, stored before inflation so updateSelection
     * uses them, and gets listener as its click handler.
     */
    public static void setupIconTabs(final TabLayout tabLayout, List<String> titles, int unselectedTabColor, int selectedTabColor, int tabLayoutId, View.OnClickListener listener){
        for(int i = 0; i < titles.size(); i++){
            TabView tabView = new TabView(tabLayout.getContext(), i, titles.get(i), true, null, tabLayoutId, unselectedTabColor, selectedTabColor);
            tabView.setTabClickListener(listener);
            tabLayout.getTabAt(i).setCustomView(tabView.updateSelection(i == 0));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(false);
            }
        });
    }

    public static void setupColoredTabs(TabLayout tabLayout, List<String> titles, boolean primary, int unselectedColor, int selectedColor){
        setupColoredTabsWithListener(tabLayout, titles, primary, unselectedColor, selectedColor, null);
    }

    public static void setupTabs(TabLayout tabLayout, List<String> titles, boolean primary){
        setupTabsWithListener(tabLayout, titles, primary, null);
    }

    public static void setupTabsWithListener(TabLayout tabLayout, List<String> titles, boolean primary, View.OnClickListener listener){
        setupColoredTabsWithListener(tabLayout, titles, primary, R.color.gray, R.color.colorAccent, listener);
    }

    public static void setupColoredTabsWithListener(TabLayout tabLayout, List<String> titles, boolean primary, int unselectedColor, int selectedColor, View.OnClickListener listener){
        // Existing tabs are removed first, so titles fully defines the tab set; the two loops
        // differ only in whether setTabClickListener is called.
        tabLayout.removeAllTabs();
        if(listener != null){
            for(int i = 0; i < titles.size(); i++){
                TabLayout.Tab tab = tabLayout.newTab();
                // setTabColors must run before updateSelection because the latter reads the colour
                // resource ids; each chained call returns the same TabView, so setCustomView
                // receives the configured view. The tab's own text is set to the title as well.
                tab.setCustomView(
                        new TabView(tabLayout.getContext(), i, titles.get(i), primary, null)
                                .setTabColors(unselectedColor, selectedColor)
                                .updateSelection(i == 0)
                                .setTabClickListener(listener)
                ).setText(titles.get(i));
                // The first tab added to the emptied layout becomes TabLayout's selected tab,
                // matching the i == 0 state painted above; the selection listener is attached only
                // after the loop, so this initial selection does not go through it.
                tabLayout.addTab(tab);
            }
        }else {
            for (int i = 0; i < titles.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(
                        new TabView(tabLayout.getContext(), i, titles.get(i), primary, null)
                                .setTabColors(unselectedColor, selectedColor)
                                .updateSelection(i == 0)
                ).setText(titles.get(i));
                tabLayout.addTab(tab);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(false);
            }
        });
    }

    public static void setupTypefaceTabs(TabLayout tabLayout, List<String> titles, boolean primary, int unselectedColor, int selectedColor, Typeface typeface){
        setupTypefaceTabsWithListener(tabLayout, titles, primary, unselectedColor, selectedColor, null, typeface);
    }

    public static void setupTypefaceTabsWithListener(TabLayout tabLayout, List<String> titles, boolean primary, int unselectedColor, int selectedColor, View.OnClickListener listener, Typeface typeface){
        tabLayout.removeAllTabs();
        if(listener != null){
            for(int i = 0; i < titles.size(); i++){
                TabLayout.Tab tab = tabLayout.newTab();
                // Same as the coloured variant, except that the typeface is handed to TabView and
                // the tab text is set before the custom view.
                tab.setText(titles.get(i)).setCustomView(
                        new TabView(tabLayout.getContext(), i, titles.get(i), primary, typeface)
                                .setTabColors(unselectedColor, selectedColor)
                                .updateSelection(i == 0)
                                .setTabClickListener(listener)
                );
                tabLayout.addTab(tab);
            }
        }else{
            for(int i = 0; i < titles.size(); i++){
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(titles.get(i)).setCustomView(
                        new TabView(tabLayout.getContext(), i, titles.get(i), primary, typeface)
                                .setTabColors(unselectedColor, selectedColor)
                                .updateSelection(i == 0)
                );
                tabLayout.addTab(tab);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(false);
            }
        });
    }

    public static void setupSubtitledTabs(TabLayout tabLayout, List<String> titles, List<String> subtitles){
        setupSubtitledTabsWithListener(tabLayout, titles, subtitles, null);
    }

    /**
     * Tabs come from layout_tab_subtitle; subtitles must have at least as many entries as titles,
     * and the TabViews keep their default gray and colorAccent colours since no setTabColors call
     * is made.
     */
    public static void setupSubtitledTabsWithListener(TabLayout tabLayout, List<String> titles, List<String> subtitles, View.OnClickListener listener){
        tabLayout.removeAllTabs();
        if(listener != null){
            for(int i = 0; i < titles.size(); i++){
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(titles.get(i)).setCustomView(
                        new TabView(tabLayout.getContext(), i, titles.get(i), subtitles.get(i))
                                .updateSelection(i == 0)
                                .setTabClickListener(listener)
                );
                tabLayout.addTab(tab);
            }
        }else {
            for (int i = 0; i < titles.size(); i++) {
                TabLayout.Tab tab = tabLayout.newTab();
                tab.setText(titles.get(i)).setCustomView(
                        new TabView(tabLayout.getContext(), i, titles.get(i), subtitles.get(i))
                                .updateSelection(i == 0)
                );
                tabLayout.addTab(tab);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabView v = (TabView)tab.getCustomView();
                v.updateSelection(false);
            }
        });
    }
}
