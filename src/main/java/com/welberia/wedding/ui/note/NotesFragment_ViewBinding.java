/*
 * Connects NotesFragment's layout to its click handler. The constructor finds the required publish
 * button and routes its clicks to onWriteNote through a debouncing listener, and unbind clears
 * that listener and the view reference before the parent bindings are released.
 */
package com.welberia.wedding.ui.note;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.mvp.RefreshListWithTitleFragment_ViewBinding;

public class NotesFragment_ViewBinding extends RefreshListWithTitleFragment_ViewBinding {
  public NotesFragment target;

  public View fabPublishPanel;

  @UiThread
  public NotesFragment_ViewBinding(NotesFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fab_publish_panel, "method 'onWriteNote'");
    fabPublishPanel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWriteNote(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, because the first call clears target.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    this.fabPublishPanel.setOnClickListener(null);
    this.fabPublishPanel = null;

    super.unbind();
  }
}
