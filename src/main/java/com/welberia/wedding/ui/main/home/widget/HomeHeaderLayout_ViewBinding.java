/*
 * Connects HomeHeaderLayout's @BindView fields to views in its inflated layout and disconnects
 * them on unbind. ButterKnife.bind(this) finds this class by name and uses the one-argument
 * constructor, which searches inside the layout itself.
 */
package com.welberia.wedding.ui.main.home.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.welberia.wedding.R;

public class HomeHeaderLayout_ViewBinding implements Unbinder {
  public HomeHeaderLayout target;

  @UiThread
  public HomeHeaderLayout_ViewBinding(HomeHeaderLayout target) {
    this(target, target);
  }

  @UiThread
  public HomeHeaderLayout_ViewBinding(HomeHeaderLayout target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // layout changes surface at bind time.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    target.homeHeaderVpLine = Utils.findRequiredViewAsType(source, R.id.home_header_vp_line, "field 'homeHeaderVpLine'", LinearLayout.class);
    target.homeHeaderDecorLay = Utils.findRequiredViewAsType(source, R.id.home_header_vendors_lay, "field 'homeHeaderDecorLay'", LinearLayout.class);
    target.homeActivityLay = Utils.findRequiredViewAsType(source, R.id.home_activity_lay, "field 'homeActivityLay'", ImageView.class);
    target.decorLine = Utils.findRequiredView(source, R.id.vendors_line, "field 'decorLine'");
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeaderLayout target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the layout's references to its child views.
    target.convenientBanner = null;
    target.homeHeaderVpLine = null;
    target.homeHeaderDecorLay = null;
    target.homeActivityLay = null;
    target.decorLine = null;
    target.root = null;
  }
}
