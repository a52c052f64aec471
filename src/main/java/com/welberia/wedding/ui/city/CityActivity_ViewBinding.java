/*
 * Fills CityActivity's four view fields from a view hierarchy and clears them again on unbind.
 * Each field is looked up by id and cast to its declared type; the one-argument constructor uses
 * the activity window's decor view as the root.
 */
package com.welberia.wedding.ui.city;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class CityActivity_ViewBinding implements Unbinder {
  public CityActivity target;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(CityActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this fail, with the quoted field name in the
    // error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.activity_city_recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.activityCityBtnBack = Utils.findRequiredViewAsType(source, R.id.content_header_left_img, "field 'activityCityBtnBack'", ImageView.class);
    target.contentHeader = Utils.findRequiredViewAsType(source, R.id.content_header, "field 'contentHeader'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityActivity target = this.target;
    // A second unbind throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.activityCityBtnBack = null;
    target.contentHeader = null;
    target.root = null;
  }
}
