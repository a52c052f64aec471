/*
 * Finds ReportActivity's title, send button, subtitle, text field, radio group and report link in
 * a view tree and stores them in the activity's fields. Clicks on the send button and the link are
 * routed to the activity's handlers. unbind reverses this by clearing the fields and removing the
 * listeners.
 */
package com.welberia.wedding.ui.report;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class ReportActivity_ViewBinding implements Unbinder {
  public ReportActivity activity;

  public View reportShouldNowView;

  public View rightButtonView;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity activity) {
    // This form searches the window's decor view, so the layout must already be set with
    // setContentView.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity activity, View source) {
    this.activity = activity;

    // Each required lookup fails when the id is missing from the layout. The quoted text names the
    // field and method in that error.
    activity.titleText = Utils.findRequiredViewAsType(source, R.id.vh_tv_title, "field 'titleText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.vh_tv_right, "field 'titleRightBtn' and method 'onRightButtonClick'");
    activity.titleRightBtn = Utils.castView(view, R.id.vh_tv_right, "field 'titleRightBtn'", TextView.class);
    rightButtonView = view;
    // DebouncingOnClickListener drops a tap that follows another too closely. This is a second
    // guard against double sends, beside disableSubmit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onRightButtonClick(v);
      }
    });
    activity.tv_subtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tv_subtitle'", TextView.class);
    activity.et_intro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'et_intro'", EditText.class);
    activity.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.report_should_now, "field 'report_should_now' and method 'onReportShouldNowClick'");
    activity.report_should_now = Utils.castView(view, R.id.report_should_now, "field 'report_should_now'", TextView.class);
    reportShouldNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onReportShouldNowClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReportActivity activity = this.activity;
    // A second unbind throws, because the first one clears the activity reference.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.titleText = null;
    activity.titleRightBtn = null;
    activity.tv_subtitle = null;
    activity.et_intro = null;
    activity.rg_sex = null;
    activity.report_should_now = null;

    // Removing the listeners stops the detached views from holding this binding and, through it,
    // the activity.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;
    reportShouldNowView.setOnClickListener(null);
    reportShouldNowView = null;
  }
}
