/*
 * Shows a vendor's contact details (phone, weibo, QQ, email) and lets the user dial the phone
 * number or copy the weibo name. onCreate binds the views, attaches a ContactPresenter and asks it
 * for the contacts of the vendor id passed in the intent. The presenter calls showLoading and
 * hideLoading around the request, then showContacts, which stores the list and runs bindContacts.
 * bindContacts fills the rows, hides every row whose type had no non-empty entry, and shows the
 * no-contact text when all four are missing. phoneName and weiboName carry the bound values over
 * to onClick.
 */
package com.welberia.wedding.ui.vendor.contact;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.common.AppManager;
import com.welberia.wedding.common.ui.BaseActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.user.VendorContact;
import com.welberia.wedding.util.UIUtil;

import java.util.List;

public class ContactActivity extends BaseActivity implements View.OnClickListener, ContactContract.View {

    @BindView(R.id.content_header_left_img)
    public ImageView contentHeaderLeftImg;
    @BindView(R.id.content_header_center_text)
    public TextView contentHeaderCenterText;
    @BindView(R.id.content_header_tv_cancel)
    public TextView contentHeaderTvCancel;
    @BindView(R.id.content_header_right_img)
    public ImageView contentHeaderRightImg;
    @BindView(R.id.header_line)
    public LinearLayout headerLine;
    @BindView(R.id.header_lay)
    public RelativeLayout headerLay;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.tv_weibo)
    public TextView tvWeibo;
    @BindView(R.id.tv_qq)
    public TextView tvQq;
    @BindView(R.id.tv_email)
    public TextView tvEmail;
    @BindView(R.id.root)
    public LinearLayout root;
    @BindView(R.id.phone_lay)
    public RelativeLayout phoneLay;
    @BindView(R.id.weibo_lay)
    public RelativeLayout weiboLay;
    @BindView(R.id.qq_lay)
    public RelativeLayout qqLay;
    @BindView(R.id.email_lay)
    public RelativeLayout emailLay;
    @BindView(R.id.tv_no_contact)
    public TextView tvNoContact;

    // Indexed as phone, weibo, QQ, email
    public boolean[] contactFound = {false, false, false, false};

    public List<VendorContact> contacts;
    public ContactContract.Presenter presenter;
    /**
     * Kept after binding so onClick can dial this value; weiboName is kept likewise so it can be
     * copied.
     */
    public String phoneName;
    public String weiboName;
    public int vendorId;

    /**
     * Needs contacts to be non-null and the views already bound. Entries are read in list order,
     * so when a type repeats, a later non-empty entry replaces the text set by an earlier one.
     */
    private void bindContacts() {
        for (int i = 0; i < contacts.size(); i++) {
            VendorContact contact = contacts.get(i);
            // Types that match none of the four cases are skipped and leave no trace in
            // contactFound.
            switch (contact.type) {
                case "phone":
                    this.phoneName = contact.name;
                    if (!phoneName.isEmpty()) {
                        // htmlEncode escapes the name so characters such as < or & show as text
                        // instead of being parsed as markup by Html.fromHtml; only the fixed label
                        // between the brackets gets the second colour.
                        tvPhone.setText(Html.fromHtml("<font color='#959595'>" + TextUtils.htmlEncode(phoneName) + "(" + "</font>"
                                + "<font color='#ff7066'>" + "电话咨询" + "</font>"
                                + "<font color='#959595'>" + "）" + "</font>"));
                        // Set only for a non-empty name, so an entry with an empty name counts as
                        // missing and its row gets hidden below.
                        contactFound[0] = true;
                    }
                    break;
                case "微博":
                    this.weiboName = contact.name;
                    if (!weiboName.isEmpty()) {
                        tvWeibo.setText(Html.fromHtml("<font color='#959595'>" + TextUtils.htmlEncode(weiboName) + "(" + "</font>"
                                + "<font color='#ff7066'>" + "复制名称" + "</font>"
                                + "<font color='#959595'>" + "）" + "</font>"));
                        contactFound[1] = true;
                    }
                    break;
                case "QQ":
                    String qqName = contact.name;
                    if (!qqName.isEmpty()) {
                        // QQ and email are shown as plain text and their rows have no click
                        // handling.
                        tvQq.setText(qqName);
                        contactFound[2] = true;
                    }
                    break;
                case "邮箱":
                    String email = contact.name;
                    if (!email.isEmpty()) {
                        tvEmail.setText(email);
                        contactFound[3] = true;
                    }
                    break;
            }
        }

        // Each false flag hides the matching row. For example, a list holding only a non-empty
        // phone entry gives {true, false, false, false}, so the weibo, QQ and email rows go and
        // only the phone row stays.
        for (int i = 0; i < contactFound.length; i++) {
            if (!contactFound[i]) {
                switch (i) {
                    case 0:
                        phoneLay.setVisibility(View.GONE);
                        break;
                    case 1:
                        weiboLay.setVisibility(View.GONE);
                        break;
                    case 2:
                        qqLay.setVisibility(View.GONE);
                        break;
                    case 3:
                        emailLay.setVisibility(View.GONE);
                        break;
                }
            }
        }
        // By this point the loop above has already hidden every row, so what this block adds is
        // making tvNoContact visible.
        if (!contactFound[0] && !contactFound[1] && !contactFound[2] && !contactFound[3]) {
            tvNoContact.setVisibility(View.VISIBLE);
            phoneLay.setVisibility(View.GONE);
            weiboLay.setVisibility(View.GONE);
            qqLay.setVisibility(View.GONE);
            emailLay.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContacts(boolean success, List<VendorContact> contacts, Throwable e) {
        // On failure the list is not stored and the rows keep their layout state; only a toast is
        // shown.
        if (success) {
            this.contacts = contacts;
            bindContacts();
        } else {
            UIUtil.showToast(this,"服务器数据获取失败");
        }
    }

    public void initHeader() {
        contentHeaderCenterText.setText("联系商家");
    }

    @Override
    public void hideLoading() {
        // Reverses showLoading: the content reappears and the loading dialog is dismissed.
        root.setVisibility(View.VISIBLE);
        UIUtil.dismissLoading();
    }

    public void initContentView() {
        // Must run before any other init step, because ButterKnife.bind is what fills the
        // @BindView fields the later steps use.
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
    }

    public void initListeners() {
        contentHeaderLeftImg.setOnClickListener(this);
        phoneLay.setOnClickListener(this);
        weiboLay.setOnClickListener(this);
    }

    @Override
    public void showLoading() {
        root.setVisibility(View.GONE);
        UIUtil.showLoading(this, "数据加载中...", false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_header_left_img:
                finish();
                break;
            case R.id.phone_lay:
                // ACTION_DIAL opens the dialer with the number filled in and does not place the
                // call. The row can only be tapped while visible, which requires a non-empty phone
                // entry.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneName));
                startActivity(intent);
                break;
            case R.id.weibo_lay:
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("text", weiboName));
                UIUtil.showToast(this, "已复制到剪切板");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BarUtils.setStatusBarLightMode(this, true);
        app = (WApplication) getApplication();
        AppManager.getInstance().addActivity(this);

        initContentView();
        initHeader();

        // Falls back to 0 when the intent carries no "id" extra.
        vendorId = getIntent().getIntExtra("id", 0);
        presenter = new ContactPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        // The view is attached before loading because the presenter's pipeline calls
        // view.showLoading as soon as it subscribes.
        presenter.attachView(this);
        presenter.loadContacts(vendorId);

        initListeners();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

}
