package com.welberia.wedding.core.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ConvertUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.core.ui.model.MenuViewModel;
import com.welberia.wedding.messages.MsgNoticeManager;
import com.welberia.wedding.util.IconUtils;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Top bar whose back and more buttons route through onClick, which ignores taps closer together
 * than CLICK_INTERVAL. It registers with MsgNoticeManager while attached so the unread dot stays
 * current.
 */
public class MoreMenuTopBar extends RelativeLayout implements View.OnClickListener,
        MsgNoticeManager.MsgCallback {

    public static final int DEFAULT_RIGHT_TEXT_COLOR = 0xFF474747;
    public static final int DEFAULT_CENTER_TEXT_COLOR = 0xFF474747;
    public static final int DEFAULT_CENTER_TEXT_SIZE = 18;
    public BubbleWindow bubbleWindow;
    public boolean collected = false;
    public StarImageView collectView;
    public Context context;
    public RelativeLayout customView;
    public boolean flagEnabled = true;
    public ArrayList<MenuViewModel> menuItems;
    /**
     * Time of the last handled click, used to ignore repeated taps
     */
    public long lastClickTime;
    public static final int GRAVITY_RULE_CENTER = 1;
    public static final int GRAVITY_RULE_DEFAULT = 0;
    public int centerMaxWidth;
    public BubbleWindow.ItemClickCallBack itemCallBack;
    public ArrayList<MenuViewModel> moreMenuItems;
    public BubbleWindow.ItemClickCallBack moreItemCallBack;
    public boolean initialized;
    public TextView backBtn;
    public TextView closeBtn;
    public TextView rightBtn;
    public ImageView moreBtn;
    public View moreDivider;
    public View bottomDivider;
    public View moreBtnFlag;
    public View moreBtnLayout;
    public View topLine;
    public TextView firstBtn;
    public TextView shareBtn;
    public TextView centerTv;
    public LinearLayout menuLayout;
    public RelativeLayout centerLayout;
    public View rootView;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener moreClickListener;
    public int centerGravityRule;
    public static final int CLICK_INTERVAL = 500;
    public MoreMenuTopBar(Context context) {
        this(context, null);
    }

    public MoreMenuTopBar(Context context,
                          AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MoreMenuTopBar(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views must exist before initAttributes runs, because every attribute is applied straight
        // onto them.
        initViews();
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = this.context.obtainStyledAttributes(
                attrs, R.styleable.TopBar);
        // Skipped in the layout editor preview, so the preview keeps the layout's own center text
        // size.
        if (!isInEditMode()) {
            setCenterTextSize(typedArray.getDimensionPixelOffset(R.styleable.TopBar_tbCenterTextSize, ConvertUtils.dp2px(DEFAULT_CENTER_TEXT_SIZE)));
        }
        setCenterTextColor(
                typedArray.getColor(R.styleable.TopBar_tbCenterTextColor,
                                    DEFAULT_CENTER_TEXT_COLOR));
        // A missing attribute gives null here, which setCenterText ignores, so the layout text
        // stays.
        setCenterText(typedArray.getString(R.styleable.TopBar_tbCenterText));
        setCenterTVGravityRule(
                typedArray.getInt(R.styleable.TopBar_tbCenterGravity, GRAVITY_RULE_DEFAULT));
        // -1 means no style attribute; setCenterTvStyle treats it as "leave as is".
        setCenterTvStyle(typedArray.getResourceId(R.styleable.TopBar_tbCenterTextStyle, -1));

        setRightTextColor(
                typedArray.getColor(R.styleable.TopBar_tbRightTextColor,
                                    DEFAULT_RIGHT_TEXT_COLOR));
        setRightText(typedArray.getString(R.styleable.TopBar_tbRightText));
        Drawable rightDrawable = typedArray.getDrawable(R.styleable.TopBar_tbRightDrawable);
        if (rightDrawable != null) {
            setRightDrawables(rightDrawable, null, null, null);
        }
        setMoreBtnHidden(typedArray.getBoolean(R.styleable.TopBar_tbMoreVisible, false));
        setBackground(
                typedArray.getResourceId(R.styleable.TopBar_tbBackground, R.color.white));
        // When disabled, updateMsgFlag never touches the dot, so it keeps the layout's own
        // visibility.
        flagEnabled = typedArray.getBoolean(R.styleable.TopBar_tbMsgFlagEnabled, true);
        updateMsgFlag();
        typedArray.recycle();
    }


    private void updateCenterMaxWidth() {
        // Twice the distance from the bar's horizontal middle to the center layout's right edge.
        // Example: bar right 1080, center layout right 800, gives (800 - 540) * 2 = 520.
        this.centerMaxWidth = ((getCenterLayout().getRight() - getRight() / 2) * 2);
    }

    private void initViews() {
        // Guard so a second call does not inflate and bind a second copy.
        if (!this.initialized) {
            removeAllViews();
            // Inflated without a parent, then added with MATCH_PARENT params so it fills the
            // bar.
            this.rootView = inflate(this.context, R.layout.top_bar_with_more_menu, null);
            addView(this.rootView,
                    new LayoutParams(
                            LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Lookups go through this view, so they only work after the addView above.
            this.backBtn = ((TextView) findViewById(R.id.back_btn));
            this.closeBtn = ((TextView) findViewById(R.id.close_btn));
            this.rightBtn = ((TextView) findViewById(R.id.right_menu_tv));
            this.moreBtn = ((ImageView) findViewById(R.id.more_btn));
            this.moreDivider = findViewById(R.id.more_divider);
            this.bottomDivider = findViewById(R.id.bottom_divider);
            this.moreBtnFlag = findViewById(R.id.more_btn_flag);
            this.moreBtnLayout = findViewById(R.id.more_btn_layout);
            this.topLine = findViewById(R.id.top_line);
            this.firstBtn = ((TextView) findViewById(R.id.btn_1st));
            this.shareBtn = ((TextView) findViewById(R.id.btn_2nd));
            this.centerTv = ((TextView) findViewById(R.id.top_bar_center_TV));
            this.collectView = (StarImageView) findViewById(R.id.collect);
            this.menuLayout = ((LinearLayout) findViewById(R.id.right_menu_layout));
            this.centerLayout = ((RelativeLayout) findViewById(R.id.top_bar_center_layout));
            this.customView = ((RelativeLayout) findViewById(R.id.costomView));
            this.bubbleWindow = new BubbleWindow();
            this.initialized = true;
            bindClickListeners();
        }
    }

    private void bindClickListeners() {
        this.moreBtn.setOnClickListener(this);
        this.backBtn.setOnClickListener(this);
    }

    public void setCenterTvStyle(int style) {
        if (style != -1) {
            this.centerTv.setTextAppearance(this.context, style);
        }
    }

    private void setMoreDividerVisible(boolean visible) {
        if (this.moreDivider != null) {
            this.moreDivider.setVisibility(visible ? VISIBLE : GONE);
            return;
        }
    }

    private void updateMsgFlag() {
        if (this.moreBtnFlag == null || !this.flagEnabled) {
            return;
        }
        // Dot shows only while the total unread count is above zero.
        this.moreBtnFlag.setVisibility(MsgNoticeManager.getInstance().getTotalUnread() > 0 ? VISIBLE : GONE);
    }

    public void setMenuItems(ArrayList<MenuViewModel> items, BubbleWindow.ItemClickCallBack callBack) {
        this.itemCallBack = callBack;
        this.menuItems = items;
    }

    public int getBackgroundColor() {
        // Root background must be a ColorDrawable, as set by setBackgroundColor or a color
        // resource; any other drawable makes this cast throw.
        return ((ColorDrawable) this.rootView.getBackground()).getColor();
    }

    public RelativeLayout getCenterLayout() {
        return this.centerLayout;
    }

    public String getCenterText() {
        return this.centerTv.getText().toString();
    }

    public TextView getCenterTextView() {
        return this.centerTv;
    }

    public TextView getCloseBtn() {
        return this.closeBtn;
    }

    public boolean getCollectionState() {
        return this.collected;
    }

    public View getCollectionView() {
        return this.collectView;
    }

    public TextView getLeftBtn() {
        return this.backBtn;
    }

    public LinearLayout getMenuLayout() {
        return this.menuLayout;
    }

    public ImageView getMoreBtn() {
        return this.moreBtn;
    }

    public View getMoreBtnLayout() {
        return this.moreBtnLayout;
    }

    public TextView getRightBtn() {
        return this.rightBtn;
    }

    public TextView getShareBtn() {
        return this.shareBtn;
    }

    public View getTopLineView() {
        return this.topLine;
    }

    public View getmMoreBtnLayout() {
        return this.moreBtnLayout;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removeCallback in onDetachedFromWindow so the singleton holds this view only
        // while it is attached.
        MsgNoticeManager.getInstance().addCallback(this);
    }

    @Override
    public void onClick(View view) {
        // Example: taps at 1000 ms and 1400 ms handle only the first; a tap at 1600 ms is handled
        // again. The first tap always passes because lastClickTime starts at 0.
        long now = Calendar.getInstance().getTimeInMillis();
        if (now - this.lastClickTime > CLICK_INTERVAL) {
            this.lastClickTime = now;
            if (view == this.backBtn) {
                // A left listener replaces the default of finishing the hosting Activity; with
                // neither, the tap does nothing.
                if (this.leftClickListener != null) {
                    this.leftClickListener.onClick(this.backBtn);
                } else if (this.context instanceof Activity) {
                    // From API 21 finishAfterTransition lets an exit transition play before
                    // finishing.
                    if (Build.VERSION.SDK_INT >= 21) {
                        ((Activity) this.context).finishAfterTransition();
                    } else {
                        ((Activity) this.context).finish();
                    }
                }
            } else if (view == this.moreBtn) {
                onMoreBtnClick();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        MsgNoticeManager.getInstance().removeCallback(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Recomputed on every layout pass because it depends on the bar's current width.
        updateCenterMaxWidth();
        // Only the default rule is clamped; the center rule already anchors the title between the
        // side menus.
        if (this.centerGravityRule == GRAVITY_RULE_DEFAULT &&
                    this.centerTv.getMeasuredWidth() > this.centerMaxWidth) {
            this.centerTv.setMaxWidth(this.centerMaxWidth);
        }
        // Divider shows when the right menu has no width or the more button layout is VISIBLE.
        setMoreDividerVisible((this.menuLayout != null && this.menuLayout.getMeasuredWidth() == 0)
                || this.moreBtnLayout.getVisibility() == VISIBLE);
    }

    public void setBackground(@DrawableRes int resid) {
        this.rootView.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundColor(int color) {
        this.rootView.setBackgroundColor(color);
    }

    /**
     * Switching back to GRAVITY_RULE_DEFAULT leaves any anchors added earlier in place; it only
     * re-enables the clamp in onLayout.
     */
    public void setCenterTVGravityRule(int rule) {
        this.centerGravityRule = rule;
        if (this.centerGravityRule == GRAVITY_RULE_CENTER) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.centerTv.getLayoutParams();
            // LEFT_OF and RIGHT_OF keep the title between the left and right menu layouts.
            layoutParams.addRule(RelativeLayout.LEFT_OF, R.id.right_menu_layout);
            layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.left_menu_layout);
        }
    }

    /**
     * Null keeps the current text, whereas an empty string clears it.
     */
    public void setCenterText(CharSequence text) {
        if (text != null) {
            this.centerTv.setText(text);
        }
    }

    public void setCenterTextColor(int color) {
        this.centerTv.setTextColor(color);
    }

    /**
     * Size is taken in pixels, not sp.
     */
    public void setCenterTextSize(float size) {
        this.centerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setCenterTvClickListener(OnClickListener listener) {
        this.centerTv.setOnClickListener(listener);
    }

    public void setCenterTvMaxWidth(int width) {
        this.centerTv.setMaxWidth(width);
    }

    /**
     * Passing null hides the close button; any listener shows it.
     */
    public void setCloseBtnClickListener(OnClickListener listener) {
        this.closeBtn.setVisibility(listener == null ? GONE : VISIBLE);
        this.closeBtn.setOnClickListener(listener);
    }

    public void setCloseText(String text) {
        this.closeBtn.setText(text);
    }

    public void setCloseTextColor(int color) {
        this.closeBtn.setTextColor(color);
    }

    public void setCloseTextDrawable(Drawable drawable) {
        this.closeBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setCloseTextSize(float size) {
        this.closeBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setCollectBtnClickListener(OnClickListener listener) {
        this.collectView.setVisibility(listener == null ? GONE : VISIBLE);
        this.collectView.setOnClickListener(listener);
    }

    public void setCollectBtnState(boolean state) {
        this.collectView.setStarred(state, true);
        this.collected = state;
    }

    public void setCustomViewVisibility(int visibility) {
        this.customView.setVisibility(visibility);
    }

    /**
     * The back button keeps this bar as its click listener, so the stored listener runs through
     * onClick and its tap throttle. Null hides the button.
     */
    public void setLeftBtnClickListener(OnClickListener listener) {
        this.leftClickListener = listener;
        this.backBtn.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setLeftText(String text) {
        this.backBtn.setText(text);
    }

    public void setLeftTextColor(int color) {
        this.backBtn.setTextColor(color);
    }

    public void setLeftTextDrawable(Drawable drawable) {
        this.backBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    public void setLeftTextSize(float size) {
        this.backBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * When set, this replaces the bubble menu entirely.
     */
    public void setMoreBtnClickListener(OnClickListener listener) {
        this.moreClickListener = listener;
    }

    /**
     * These items go through setCustomItems; setMenuItems, when both its items and callback are
     * set, takes precedence and shows its own list instead.
     */
    public void setMoreMenu(ArrayList<MenuViewModel> moreMenus, BubbleWindow.ItemClickCallBack callBack) {
        this.moreItemCallBack = callBack;
        this.moreMenuItems = moreMenus;
    }


    public void setRightBtnClickListener(OnClickListener listener) {
        this.rightBtn.setVisibility(listener == null ? GONE : VISIBLE);
        this.rightBtn.setOnClickListener(listener);
    }

    public void setRightText(String text) {
        this.rightBtn.setText(text);
    }

    public void setRightTextColor(int color) {
        this.rightBtn.setTextColor(color);
    }

    public void setRightTextSize(float size) {
        this.rightBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    public void setShareBtnClickListener(OnClickListener listener) {
        this.shareBtn.setVisibility(listener == null ? GONE : VISIBLE);
        this.shareBtn.setOnClickListener(listener);
    }

    public void setBottomDividerHidden(boolean hidden) {
        if (this.bottomDivider != null) {
            this.bottomDivider.setVisibility(hidden ? GONE : VISIBLE);
            return;
        }
    }

    /**
     * Unlike applyTheme, this also tints the more divider but leaves the right button and the star
     * untouched.
     */
    public void setIconColor(int color) {
        IconUtils.setTextDrawablesTint(backBtn, color);
        IconUtils.setImageColorFilter(moreBtn, color);
        IconUtils.setTextDrawablesTint(firstBtn, color);
        IconUtils.setTextDrawablesTint(shareBtn, color);
        IconUtils.setTextDrawablesTint(closeBtn, color);
        IconUtils.setBackgroundTint(moreDivider, color);
    }

    /**
     * Light means a transparent bar with white content; otherwise a white bar with gray_dark
     * content.
     */
    public void applyTheme(boolean lightTintColor) {
        if (lightTintColor) {
            setBackgroundColor(getResources().getColor(R.color.transparent));
            IconUtils.setTextDrawablesTint(backBtn, this.context.getResources().getColor(R.color.white));
            IconUtils.setImageColorFilter(moreBtn, this.context.getResources().getColor(R.color.white));
            IconUtils.setTextDrawablesTint(firstBtn, this.context.getResources().getColor(R.color.white));
            IconUtils.setTextDrawablesTint(closeBtn, this.context.getResources().getColor(R.color.white));
            IconUtils.setTextDrawablesTint(rightBtn, this.context.getResources().getColor(R.color.white));
            IconUtils.setTextDrawablesTint(shareBtn, this.context.getResources().getColor(R.color.white));
            if (this.collectView != null) {
                this.collectView.setLightTint(true);
            }
            this.centerTv.setTextColor(this.context.getResources().getColor(R.color.white));
        } else {
            setBackgroundColor(getResources().getColor(R.color.white));
            IconUtils.setTextDrawablesTint(backBtn, this.context.getResources().getColor(R.color.gray_dark));
            IconUtils.setImageColorFilter(moreBtn, this.context.getResources().getColor(R.color.gray_dark));
            IconUtils.setTextDrawablesTint(firstBtn, this.context.getResources().getColor(R.color.gray_dark));
            IconUtils.setTextDrawablesTint(closeBtn, this.context.getResources().getColor(R.color.gray_dark));
            IconUtils.setTextDrawablesTint(rightBtn, this.context.getResources().getColor(R.color.gray_dark));
            IconUtils.setTextDrawablesTint(shareBtn, this.context.getResources().getColor(R.color.gray_dark));
            if (this.collectView != null) {
                this.collectView.setLightTint(false);
            }
            this.centerTv.setTextColor(this.context.getResources().getColor(R.color.gray_dark));
        }
    }

    public void setShareBtn(String text, int textColor, Drawable drawable, OnClickListener listener) {
        // Text colour is applied only together with non-empty text; the drawable, listener and
        // visibility are applied regardless.
        if (!TextUtils.isEmpty(text)) {
            this.shareBtn.setText(text);
            this.shareBtn.setTextColor(textColor);
        }
        this.shareBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        this.shareBtn.setOnClickListener(listener);
        this.shareBtn.setVisibility(VISIBLE);
    }

    public RelativeLayout getCustomView() {
        return this.customView;
    }

    @Override
    public void onNoticeChanged(boolean hasUnread) {
        updateMsgFlag();
    }

    public void setFirstBtn(String text, int textColor, Drawable drawable, OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            this.firstBtn.setText(text);
            this.firstBtn.setTextColor(textColor);
        }
        this.firstBtn.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        this.firstBtn.setOnClickListener(listener);
        this.firstBtn.setVisibility(VISIBLE);
    }

    public void setRightDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        this.rightBtn.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void onMoreBtnClick() {
        // Order: the custom more listener, then the setMenuItems list, then the default bubble
        // with any setMoreMenu items.
        if (this.moreClickListener != null) {
            this.moreClickListener.onClick(this.moreBtn);
            return;
        }

        // No menu is shown unless the context is an Activity.
        if ((this.context instanceof Activity)) {
            if ((this.menuItems != null) && (this.itemCallBack != null)) {
                this.bubbleWindow.show(this.context, this.moreBtn, this.menuItems, this.itemCallBack);
                return;
            }
            if ((this.moreMenuItems != null) && (this.moreItemCallBack != null)) {
                this.bubbleWindow.setCustomItems(this.moreMenuItems, this.moreItemCallBack);
            }
            this.bubbleWindow.show(this.context, this.moreBtn);
        }
    }

    public void setMoreBtnHidden(boolean hidden) {
        this.moreBtnLayout.setVisibility(hidden ? GONE : VISIBLE);
    }

    public void setCenterDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        this.centerTv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }
}
