/*
 * Finds the three views UserCoversActivity uses by their ids and stores them in its fields; unbind
 * clears them again.
 */
package com.welberia.wedding.ui.my.cover;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class UserCoversActivity_ViewBinding implements Unbinder {
  public UserCoversActivity target;

  @UiThread
  public UserCoversActivity_ViewBinding(UserCoversActivity target) {
    // The activity's window decor view serves as the root under which the ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserCoversActivity_ViewBinding(UserCoversActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and it names
    // the field in the message.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTitleView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'loadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserCoversActivity target = this.target;
    // Bindings can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mRecyclerView = null;
    target.loadingView = null;
  }
}
