package com.welberia.wedding.ui.search;

/**
 * Posted by {@link SearchResultPagersFragment} when the selected tab or the keyword changes.
 */
public class SearchEvent {
    /**
     * Type of the selected tab, from its SearchTabConfig.
     */
    public int tabType;
    public String keyword;
}
