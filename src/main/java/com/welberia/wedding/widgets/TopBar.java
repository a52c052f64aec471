/*
 * Builds a title bar by inflating common_top_bar into itself. It caches five text views and a
 * divider, and registers itself as the click listener of the five text views. With XML attributes,
 * the constructor applies the button mode, colors, texts and drawables. mode decides which of the
 * left, right and right-sub buttons are visible. onClick turns each tap into one CLICK_* code for
 * a single OnBtnClickListener. Without a listener, the two left buttons fall back to the
 * Activity's back press, and taps on the right button are limited to one per CLICK_INTERVAL.
 */
package com.welberia.wedding.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.StringUtils;
import com.welberia.wedding.R;

import java.util.Calendar;

/**
 * 顶部导航栏
 */
public class TopBar extends RelativeLayout implements View.OnClickListener{

    /**
     * updateButtons reads these values; any other mode leaves all three buttons hidden.
     */
    public static final int MODE_NONE = 0; //没有按钮
    public static final int MODE_LEFT = 1; //只有左边按钮
    public static final int MODE_RIGHT = 2; //只有右边按钮
    public static final int MODE_LEFT_RIGHT = 3; //有左右按钮
    public static final int MODE_ALL = 4; // 有左左副右右副全部按钮

    /**
     * Passed as the type argument of onBtnClick so that one listener can tell the buttons apart.
     */
    public static final int CLICK_LEFT = 0; //左边按钮
    public static final int CLICK_RIGHT = 1; //右边按钮
    public static final int CLICK_RIGHT_SUB = 2; //右边第二个按钮

    public static final int CLICK_LEFT_SUB = 3; //左边第二个按钮
    public static final int CLICK_CENTER = 5; //中间按钮

    /**
     * Minimum gap, in ms, between two accepted taps on the right button.
     */
    public static final int CLICK_INTERVAL = 500; // ms

    /**
     * ARGB defaults that applyAttributes uses when the XML gives no color.
     */
    public static final int DEFAULT_CENTER_COLOR = 0xFF474647;
    public static final int DEFAULT_SUB_COLOR = 0xFF474747;
    public static final int DEFAULT_RIGHT_COLOR = 0xFF474647;
    /**
     * Converted with ConvertUtils.dp2px before it reaches setCenterTextSize, which expects pixels.
     */
    public static final int DEFAULT_CENTER_TEXT_SIZE = 18; //dp

    /**
     * Starts at 0, so the first tap on the right button always passes the interval check.
     */
    public long lastClickTime;

    public View bottomDivider;
    public Context context;
    public TextView leftTv;
    public TextView leftSubTv;
    public TextView rightTv;
    public TextView rightSubTv;
    public TextView centerTv;
    public boolean centerClickable = false;
    /**
     * Makes initViews run its body only once.
     */
    public boolean initialized;
    public int mode;
    public OnBtnClickListener btnClickListener;

    /**
     * Hides all three first, so switching modes never leaves a stale button showing. leftSubTv is
     * not affected by mode and is shown only by setLeftSubText.
     */
    private void updateButtons() {
        leftTv.setVisibility(GONE);
        rightTv.setVisibility(GONE);
        rightSubTv.setVisibility(GONE);

        // Example: MODE_LEFT_RIGHT (3) shows left and right and leaves right-sub GONE, while
        // MODE_ALL also shows right-sub.
        switch (mode) {
            case MODE_LEFT:
                leftTv.setVisibility(VISIBLE);
                break;
            case MODE_RIGHT:
                rightTv.setVisibility(VISIBLE);
                break;
            case MODE_LEFT_RIGHT:
                leftTv.setVisibility(VISIBLE);
                rightTv.setVisibility(VISIBLE);
                break;
            case MODE_ALL:
                leftTv.setVisibility(VISIBLE);
                rightTv.setVisibility(VISIBLE);
                rightSubTv.setVisibility(VISIBLE);
            default:
                break;
        }
    }

    /**
     * Drawables are set at their intrinsic size, and a null argument clears that side.
     */
    public void setCenterDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        centerTv.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    //getters
    public View getBottomDivider() {
        return bottomDivider;
    }

    public TextView getCenterTv() {
        return centerTv;
    }

    public TextView getLeftBtn() {
        return leftTv;
    }

    public TextView getRightBtn() {
        return rightTv;
    }

    public TextView getRightSubBtn() {
        return rightSubTv;
    }

    //获取中间标题的文本
    public String getText() {
        // Returns the center title as a String.
        return centerTv.getText().toString();
    }

    @Override
    public void onClick(View v) {
        // Compares the tapped view by identity with the cached text views.
        if (v == leftTv) {
            if (btnClickListener != null) {
                btnClickListener.onBtnClick(v, CLICK_LEFT);
            } else {
                // Without a listener the tap goes back, but only when the stored context is an
                // Activity; otherwise nothing happens.
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        } else if (v == leftSubTv) {
            if (btnClickListener != null) {
                btnClickListener.onBtnClick(v, CLICK_LEFT_SUB);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        } else if (v == rightTv) {
            // Example: taps at 1000, 1400 and 1600 ms. The 1400 tap is dropped (a gap of 400, not
            // more than 500) and the 1600 tap is accepted (a gap of 600). lastClickTime moves even
            // when there is no listener.
            long now = Calendar.getInstance().getTimeInMillis();
            if (now - lastClickTime > CLICK_INTERVAL) {
                lastClickTime = now;
                if (btnClickListener != null) {
                    btnClickListener.onBtnClick(v, CLICK_RIGHT);
                }
            }
        } else if (v == rightSubTv) {
            // The right-sub and center buttons have no fallback and no throttle.
            if (btnClickListener != null) {
                btnClickListener.onBtnClick(v, CLICK_RIGHT_SUB);
            }
        } else if (v == centerTv) {
            // Center taps are reported only after setCenterClickable(true).
            if (centerClickable && btnClickListener != null) {
                btnClickListener.onBtnClick(v, CLICK_CENTER);
            }
        }
    }

    public void setBtnClickLisenter(OnBtnClickListener btnClickLisenter) {
        this.btnClickListener = btnClickLisenter;
    }

    /**
     * The new mode takes effect immediately.
     */
    public void setBtnMode(int mode) {
        this.mode = mode;
        updateButtons();
    }

    public void setCenterClickable(boolean clickable) {
        this.centerClickable = clickable;
    }

    /**
     * A null text keeps the current title, so a missing center_text attribute leaves the layout's
     * text.
     */
    public void setCenterText(CharSequence text) {
        if (text != null) {
            centerTv.setText(text);
        }
    }

    public void setCenterTextColor(int color) {
        centerTv.setTextColor(color);
    }

    public void setCenterTextSize(float textSize) {
        // The size is in pixels, whereas TextView.setTextSize(float) alone would take sp.
        centerTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public void setLeftDrawable(Drawable drawable) {
        // Places the drawable left of the text and clears the other three sides.
        leftTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Depending on StringUtils.isEmpty, this either shows the text or leaves the view as it is; unlike
     * setRightSubText, it never hides it.
     */
    public void setLeftSubText(String text) {
        if (!StringUtils.isEmpty(text)) {
            leftSubTv.setVisibility(VISIBLE);
            leftSubTv.setText(text);
        }
    }

    public void setLeftSubTextColor(int color) {
        leftSubTv.setTextColor(color);
    }

    public void setRightDrawable(Drawable drawable) {
        // The drawable goes on the left side of rightTv and replaces any others.
        rightTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * A non-null drawable shows the button and null hides it.
     */
    public void setRightSubDrawable(Drawable drawable) {
        if (drawable != null) {
            rightSubTv.setVisibility(VISIBLE);
            rightSubTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        } else {
            rightSubTv.setVisibility(GONE);
        }
    }

    /**
     * null or empty text hides the button; anything else shows it with that text.
     */
    public void setRightSubText(String text) {
        if (StringUtils.isEmpty(text)) {
            rightSubTv.setVisibility(GONE);
        } else {
            rightSubTv.setVisibility(VISIBLE);
            rightSubTv.setText(text);
        }
    }

    public void setRightSubTextColor(int color) {
        rightSubTv.setTextColor(color);
    }

    public void setRightText(String text) {
        rightTv.setText(text);
    }

    public void setRightTextColor(int color) {
        rightTv.setTextColor(color);
    }

    /**
     * Overrides the mode for the right button until the next setBtnMode.
     */
    public void setRightVisibility(int visibility) {
        rightTv.setVisibility(visibility);
    }

    public TopBar(Context context) {
        // Every constructor reaches the three-argument one, so the setup is shared.
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        // The -1 value is passed on to the superclass as defStyleAttr.
        this(context, attrs, -1);
    }

    public TopBar(Context ctx, AttributeSet attrs, int defStyle) {
        super(ctx, attrs, defStyle);
        // context must be stored before initViews, which inflates with it and uses it for the back
        // fallback.
        this.context = ctx;
        initViews();
        applyAttributes(attrs);
    }

    private void initViews() {
        if (!initialized) {
            // The layout is inflated without a parent and then added with MATCH_PARENT in both
            // directions, so it fills this bar.
            removeAllViews();
            addView(inflate(context, R.layout.common_top_bar, null),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            leftTv = (TextView) findViewById(R.id.left_tv);
            leftSubTv = (TextView) findViewById(R.id.left_sub_tv);
            rightTv = (TextView) findViewById(R.id.right_tv);
            rightSubTv = (TextView) findViewById(R.id.right_sub_tv);
            centerTv = (TextView) findViewById(R.id.center_tv);
            bottomDivider = findViewById(R.id.bottom_divider);

            initialized = true;

            leftTv.setOnClickListener(this);
            leftSubTv.setOnClickListener(this);
            rightTv.setOnClickListener(this);
            rightSubTv.setOnClickListener(this);
            centerTv.setOnClickListener(this);
        }
    }

    private void applyAttributes(AttributeSet attrs) {
        if (attrs != null) {
            // Only runs when attrs is non-null, so a bar built in code keeps the layout's defaults
            // and MODE_NONE.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.topbar);
            mode = a.getInt(R.styleable.topbar_btn_mode, MODE_NONE);
            // setBtnMode stores the mode again and applies visibility straight away.
            setBtnMode(mode);
            // The center text size is applied only at runtime; the editor preview keeps the size
            // from the layout.
            if (!isInEditMode()) {
                setCenterTextSize(a.getDimensionPixelOffset(R.styleable.topbar_center_text_size,
                        ConvertUtils.dp2px(DEFAULT_CENTER_TEXT_SIZE)));
            }
            setCenterTextColor(a.getColor(R.styleable.topbar_center_text_color, DEFAULT_CENTER_COLOR));
            setCenterText(a.getString(R.styleable.topbar_center_text));
            setRightTextColor(a.getColor(R.styleable.topbar_right_text_color, DEFAULT_RIGHT_COLOR));
            setRightText(a.getString(R.styleable.topbar_right_text));
            Drawable rightDrawable = a.getDrawable(R.styleable.topbar_right_drawable);
            // A drawable is applied only when the attribute is present, so the layout's own
            // drawable is otherwise kept.
            if (rightDrawable != null) {
                setRightDrawable(rightDrawable);
            }
            setRightSubTextColor(a.getColor(R.styleable.topbar_right_sub_text_color, DEFAULT_RIGHT_COLOR));
            // A missing right_sub_text hides right-sub here. The drawable step below runs
            // afterwards and shows it again, so a drawable-only right-sub stays visible.
            setRightSubText(a.getString(R.styleable.topbar_right_sub_text));
            Drawable rightSubDrawable = a.getDrawable(R.styleable.topbar_right_sub_drawable);
            if (rightSubDrawable != null) {
                setRightSubDrawable(rightSubDrawable);
            }
            Drawable leftDrawable = a.getDrawable(R.styleable.topbar_left_drawable);
            if (leftDrawable != null) {
                setLeftDrawable(leftDrawable);
            }
            // Releases the TypedArray once every attribute has been read.
            a.recycle();
        }
    }

    /**
     * type is one of the CLICK_* codes.
     */
    public interface OnBtnClickListener {
        void onBtnClick(View btn, int type);
    }
}
