package com.welberia.wedding.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.welberia.wedding.R;

/**
 * A text view whose lines are a set distance apart (app:lhtvLineHeight), whatever the font
 * height; without the attribute it is a plain text view.
 */
public class LineHeightableTextView extends AppCompatTextView {

    public int lineHeight;

    public LineHeightableTextView(Context context) {
        this(context, null);
    }

    public LineHeightableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LineHeightableTextView);
        lineHeight = a.getDimensionPixelSize(R.styleable.LineHeightableTextView_lhtvLineHeight, 0);
        a.recycle();
        applyLineHeight();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        applyLineHeight();
    }

    private void applyLineHeight() {
        if (lineHeight > 0) {
            // the font's own line height plus this extra gives exactly lineHeight
            setLineSpacing(lineHeight - getPaint().getFontMetricsInt(null), 1f);
        }
    }
}
