/*
 * Fills each of ContactActivity's bound view fields by looking up its id in a source view and
 * checking the view's type, then clears them all again on unbind. The one-argument constructor
 * searches the activity's whole window. Lookups run in field order, and each one requires its view
 * to exist with the stated class. unbind nulls the stored target first and then every field it had
 * set. Because target is null after that, a second unbind call throws instead of clearing twice.
 */
package com.welberia.wedding.ui.vendor.contact;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;

public class ContactActivity_ViewBinding implements Unbinder {
    public ContactActivity target;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target) {
        // The window's decor view holds the whole content tree, so every id in the activity layout
        // can be found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another class; the
        // quoted field name is used in that error message.
        target.contentHeaderLeftImg = Utils.findRequiredViewAsType(source, R.id.content_header_left_img, "field 'contentHeaderLeftImg'", ImageView.class);
        target.contentHeaderCenterText = Utils.findRequiredViewAsType(source, R.id.content_header_center_text, "field 'contentHeaderCenterText'", TextView.class);
        target.contentHeaderTvCancel = Utils.findRequiredViewAsType(source, R.id.content_header_tv_cancel, "field 'contentHeaderTvCancel'", TextView.class);
        target.contentHeaderRightImg = Utils.findRequiredViewAsType(source, R.id.content_header_right_img, "field 'contentHeaderRightImg'", ImageView.class);
        target.headerLine = Utils.findRequiredViewAsType(source, R.id.header_line, "field 'headerLine'", LinearLayout.class);
        target.headerLay = Utils.findRequiredViewAsType(source, R.id.header_lay, "field 'headerLay'", RelativeLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvWeibo = Utils.findRequiredViewAsType(source, R.id.tv_weibo, "field 'tvWeibo'", TextView.class);
        target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.phoneLay = Utils.findRequiredViewAsType(source, R.id.phone_lay, "field 'phoneLay'", RelativeLayout.class);
        target.weiboLay = Utils.findRequiredViewAsType(source, R.id.weibo_lay, "field 'weiboLay'", RelativeLayout.class);
        target.qqLay = Utils.findRequiredViewAsType(source, R.id.qq_lay, "field 'qqLay'", RelativeLayout.class);
        target.emailLay = Utils.findRequiredViewAsType(source, R.id.email_lay, "field 'emailLay'", RelativeLayout.class);
        target.tvNoContact = Utils.findRequiredViewAsType(source, R.id.tv_no_contact, "field 'tvNoContact'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // A second unbind finds target already null and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so the binding no longer holds
        // the activity.
        this.target = null;

        target.contentHeaderLeftImg = null;
        target.contentHeaderCenterText = null;
        target.contentHeaderTvCancel = null;
        target.contentHeaderRightImg = null;
        target.headerLine = null;
        target.headerLay = null;
        target.tvPhone = null;
        target.tvWeibo = null;
        target.tvQq = null;
        target.tvEmail = null;
        target.root = null;
        target.phoneLay = null;
        target.weiboLay = null;
        target.qqLay = null;
        target.emailLay = null;
        target.tvNoContact = null;
    }
}
