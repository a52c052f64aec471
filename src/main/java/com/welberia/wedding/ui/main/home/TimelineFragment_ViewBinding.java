/*
 * Binds the timeline fragment's seven view fields and three header click handlers to the views of
 * an inflated layout, and undoes both in unbind. Each lookup is required, so a missing id or a
 * view of the wrong type fails at bind time, with the quoted field or method name in the message.
 * The clicked views are kept in fields so that unbind can remove their listeners. unbind clears
 * the target first, so it may run only once.
 */
package com.welberia.wedding.ui.main.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class TimelineFragment_ViewBinding implements Unbinder {
  public TimelineFragment target;

  /**
   * Kept so unbind can detach the city-selector click listener.
   */
  public View leftLayView;

  public View searchView;

  public View conversationView;

  @UiThread
  public TimelineFragment_ViewBinding(final TimelineFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.homeFragment_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'loadingView'", ProgressBar.class);
    target.contentHeaderLeftText = Utils.findRequiredViewAsType(source, R.id.content_header_left_text, "field 'contentHeaderLeftText'", TextView.class);
    target.contentHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'", ImageView.class);
    target.contentHeaderRightImgFlag = Utils.findRequiredViewAsType(source, R.id.content_header_right_img_flag, "field 'contentHeaderRightImgFlag'", TextView.class);
    target.noNetworkLay = Utils.findRequiredViewAsType(source, R.id.home_no_network_lay, "field 'noNetworkLay'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.content_header_left_lay, "method 'onSelectCityClick'");
    leftLayView = view;
    // The debouncing listener drops repeated taps that arrive before the next frame, so a fast
    // double tap does not open the city screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectCityClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_header_center_edit, "method 'onSearchClick'");
    searchView = view;
    // Same debouncing applies to the search field, which starts the search screen through the
    // fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.content_header_right_img, "method 'onConversationClick'");
    conversationView = view;
    // The conversation icon routes through onConversationClick, which chooses between the
    // conversation list and login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConversationClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment target = this.target;
    // A second call fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.loadingView = null;
    target.contentHeaderLeftText = null;
    target.contentHeaderLeftImg = null;
    target.contentHeaderRightImgFlag = null;
    target.noNetworkLay = null;

    // Listeners are removed so these views no longer call into the fragment after unbinding.
    leftLayView.setOnClickListener(null);
    leftLayView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    conversationView.setOnClickListener(null);
    conversationView = null;
  }
}
