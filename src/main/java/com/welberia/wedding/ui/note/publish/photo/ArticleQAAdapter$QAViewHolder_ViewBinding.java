/*
 * Connects every QAViewHolder field to its view in the inflated entry row and disconnects them all
 * on unbind. Each lookup is required, so a row layout missing any of these ids fails as soon as
 * the holder is created, with the field named in the error. The typed lookups also reject a view
 * of the wrong class.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.welberia.wedding.R;

public class ArticleQAAdapter$QAViewHolder_ViewBinding implements Unbinder {
  public ArticleQAAdapter.QAViewHolder target;

  @UiThread
  public ArticleQAAdapter$QAViewHolder_ViewBinding(ArticleQAAdapter.QAViewHolder target,
      View source) {
    this.target = target;

    // bottomLine is used only as a plain View, so it needs no type check.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
    target.ivDeleteQa = Utils.findRequiredViewAsType(source, R.id.ivDeleteQa, "field 'ivDeleteQa'", ImageView.class);
    target.ivQAGo = Utils.findRequiredViewAsType(source, R.id.ivQAGo, "field 'ivQAGo'", ImageView.class);
    target.llQA = Utils.findRequiredViewAsType(source, R.id.llQA, "field 'llQA'", LinearLayout.class);
    target.swlQa = Utils.findRequiredViewAsType(source, R.id.swlQa, "field 'swlQa'", SwipeLayout.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleQAAdapter.QAViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call hit the check above and throw
    // instead of repeating.
    this.target = null;

    // After this, the holder no longer refers to any of the row's views.
    target.bottomLine = null;
    target.ivDeleteQa = null;
    target.ivQAGo = null;
    target.llQA = null;
    target.swlQa = null;
    target.tvAnswer = null;
    target.tvQuestion = null;
  }
}
