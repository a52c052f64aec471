/*
 * A pull-up curtain: a header and a content panel are inflated into one vertical layout, and this
 * view moves them with scrollTo. After the first layout pass, a posted task works out scrollRange
 * and scrolls to it, so only the header shows. The onTouch listener on both panels drags the
 * curtain while the finger moves and picks open or closed when it lifts. The final move runs
 * through the Scroller in animateScroll, and computeScroll steps both the scroll and the header
 * position frame by frame. The touch fields, isOpened and isAnimating are shared by all of these
 * steps, and isAnimating blocks touch input until the Scroller ends.
 */
package com.welberia.wedding.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.welberia.wedding.R;
import com.welberia.wedding.util.BaseTools;
import com.welberia.wedding.util.UIUtil;

public class CurtainView extends RelativeLayout implements View.OnTouchListener {

    public Scroller scroller;

    //滑动释放的静态量
    public static final int SNAP_DIVISOR = 4;
    public static final int DEFAULT_OFFSET = 0;

    public Context context;
    /**
     * Both screen sizes are read once in initViews and used for the panel widths and all header
     * positions.
     */
    public int screenHeight = 0; //屏幕的高度
    public int screenWidth = 0;//屏幕的宽度

    public LinearLayout headerView;  //头部的view
    public LinearLayout contentView; //内容的view

    //触摸的变量
    public int touchDownY = 0;
    public int touchMoveY = 0;
    public int touchDeltaY = 0;
    public int touchUpY = 0;
    /**
     * Set only in the posted task after layout; stays 0 until then, so earlier drags or toggles
     * move by 0.
     */
    public int scrollRange = 0;  //scorll的范围
    public boolean isOpened = false; //控制的关闭和打开操作
    /**
     * True from animateScroll until computeScroll finds the Scroller done; onTouch ignores all
     * events meanwhile.
     */
    public boolean isAnimating = false; //并非在执行动画
    public int animDuration = 600; //动画的初始值
    public int initialOffset = DEFAULT_OFFSET; //处于缩放的初始值

    public CurtainView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // read the attributes
        readAttributes(context, attrs);

        // initialize the views
        initViews(context);
    }

    public CurtainView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 阅读属性
        readAttributes(context, attrs);
        // 初始化 views
        initViews(context);
    }

    /**
     * Without an AttributeSet, no attributes are read, so initialOffset stays 0 and animDuration
     * stays 600.
     */
    public CurtainView(Context context) {
        super(context);
        initViews(context);
    }

    //read the attributes
    private void readAttributes(Context context, AttributeSet attrs) {
        //定制化属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.curtain);
        // Only attributes actually present in the XML are visited, so any one that is left out
        // keeps its field's starting value.
        final int N = a.getIndexCount();
        for (int i = 0; i < N; ++i) {
            int attr = a.getIndex(i);
            switch (attr) {
                case R.styleable.curtain_ctInitialOffset:
                    initialOffset = a.getInt(attr, DEFAULT_OFFSET);
                    break;
                case R.styleable.curtain_ctAnimDuration:
                    animDuration = a.getInt(attr, 600);
                    break;
            }
        }
        a.recycle();
    }

    //初始化view
    private void initViews(Context context) {
        this.context = context;
        scroller = new Scroller(context);

        //获取屏幕的实际大小
        screenHeight = BaseTools.getScreenHeight(context);
        screenWidth = BaseTools.getScreenWidth(context);

        //设置背景的透明度
        setBackgroundColor(Color.argb(0, 0, 0, 0));

        //载入内容视图
        View v = LayoutInflater.from(this.context).inflate(R.layout.curtain, null);
        contentView = (LinearLayout) v.findViewById(R.id.ct_view_content);
        headerView = (LinearLayout) v.findViewById(R.id.ct_view_header);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        contentView.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        addView(v);
        // The header height is 0 until the view has been measured, so this work is posted to run
        // after layout.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                // 减去头以及状态栏
                scrollRange = headerView.getHeight() - (screenHeight - UIUtil.dp2px(context, (float) initialOffset) - UIUtil.getStatusBarHeight(context));
                // 初始化 content id
                LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Math.abs(screenHeight - scrollRange));
                contentView.setLayoutParams(lp2);
                scrollTo(0, scrollRange);
                isOpened = false;
            }
        });
        // 为 header和content 分别设置监听器
        headerView.setOnTouchListener(this);
        contentView.setOnTouchListener(this);
    }

    //拦截和触发事件来控制牵引的方向
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent e) {
        if (!isAnimating) {
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownY = (int) e.getRawY();
                    e.getX();
                    // Returning true for DOWN claims the gesture, so the MOVE and UP events also
                    // come to this listener.
                    return true;
                case MotionEvent.ACTION_MOVE:
                    touchMoveY = (int) e.getRawY();
                    // touchDeltaY is negative while the finger moves up. The last MOVE value is
                    // also what ACTION_UP uses for its threshold, rather than the lift position.
                    touchDeltaY = touchMoveY - touchDownY;
                    // 滑动窗口打开
                    if (touchDeltaY < 0) {
                        // 这里是判断手指皮肤是否滚动超过最大滚动值
                        if (!isOpened && Math.abs(touchDeltaY) <= Math.abs(scrollRange)) {
                            // With scrollRange −1648 and a 400 px upward drag, scrollY becomes
                            // −1248, so the panels rise by 400. Drags longer than |scrollRange|
                            // stop updating.
                            scrollTo(0, scrollRange - touchDeltaY);
                            headerView.layout(0, Math.abs(touchDeltaY), screenWidth, Math.abs(touchDeltaY) + headerView.getHeight());
                        }
                    }
                    // 滑动窗口关闭
                    else{
                        // 如果是手指滚动的安居快达到或超过了scrollRange，它将滚动到scrollRange到零  //放手可以完全落到底部
                        if (isOpened && touchDeltaY <= -scrollRange) {
                            // While the curtain is open, a downward drag of d px sets scrollY to
                            // −d; for example, 300 px gives −300.
                            scrollTo(0, -touchDeltaY);
                            headerView.layout(0, screenHeight - touchDeltaY - headerView.getHeight() - UIUtil.getStatusBarHeight(context), screenWidth, screenHeight - touchDeltaY - UIUtil.getStatusBarHeight(context));
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    touchUpY = (int) e.getRawY();
                    int deltaUpY = touchUpY - touchDownY;
                    // A move under 10 px counts as a tap: no snap runs, and the header style is
                    // left as it was.
                    if (Math.abs(deltaUpY) < 10) {
                        break;
                    }

                    // 手指向上滚动,触发打开操作
                    if(touchDownY > touchUpY){
                        // 如果该窗口将要打开
                        if (Math.abs(touchDeltaY) > (Math.abs(scrollRange) / SNAP_DIVISOR)) {
                            // Scroller takes a distance, not a target, so offset minus the current
                            // scrollY ends the animation at scrollY 0.
                            animateScroll(getScrollY(), DEFAULT_OFFSET - getScrollY(), animDuration);
                            isOpened = true; // 正在睁开
                        }
                        //弹出，放手可以直接获得全部界面
                        else{
                            //如果该窗口将被关闭
                            animateScroll(getScrollY(), scrollRange - getScrollY(), animDuration);
                            isOpened = false; // 窗口关闭
                        }

                    }
                    // 手指向下，关闭操作
                    else{
                        // A downward swipe while already closed animates nothing, but
                        // applyHeaderStyle still runs below.
                        if(isOpened){
                            if (Math.abs(touchDeltaY) > (Math.abs(scrollRange) / SNAP_DIVISOR)) {
                                //将下拉,目前没有运用的scrollY滚动到底部
                                animateScroll(getScrollY(), scrollRange - getScrollY(), animDuration);
                                isOpened = false; // 窗口正在关闭
                            } else {
                                //该窗口保持打开
                                animateScroll(getScrollY(), DEFAULT_OFFSET - getScrollY(), animDuration);
                                isOpened = true; // 窗口打开
                            }
                        }
                    }
                    applyHeaderStyle();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    //设置头部的背景颜色
    @SuppressLint("ResourceAsColor")
    private void applyHeaderStyle() {
        // Resolves the colour resource to its colour value for the header background.
        headerView.setBackgroundColor(getResources().getColor(R.color.blue));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, UIUtil.dp2px(context, 60.0F));
        layoutParams.setMargins(0, 0, 0, 0); //距离坐标
    }

    public void toggle() {
        // 关闭窗口动画滚动
        if (isOpened) {
            animateScroll(0, scrollRange, animDuration);
        }
        // 动画滚动窗口打开
        else {
            animateScroll(scrollRange, -scrollRange, animDuration);
        }
        // The flag flips as soon as the animation starts, not when it ends.
        isOpened = !isOpened;  //嵌入打开或关闭的状态
        applyHeaderStyle();
    }

    //Scroller相当于curtainview的打开和关闭的计算滚动的位置动画
    public void animateScroll(int start, int distance, int duration) {
        isAnimating = true;
        scroller.startScroll(0, start, 0, distance, duration);
        invalidate();
    }

    //将会在动画过程中重写的方法
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            //这里调用View的scrollTo()完成实际的滚动
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // The header's top is screenHeight + currY − header height − status bar. With the
            // example numbers it is 1920 − 1648 − 200 − 72 = 0 when closed, and 1648 when fully
            // open at scrollY 0.
            headerView.layout(0, screenHeight + scroller.getCurrY() - headerView.getHeight() - UIUtil.getStatusBarHeight(context), screenWidth, screenHeight + scroller.getCurrY() - UIUtil.getStatusBarHeight(context)); //移动headerview
            //必须调用该方法，否则不一定能看到滚动效果
            postInvalidate();
            isAnimating = true;
        } else {
            isAnimating = false;
        }
        super.computeScroll();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

}
