/*
 * Binds the title view and wires both the back icon and the shade view to onBackClick, then undoes
 * all of it on unbind. The two clickable views are kept in fields so unbind can clear their
 * listeners; the one-argument constructor binds against the window's decor view.
 */
package com.welberia.wedding.ui.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class PublicCommentActivity_ViewBinding implements Unbinder {
  public PublicCommentActivity target;

  public View backView;

  public View shadeView;

  @UiThread
  public PublicCommentActivity_ViewBinding(PublicCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicCommentActivity_ViewBinding(final PublicCommentActivity target, View source) {
    this.target = target;

    View view;
    target.vhTvTitle = Utils.findRequiredViewAsType(source, R.id.vh_tv_title, "field 'vhTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vh_iv_back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener suppresses a rapid second click, so a quick double tap reaches
    // onBackClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
    // Same handler on a second view, so tapping the shade also closes the screen.
    view = Utils.findRequiredView(source, R.id.v_shade, "method 'onBackClick'");
    shadeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicCommentActivity target = this.target;
    // Throws on a second call, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vhTvTitle = null;

    // Removing the listeners drops the views' hold on the activity, which the anonymous listeners
    // capture through target.
    backView.setOnClickListener(null);
    backView = null;
    shadeView.setOnClickListener(null);
    shadeView = null;
  }
}
