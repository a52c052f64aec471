/*
 * Builds a screen where the user either sends app feedback or reports a comment, chosen by the
 * injected fromSetting extra. onCreate first injects the route extras and fills two fixed type
 * lists. It then sets the titles and hints, and builds one radio button per type; tapping a button
 * records its type code in selectedType. The send button checks the text, locks itself and passes
 * content, type, origin, comment id and version strings to the presenter. The presenter's success
 * or failure callback unlocks the button again.
 */
package com.welberia.wedding.ui.report;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.cache.SettingCache;
import com.welberia.wedding.common.ui.activity.BaseLifeCycleActivity;
import com.welberia.wedding.data.RemoteRepository;
import com.welberia.wedding.data.model.AppInfo;
import com.welberia.wedding.router.RouterHelper;
import com.welberia.wedding.util.InputMethodUtil;
import com.welberia.wedding.util.SwipeBackUtil;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/report/add")
public class ReportActivity extends BaseLifeCycleActivity implements ReportContract.View {

    /**
     * These key strings match the literal extra names that ARouter's injector reads: "from",
     * "commentId" and "fromSetting".
     */
    public static final String FROM_KEY = "from";
    public static final String COMMENT_ID_KEY = "commentId";
    public static final String FROM_SETTING_KEY = "fromSetting";

    /**
     * 传递过来的 类型
     */
    @Autowired
    public String from;
    /**
     * 传递过来的 评论ID
     */
    @Autowired
    public int commentId;
    /**
     * 是从设置页面过来的，随时 反馈问题
     */
    @Autowired
    public boolean fromSetting;

    @BindView(R.id.vh_tv_title)
    public TextView titleText;
    @BindView(R.id.vh_tv_right)
    public TextView titleRightBtn;
    @BindView(R.id.tv_subtitle)
    public TextView tv_subtitle;
    @BindView(R.id.et_intro)
    public EditText et_intro;
    @BindView(R.id.rg_sex)
    public RadioGroup rg_sex;
    @BindView(R.id.report_should_now)
    public TextView report_should_now;

    /**
     * Type code sent with the report. It is set to the first list entry's code when the buttons
     * are built, and after that it changes only when a button is clicked.
     */
    public int selectedType = 0;
    /**
     * 反馈类型
     */
    public List<AppInfo.TypeBean> feedbackTypes = new ArrayList<>();
    /**
     * 举报理由
     */
    public List<AppInfo.TypeBean> reportReasons = new ArrayList<>();
    public AppInfo appInfo;

    public ReportContract.Presenter presenter;


    /**
     * Adds one RadioButton per entry to rg_sex, all sharing one LayoutParams whose height is five
     * times the padding. Each button carries its TypeBean as tag and writes that type code into
     * selectedType on click. The list needs at least two entries: get(0) fails on an empty list,
     * and getChildAt(1) returns null with fewer than two buttons.
     */
    private void populateTypeButtons(List<AppInfo.TypeBean> reportReasons) {
        int padding = ConvertUtils.dp2px(10.0F);//padding of a button
        int height = padding * 5;
        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                RadioGroup.LayoutParams.MATCH_PARENT, height);

        // A send made without any tap carries the first entry's code, for example 1 for the report
        // reasons.
        selectedType = reportReasons.get(0).getType();

        for (int i = 0; i < reportReasons.size(); i++) {
            final AppInfo.TypeBean type = reportReasons.get(i);
            RadioButton button = new RadioButton(this);
            button.setLayoutParams(layoutParams);
            button.setBackgroundResource(R.drawable.bg_white_frame_bottom_gray);
            button.setButtonDrawable(R.drawable.selector_checkbox_dot);
            button.setPadding(padding, 0, 0, 0);
            button.setTextColor(getResources().getColor(R.color.gray_dark));
            button.setTextSize(14);
            button.setTag(type);
            button.setText(type.getValue());
            button.setOnClickListener(view -> {
                selectedType = type.getType();
            });
            rg_sex.addView(button);
        }
        ((RadioButton) rg_sex.getChildAt(0)).setChecked(true);
    }

    /**
     * Undoes disableSubmit; it is called after an empty-content rejection and from both presenter
     * callbacks.
     */
    private void enableSubmit() {
        titleRightBtn.setClickable(true);
        titleRightBtn.setTextColor(getResources().getColor(R.color.black));
    }

    private void disableSubmit() {
        titleRightBtn.setClickable(false);
        titleRightBtn.setTextColor(getResources().getColor(R.color.gray));
    }

    @OnClick(R.id.vh_tv_right)
    public void onRightButtonClick(View v) {
        // Locking before the check blocks a second send while a request is in flight. The
        // empty-content exit unlocks the button at once; a submitted request unlocks it only
        // through onSubmitSuccess or onSubmitFailed.
        disableSubmit();

        String content = et_intro.getText().toString();
        // Only a zero length is rejected, so text made only of spaces is sent as it is.
        if (content.length() == 0) {
            ToastUtils.showShort("发送内容不能为空！");
            enableSubmit();
            et_intro.requestFocus();
            InputMethodUtil.showSoftInput(this);
            return;
        }

        // Both version strings are read fresh on each send and go out with the fixed platform
        // value "android".
        String osVersion = Build.VERSION.RELEASE;
        String appVersion = AppUtils.getAppVersionName();

        submitReport(content, selectedType, from, osVersion, appVersion);
    }

    @OnClick(R.id.report_should_now)
    public void onReportShouldNowClick(View v) {
        RouterHelper.navigateToReportFrom(this, "https://m.wedding.example/pages/report.html");
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceStates) {
        super.onCreate(savedInstanceStates);
        setContentView(R.layout.activity_report);
        SwipeBackUtil.setSwipeBackEnabled(this, false);
        // Injection must run before setupViews, which branches on fromSetting, and before any
        // send, which reads from and commentId.
        ARouter.getInstance().inject(this);
        initTypeLists();
        setupViews();
        // Sends start only from a later click, so the presenter is already attached when one runs.
        presenter = new ReportPresenter(RemoteRepository.getInstance(this).getWeddingApi());
        presenter.attachView(this);
    }

    /**
     * 配置反馈类型和举报理由
     */
    public void initTypeLists() {
        feedbackTypes.add(new AppInfo.TypeBean(21, "功能需求"));
        feedbackTypes.add(new AppInfo.TypeBean(22, "报告错误"));
        feedbackTypes.add(new AppInfo.TypeBean(23, "选题建议"));
        feedbackTypes.add(new AppInfo.TypeBean(24, "其他"));

        reportReasons.add(new AppInfo.TypeBean(1, "图片盗用"));
        reportReasons.add(new AppInfo.TypeBean(2, "广告骚扰"));
        reportReasons.add(new AppInfo.TypeBean(3, "人身攻击"));
        reportReasons.add(new AppInfo.TypeBean(4, "政治敏感"));
        reportReasons.add(new AppInfo.TypeBean(5, "侵权举报（诽谤、抄袭、冒用等）"));
        reportReasons.add(new AppInfo.TypeBean(6, "违法信息（暴力恐怖、违禁品等）"));
        reportReasons.add(new AppInfo.TypeBean(7, "其它"));
    }

    public void setupViews() {
        titleRightBtn.setText("发送");
        titleRightBtn.setVisibility(View.VISIBLE);

        // True gives the feedback wording. False gives the report wording and also shows the
        // report_should_now link.
        if (fromSetting) {
            titleText.setText("意见反馈");
            tv_subtitle.setText("反馈类型");
            et_intro.setHint("记得留下你的联系方式哦：）");
        } else {
            titleText.setText("我要举报");
            tv_subtitle.setText("举报原因");
            et_intro.setHint("简要阐述举报的理由");
            report_should_now.setVisibility(View.VISIBLE);
        }

        appInfo = SettingCache.getInstance().getAppInfo();
        // Without cached AppInfo no type buttons are created, and selectedType stays 0.
        if (appInfo == null) return;

        if (fromSetting) {
            populateTypeButtons(feedbackTypes);
        } else {
            populateTypeButtons(reportReasons);
        }
    }


    /**
     * commentId is the injected extra; it keeps its default of 0 when the caller passed none.
     */
    public void submitReport(String content, int selectedType, String from, String osVersion, String appVersion) {
        presenter.addReport(content, selectedType, from, commentId, "android", osVersion, appVersion);
    }

    @Override
    public void onSubmitSuccess() {
        ToastUtils.showShort("发送成功！");
        enableSubmit();
        // On success the screen closes. On failure the text stays in place so the user can send
        // again.
        finish();
    }

    @Override
    public void onSubmitFailed(Throwable throwable) {
        ToastUtils.showShort("发送失败！");
        enableSubmit();
    }
}
