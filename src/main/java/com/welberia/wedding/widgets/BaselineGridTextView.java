package com.welberia.wedding.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welberia.wedding.R;

/**
 * A text view that sits on a 4dp baseline grid: its line height is a multiple of 4dp, its first
 * baseline lies on the grid and its whole height is a multiple of 4dp.
 */
public class BaselineGridTextView extends AppCompatTextView {

    public final float grid;
    public float lineHeightMultiplierHint = 1f;
    public float lineHeightHint = 0f;
    public int extraTopPadding = 0;
    public int extraBottomPadding = 0;

    public BaselineGridTextView(Context context) {
        this(context, null);
    }

    public BaselineGridTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = 4 * getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BaselineGridTextView);
        lineHeightMultiplierHint = a.getFloat(R.styleable.BaselineGridTextView_bgtvLineHeightMultiplierHint, 1f);
        lineHeightHint = a.getDimensionPixelSize(R.styleable.BaselineGridTextView_bgtvLineHeightHint, 0);
        a.recycle();
        computeLineHeight();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // also reached from the super constructor, before the grid is known
        if (grid > 0) computeLineHeight();
    }

    private void computeLineHeight() {
        Paint.FontMetrics fm = getPaint().getFontMetrics();
        float fontHeight = Math.abs(fm.ascent - fm.descent) + fm.leading;
        float desired = lineHeightHint > 0 ? lineHeightHint : lineHeightMultiplierHint * fontHeight;
        float lineHeight = grid * (float) Math.ceil(desired / grid);
        setLineSpacing(lineHeight - fontHeight, 1f);
    }

    @Override
    public int getCompoundPaddingTop() {
        return super.getCompoundPaddingTop() + extraTopPadding;
    }

    @Override
    public int getCompoundPaddingBottom() {
        return super.getCompoundPaddingBottom() + extraBottomPadding;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        extraTopPadding = 0;
        extraBottomPadding = 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // push the first baseline down onto the grid, then pad the bottom to a whole grid step
        float baselineOverhang = getBaseline() % grid;
        if (baselineOverhang != 0) {
            extraTopPadding = (int) (grid - Math.ceil(baselineOverhang));
        }
        height += extraTopPadding;
        float heightOverhang = height % grid;
        if (heightOverhang != 0) {
            extraBottomPadding = (int) (grid - Math.ceil(heightOverhang));
        }
        setMeasuredDimension(getMeasuredWidth(), height + extraBottomPadding);
    }
}
