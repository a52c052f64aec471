/*
 * Draws a pill-shaped badge that shows either an empty dot or a short count. The constructor reads
 * the styling from XML attributes into fields and builds a GradientDrawable background. show() and
 * setEmptyMode() clear the text and set fixedSize, which makes onMeasure cap both sides at
 * minSize. showCount() clears fixedSize, so the badge grows to fit its text up to bubbleSize tall.
 * Every setText call passes through the override that replaces text longer than two characters
 * with "99+". Later stroke and color changes edit the current background drawable in place, so
 * they expect it to still be a GradientDrawable.
 */
package com.welberia.wedding.core.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.welberia.wedding.R;

import java.util.HashMap;

public class RedBubbleView extends AppCompatTextView {

    public boolean allowLongText;
    public int bubbleColor;
    public int bubbleSize;
    /**
     * Shared background drawable; applyStroke and setBubbleColor read it again from
     * getBackground() before editing it.
     */
    public GradientDrawable bubbleDrawable;
    public boolean drawStroke = true;
    public boolean fixedSize = true;
    public int minSize;
    public boolean showing;
    public int strokeColor;
    public int strokeWidth;
    /**
     * Maps view ids to findViewById results for findCachedView; it is created on the first lookup.
     */
    public HashMap viewCache;


    public RedBubbleView(Context context) {
        this(context, null);
    }

    public RedBubbleView(Context context, AttributeSet set) {
        this(context, set, 0);
    }

    public RedBubbleView(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(set, R.styleable.RedBubbleView);
        this.fixedSize = typedArray.getBoolean(R.styleable.RedBubbleView_rbFixedSize, this.fixedSize);
        this.drawStroke = typedArray.getBoolean(R.styleable.RedBubbleView_rbDrawStroke, this.drawStroke);
        this.allowLongText = typedArray.getBoolean(R.styleable.RedBubbleView_rbAllowLongText, this.allowLongText);
        // Defaults are minSize 10dp for the empty dot, bubbleSize 18dp for the height of the
        // counted bubble, and a 1dp white stroke.
        this.minSize = typedArray.getDimensionPixelSize(R.styleable.RedBubbleView_rbMinSize, ConvertUtils.dp2px(10.0f));
        this.bubbleSize = typedArray.getDimensionPixelSize(R.styleable.RedBubbleView_rbBubbleSize, ConvertUtils.dp2px(18.0f));
        this.strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RedBubbleView_rbStrokeWidth, ConvertUtils.dp2px(1.0f));
        this.strokeColor = typedArray.getColor(R.styleable.RedBubbleView_rbStrokeColor, Color.WHITE);
        this.bubbleColor = typedArray.getColor(R.styleable.RedBubbleView_rbBubbleColor, ContextCompat.getColor(context, R.color.colorAccent));
        typedArray.recycle();
        this.bubbleDrawable = new GradientDrawable();
        this.bubbleDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.bubbleDrawable.setColor(this.bubbleColor);
        // Half the larger of the two sizes rounds the ends fully; 18dp and 10dp give a 9dp radius.
        this.bubbleDrawable.setCornerRadius(Math.max(this.minSize, this.bubbleSize) / 2.0f);
        if (this.drawStroke) {
            this.bubbleDrawable.setStroke(this.strokeWidth, this.strokeColor);
        }
        // A minimum width equal to the height keeps a single digit circular, while longer text
        // stretches the badge into a pill past the 6dp side padding.
        setMinWidth(this.bubbleSize);
        setMaxHeight(this.bubbleSize);
        setIncludeFontPadding(false);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ConvertUtils.dp2px(12.0f));
        setTextColor(Color.WHITE);
        setPadding(ConvertUtils.dp2px(6.0f), 0, ConvertUtils.dp2px(6.0f), 0);
        setGravity(Gravity.CENTER);
        setBackground(this.bubbleDrawable);
    }

    public final void applyStroke(boolean drawStroke) {
        this.bubbleDrawable =  ((GradientDrawable) getBackground());
        if (drawStroke) {
            this.bubbleDrawable.setStroke(this.strokeWidth, this.strokeColor);
        } else {
            // A zero stroke width removes any stroke drawn earlier.
            this.bubbleDrawable.setStroke(0, 0);
        }
        setBackground(this.bubbleDrawable);
    }

    public final void hide() {
        setVisibility(View.GONE);
    }

    private final void init() {
    }

    public final void setBubbleColor(int color) {
        this.bubbleDrawable = ((GradientDrawable) getBackground());
        this.bubbleDrawable.setColor(color);
        setBackground(this.bubbleDrawable);
    }

    /**
     * Applies the stroke style, drawing the stroke unless bit 4 of the mask is clear.
     */
    public static void setBubbleStyleDefault(RedBubbleView view, int strokeWidth, int strokeColor, boolean drawStroke, int mask, Object marker) {
        // The bit with value 4 forces the stroke on. With mask 5 the stroke is drawn whatever
        // drawStroke says; with mask 1 the caller's drawStroke is used.
        if ((mask & 0x4) != 0) {
            drawStroke = true;

        }
        view.setBubbleStyle(strokeWidth, strokeColor, drawStroke);
    }

    public final void setBubbleStyle(int strokeWidth, int strokeColor, boolean drawStroke) {
        // These are stored first because applyStroke reads the fields when it draws.
        this.strokeWidth = strokeWidth;
        this.strokeColor = strokeColor;
        applyStroke(drawStroke);
    }

    public final void setEmptyMode(boolean fixedSize) {
        setText("");
        this.fixedSize = fixedSize;
        // onMeasure reads fixedSize, so the new size applies on the next measure pass.
        invalidate();
    }

    public final void show() {
        setVisibility(VISIBLE);
        setEmptyMode(true);
    }

    public final void showCount(int count) {
        setVisibility(VISIBLE);
        // Clearing fixedSize before the text is set lets onMeasure size the bubble to the digits
        // rather than to the dot.
        this.fixedSize = false;
        init();
        setText(String.valueOf(count));
    }

    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // A cached null falls through here, so an id that was not found is searched again on each
        // call.
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        view = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), view);
        return view;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.fixedSize) {
            // AT_MOST with minSize on both axes caps the empty dot at 10dp by default, however
            // much space the parent offers.
            int size = View.MeasureSpec.makeMeasureSpec(this.minSize, MeasureSpec.AT_MOST);
            super.onMeasure(size, size);
            return;
        }
        // The width follows the parent's spec, while the height is capped at bubbleSize so the
        // bubble stays one line tall.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.bubbleSize, MeasureSpec.AT_MOST));
    }


    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null counts as length 0. With allowLongText off, "100" becomes "99+", while "99" and
        // "-5" pass through unchanged.
        if ((text != null ? text.length() : 0) > 2 && !this.allowLongText) {
            super.setText("99+", type);
            return;
        }
        super.setText(text, type);
    }

}
