/*
 * Looks up a BaseWebActivity's toolbar and container views by id, stores them in its fields, and
 * clears those fields on unbind.
 */
package com.welberia.wedding.common.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class BaseWebActivity_ViewBinding implements Unbinder {
  public BaseWebActivity target;

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity target) {
    // Uses the window's decor view as the search root, so every id below is looked up across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseWebActivity_ViewBinding(BaseWebActivity source, View view) {
    this.target = source;

    // Each lookup throws if the id is absent or the view has the wrong type, and the string names
    // the field in that error.
    source.mLinearLayout = Utils.findRequiredViewAsType(view, R.id.container, "field 'mLinearLayout'", LinearLayout.class);
    source.mBackImageView = Utils.findRequiredViewAsType(view, R.id.ivBack, "field 'mBackImageView'", ImageView.class);
    source.mLineView = Utils.findRequiredView(view, R.id.view_line, "field 'mLineView'");
    source.mFinishImageView = Utils.findRequiredViewAsType(view, R.id.ivFinish, "field 'mFinishImageView'", ImageView.class);
    source.mTitleTextView = Utils.findRequiredViewAsType(view, R.id.toolbar_title, "field 'mTitleTextView'", TextView.class);
    source.mMoreImageView = Utils.findRequiredViewAsType(view, R.id.iv_more, "field 'mMoreImageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseWebActivity target = this.target;
    // A second unbind throws; target is nulled before the fields so the binding keeps no reference
    // to the activity afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;
    target.mBackImageView = null;
    target.mLineView = null;
    target.mFinishImageView = null;
    target.mTitleTextView = null;
    target.mMoreImageView = null;
  }
}
