/*
 * A frame layout for one aspect-ratio choice. It builds an icon pinned top-center and a small
 * white title pinned bottom-center. setAspectRatio supplies the ratio, index, color resources and
 * click listener. When the selected state changes, the title is recolored with one of those
 * colors.
 */
package com.welberia.wedding.widgets.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ConvertUtils;
import com.welberia.wedding.R;
import com.yalantis.ucrop.model.AspectRatio;

public class CropImageAspectRatioLayout extends FrameLayout {

    public static final int TYPE_SMALL = 1;
    public static final int TYPE_MEDIUM = 2;
    public static final int TYPE_LARGE = 3;

    public AspectRatio aspectRatio;
    public TextView titleView;
    public ImageView iconView;
    public int ratioIndex;

    /**
     * The ratioX given to setAspectRatio, or -1 when the five-argument overload is used.
     */
    public float ratioOverride;

    /**
     * 比例控件选中的颜色
     */
    @ColorRes
    public int selectedColorRes;
    /**
     * 比例控件未选中的颜色
     */
    @ColorRes
    public int unselectedColorRes;

    /**
     * Every constructor ends in initViews, so the icon and title children exist whichever path
     * creates the view.
     */
    public CropImageAspectRatioLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public CropImageAspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CropImageAspectRatioLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }


    /**
     * The icon is added before the title, so the title draws over the icon where they overlap. The
     * size 10 is in scaled pixels, the unit setTextSize(float) uses.
     */
    private void initViews(Context context) {
        iconView = new ImageView(context);
        FrameLayout.LayoutParams iconlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        iconView.setLayoutParams(iconlp);

        titleView = new TextView(context);
        FrameLayout.LayoutParams textlp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textlp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        titleView.setLayoutParams(textlp);

        // Stays white until setSelected applies one of the configured colors.
        titleView.setTextColor(context.getResources().getColor(R.color.white));
        titleView.setTextSize(10f);
        addView(iconView);
        addView(titleView);
    }

    /**
     * Sets all needed data to this layout - index, {@link AspectRatio}, selectedColorRes (selected tint color),
     * unselectedColorRes (unselected tint color) and click listener.
     */
    public void setAspectRatio(int index, AspectRatio aspectRatio, @ColorRes int selectedColorRes, @ColorRes int unselectedColorRes, View.OnClickListener listener) {
        setAspectRatio(index, aspectRatio, selectedColorRes, unselectedColorRes, -1, listener);
    }

    /**
     * Like the previous method, but also stores the given ratioX value.
     */
    public void setAspectRatio(int index, AspectRatio aspectRatio, @ColorRes int selectedColorRes, @ColorRes int unselectedColorRes,
                               float ratioX, View.OnClickListener listener) {
        // aspectRatio must be non-null because its title is read at once. The icon is not set
        // here, and the current selected state is not reapplied, so the title keeps its prior
        // color until setSelected runs.
        ratioIndex = index;
        this.aspectRatio = aspectRatio;
        titleView.setText(this.aspectRatio.getAspectRatioTitle());
        this.ratioOverride = ratioX;
        this.selectedColorRes = selectedColorRes;
        this.unselectedColorRes = unselectedColorRes;
        // Replaces any earlier listener and, through View.setOnClickListener, makes the view
        // clickable.
        setOnClickListener(listener);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        // The color resource is resolved on every call. Before setAspectRatio both resources are
        // 0, and looking up 0 throws Resources.NotFoundException.
        titleView.setTextColor(ContextCompat.getColor(getContext(), selected ? selectedColorRes : unselectedColorRes));
    }

    /**
     * 设置比例选择控件的icon的偏移量
     */
    public void setIconOffset(int offset) {
        // Adds the offset to the current left margin instead of replacing it, so calls accumulate.
        // At density 2, two calls with 4 give 16 px, and a negative offset shifts the icon left.
        FrameLayout.LayoutParams iconlp = (FrameLayout.LayoutParams) iconView.getLayoutParams();
        iconlp.setMargins(iconlp.leftMargin + ConvertUtils.dp2px((float) offset), iconlp.topMargin, iconlp.rightMargin, iconlp.bottomMargin);
        iconView.setLayoutParams(iconlp);
        requestLayout();
    }
}
