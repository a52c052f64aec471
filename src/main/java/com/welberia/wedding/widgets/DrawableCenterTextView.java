/*
 * A TextView that centres the group of its text and one side drawable horizontally. It does this
 * by shifting the canvas before the normal draw.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context) {
        this(context, null);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawableCenterTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only vertical centring is set, so the text starts at the left edge, and onDraw's shift
        // depends on that.
        setGravity(Gravity.CENTER_VERTICAL);
    }


    @Override
    public void onDraw(Canvas canvas) {
        Drawable[] drawables = getCompoundDrawables();
        if (drawables != null) {
            Drawable drawableLeft = drawables[0];
            Drawable drawableRight = drawables[2];
            // With a left drawable only, a 300 px view, 100 px text, 24 px icon and 8 px padding
            // give a 132 px body. The canvas moves right by (300 − 132) / 2 = 84 px.
            if (drawableLeft != null && drawableRight == null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = drawableLeft.getIntrinsicWidth();
                float bodyWidth  = textWidth + drawableWidth + drawablePadding;
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            } else if (drawableRight != null) {
                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                float drawableWidth = drawableRight.getIntrinsicWidth();
                float bodyWidth  = textWidth + drawableWidth + drawablePadding;
                // With a right drawable, the right padding is first set to the free width, so the
                // drawable sits against the text, and then the same half-width shift is applied.
                this.setPadding(0,0, (int) (getWidth()-bodyWidth),0);
                canvas.translate((getWidth() - bodyWidth) / 2, 0);
            }
        }

        super.onDraw(canvas);


    }

}
