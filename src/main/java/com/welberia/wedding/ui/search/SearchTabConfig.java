/*
 * Describes one search result tab and carries it through a Parcel. The constructor maps the type
 * to a title string once, and getFragmentClass maps the same type to the result fragment. Any type
 * outside 1 to 4 falls to the picture tab in both. Only tabType, keyword and startPage go into the
 * Parcel; when it is read back, the constructor rebuilds titleRes from tabType.
 */
package com.welberia.wedding.ui.search;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.welberia.wedding.R;
import com.welberia.wedding.ui.search.result.ArticleSearchResultFragment;
import com.welberia.wedding.ui.search.result.BoardSearchResultFragment;
import com.welberia.wedding.ui.search.result.PicSearchResultFragment;
import com.welberia.wedding.ui.search.result.VendorSearchResultFragment;
import com.welberia.wedding.ui.search.result.WorkSearchResultFragment;

/**
 * One search result tab: its type (1 works, 2 vendors, 3 articles, 4 boards, 5 pictures), the
 * keyword it searches and the page its results start at. The type gives the tab's title and
 * fragment.
 */
public class SearchTabConfig implements Parcelable {

    public static final int TYPE_WORK = 1;
    public static final int TYPE_VENDOR = 2;
    public static final int TYPE_ARTICLE = 3;
    public static final int TYPE_BOARD = 4;
    public static final int TYPE_PIC = 5;

    public int tabType;
    public String keyword;
    public int startPage;
    /**
     * String resource id of the tab title, chosen by the constructor from tabType.
     */
    public int titleRes;

    public SearchTabConfig(int tabType, String keyword, int startPage) {
        this.tabType = tabType;
        this.keyword = keyword;
        this.startPage = startPage;
        switch (tabType) {
            case TYPE_WORK:
                titleRes = R.string.search_tab_work;
                break;
            case TYPE_VENDOR:
                titleRes = R.string.search_tab_vendor;
                break;
            case TYPE_ARTICLE:
                titleRes = R.string.search_tab_article;
                break;
            case TYPE_BOARD:
                titleRes = R.string.search_tab_board;
                break;
            // Any unknown type, such as 0 or 6, gets the picture title, which matches the fallback
            // in getFragmentClass.
            default:
                titleRes = R.string.search_tab_pic;
                break;
        }
    }

    public Class<? extends Fragment> getFragmentClass() {
        switch (tabType) {
            case TYPE_WORK:
                return WorkSearchResultFragment.class;
            case TYPE_VENDOR:
                return VendorSearchResultFragment.class;
            case TYPE_ARTICLE:
                return ArticleSearchResultFragment.class;
            case TYPE_BOARD:
                return BoardSearchResultFragment.class;
            default:
                return PicSearchResultFragment.class;
        }
    }

    /**
     * Reads the values in the order writeToParcel writes them (int, string, int); changing one
     * order without the other mixes up the fields.
     */
    public SearchTabConfig(Parcel in) {
        this(in.readInt(), in.readString(), in.readInt());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tabType);
        dest.writeString(keyword);
        dest.writeInt(startPage);
    }

    /**
     * Required by Parcelable to read a SearchTabConfig back out of a Parcel or Bundle.
     */
    public static final Creator<SearchTabConfig> CREATOR = new Creator<SearchTabConfig>() {
        @Override
        public SearchTabConfig createFromParcel(Parcel in) {
            return new SearchTabConfig(in);
        }

        @Override
        public SearchTabConfig[] newArray(int size) {
            return new SearchTabConfig[size];
        }
    };
}
