/*
 * Binds DiscoverFragment to its inflated layout. The constructor looks up the notes text, category
 * container, stick-pics and boards views and stores them in the fragment's fields. It routes their
 * clicks to the fragment's handlers through debouncing listeners. unbind reverses this once,
 * clearing the fragment fields and the listeners; a second call throws IllegalStateException.
 */
package com.welberia.wedding.ui.discover;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
  public DiscoverFragment target;

  public View notesView;

  public View stickPicsView;

  public View boardsView;

  @UiThread
  public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
    this.target = target;

    View view;
    // The notes view is both a field and a click target. It is looked up once as a plain View,
    // cast to TextView for the field, and kept in notesView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_notes, "field 'mNotesTextView' and method 'onNotes'");
    target.mNotesTextView = Utils.castView(view, R.id.tv_notes, "field 'mNotesTextView'", TextView.class);
    notesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNotes();
      }
    });
    target.categoryContainer = Utils.findRequiredViewAsType(source, R.id.category_container, "field 'categoryContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_stick_pics, "method 'onHotWorksClick'");
    stickPicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHotWorksClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_boards, "method 'onBoardsClick'");
    boardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBoardsClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotesTextView = null;
    target.categoryContainer = null;

    notesView.setOnClickListener(null);
    notesView = null;
    stickPicsView.setOnClickListener(null);
    stickPicsView = null;
    boardsView.setOnClickListener(null);
    boardsView = null;
  }
}
