/*
 * Connects a SearchActivity to its layout. The constructor finds each required view by id, stores
 * it in the activity's fields, and hooks four clickable views to the activity's handler methods.
 * The one-argument constructor searches from the window's decor view. unbind undoes this by
 * setting the activity's fields to null and removing the listeners. It uses the view references
 * kept here, because the activity's own fields are cleared first.
 */
package com.welberia.wedding.ui.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.TagsLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind throws.
   */
  public SearchActivity target;

  public View deleteView;

  public View backView;

  public View searchView;

  public View clearHistoriesView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // ivDelete is both a field and a click target. It is fetched once as a View, then cast for the
    // field, and the same view gets the listener.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDeleteClick'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    // The debouncing listener ignores a click that comes right after another one that is still
    // being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.mHistoryKeywordsTagsLayout = Utils.findRequiredViewAsType(source, R.id.historyKeywords, "field 'mHistoryKeywordsTagsLayout'", TagsLayout.class);
    target.historyKeywordsHeader = Utils.findRequiredViewAsType(source, R.id.historyKeywordsHeader, "field 'historyKeywordsHeader'", RelativeLayout.class);
    target.mHotKeywordsTagsLayout = Utils.findRequiredViewAsType(source, R.id.hotKeywords, "field 'mHotKeywordsTagsLayout'", TagsLayout.class);
    // ivBack, tvSearch and ivClearHistories are only click targets, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivClearHistories, "method 'onClearHistories'");
    clearHistoriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistories();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.ivDelete = null;
    target.mHistoryKeywordsTagsLayout = null;
    target.historyKeywordsHeader = null;
    target.mHotKeywordsTagsLayout = null;

    // Each of the four listeners is removed through the kept view reference, and that reference is
    // then set to null.
    deleteView.setOnClickListener(null);
    deleteView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    clearHistoriesView.setOnClickListener(null);
    clearHistoriesView = null;
  }
}
