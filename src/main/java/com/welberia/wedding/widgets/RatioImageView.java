/*
 * Measures an image view so its height follows a stored source aspect ratio: setOriginalSize
 * records the dimensions, and onMeasure uses them on the next measure pass, falling back to normal
 * image-view measuring while either dimension is zero or negative.
 */
package com.welberia.wedding.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.welberia.wedding.util.wrapper.AppLog;

public class RatioImageView extends AppCompatImageView{

    public int originalWidth;
    public int originalHeight;

    public void setOriginalSize(int w, int h){
        AppLog.logObject("setOriginalSize with width: "+w+", height:"+h);
        originalWidth = w;
        originalHeight = h;
    }

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(originalWidth > 0 && originalHeight > 0){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // keep the original aspect ratio based on the available width
            if(width > 0) {
                // Height is the width divided by the width-to-height ratio; for example 1600x900
                // at width 1080 gives 1080 / 1.777… = 607.5, truncated to 607. The spec modes are
                // ignored, and a zero width keeps the height spec's size.
                height = (int) (width / (((float) originalWidth) / originalHeight));
            }
            setMeasuredDimension(width, height);
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
