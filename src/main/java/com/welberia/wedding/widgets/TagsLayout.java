package com.welberia.wedding.widgets;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welberia.wedding.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewGroup that lays out text tags in rows, wrapping to the next row when the available width runs out.
 */
public class TagsLayout extends ViewGroup {
    /** the tag layout horizontal spacing, in pixels */
    public int horizontalSpacing;
    /** the tag layout vertical spacing, in pixels */
    public int verticalSpacing;
    /** the tag background resource id */
    public int tagBackgroundRes;
    /** the tag paddingHorizontal left and right, unit in pixels */
    public int tagPaddingHorizontal;
    /** the tag tagPaddingVertical top and bottom, unit in pixels */
    public int tagPaddingVertical;
    /** the tag text color of normal */
    public int tagTextColor;
    /** the tag text size, unit in pixels */
    public int tagTextSize;

    /** when a tag is clicked, this listener will be notified */
    public OnTagClickListener tagClickListener;

    public TagsLayout(Context context) {
        this(context, null);
    }

    public TagsLayout(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    @SuppressLint("NewApi")
    public TagsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.tagView);
        // The defaults such as 10 are raw pixels, not dp; the text size defaults to 12sp.
        horizontalSpacing = typedArray.getDimensionPixelSize(R.styleable.tagView_tgHorizontalSpacing, 10);
        verticalSpacing = typedArray.getDimensionPixelSize(R.styleable.tagView_tgVerticalSpacing, 10);
        tagBackgroundRes = typedArray.getResourceId(R.styleable.tagView_tgBackground, 0);
        tagPaddingHorizontal = typedArray.getDimensionPixelSize(R.styleable.tagView_tgPaddingHorizontal, 15);
        tagPaddingVertical = typedArray.getDimensionPixelSize(R.styleable.tagView_tgPaddingVertical, 7);
        tagTextSize = typedArray.getDimensionPixelSize(R.styleable.tagView_tgTextSize,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        tagTextColor = typedArray.getColor(R.styleable.tagView_tgTextColor, getResources().getColor(R.color.dark));
        // tgAnimate switches on animated add and remove of tags.
        if(typedArray.getBoolean(R.styleable.tagView_tgAnimate, false)){
            setLayoutTransition(new LayoutTransition());
        }
        typedArray.recycle();
        // The layout editor preview gets eleven sample tags.
        if (isInEditMode()){
            List<String> tempTagList = new ArrayList<>();
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            tempTagList.add("测试");
            addTags(tempTagList);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // lengthX and lengthY are local to this view, because child.layout takes coordinates
        // relative to the parent.
        int lengthX = getPaddingLeft();	 //left position of the next child relative to parent
        int lengthY = getPaddingTop();	 //top position of the current row relative to parent
        int rowHeight = 0;	 //height of the tallest child in the current row

        for(int i = 0; i < childCount; i++){
            View child = this.getChildAt(i);
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();

            //if it can't drawing on a same line , skip to next line
            if(width + lengthX > r-l-getPaddingRight()){
                lengthX = getPaddingLeft();
                // The row advance uses the height of the tallest child in the previous row.
                lengthY = lengthY + rowHeight + verticalSpacing;
                rowHeight = 0;
            }

            child.layout(lengthX, lengthY, width + lengthX, height + lengthY);
            lengthX = lengthX + width + horizontalSpacing;
            rowHeight = Math.max(rowHeight, height);
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();

        int lineHeight = 0;
        int width = getPaddingLeft() + getPaddingRight();
        int actualHeight = getPaddingTop() + getPaddingBottom();

        // The width in use is the last laid-out width if it is known, and otherwise the spec size,
        // so the first measure wraps against the parent's offer.
        final int layoutLeft = getLeft();
        final int layoutRight = getRight();
        final int layoutWidth = layoutRight - layoutLeft;
        final int maxWidth = layoutWidth > 0 ? layoutWidth : MeasureSpec.getSize(widthMeasureSpec);

        //获取子view的宽和高
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            //测量子view
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // 取最大高度
            lineHeight = Math.max(child.getMeasuredHeight(), lineHeight);
            // With no width to go on, every child is counted on a single row.
            if (maxWidth > 0) {
                // 当加入下一个子View后,宽度超出可用宽度的处理
                if (width + child.getMeasuredWidth() >= maxWidth) {
                    actualHeight += lineHeight + verticalSpacing;
                    // After a wrap the row restarts at the horizontal padding.
                    width = getPaddingLeft() + getPaddingRight();
                }
            }
            width += child.getMeasuredWidth() + horizontalSpacing;
        }

        // The width spec size is always used as the measured width, whatever its mode.
        final int resolvedWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Total height is the finished rows plus one more lineHeight for the last row; with no
        // children it is just the vertical padding.
        final int resolvedHeight = resolveHeight(heightMeasureSpec, actualHeight + lineHeight);
        setMeasuredDimension(resolvedWidth, resolvedHeight);
    }

    private int resolveHeight(int measureSpec, int height) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        switch (mode) {
            case MeasureSpec.EXACTLY:
                height = size;
                break;
            // With UNSPECIFIED the content height is returned unchanged.
            case MeasureSpec.AT_MOST:
                height = Math.min(height, size);
                break;
        }
        return height;
    }

    /**
     *
     * @param text the tag's content
     */
    public void addTag(final String text){
        // Null or empty text is ignored and adds no view.
        if(TextUtils.isEmpty(text)){
            return;
        }
        TextView tagView = new TextView(getContext());
        tagView.setPadding( tagPaddingHorizontal,tagPaddingVertical, tagPaddingHorizontal, tagPaddingVertical);
        tagView.setGravity(Gravity.CENTER);
        tagView.setTextColor(tagTextColor);
        // tagTextSize is in pixels, so it is applied as a pixel size.
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize);
        if(tagBackgroundRes != 0){
            tagView.setBackgroundResource(tagBackgroundRes);
        }else{
            tagView.setBackgroundResource(R.drawable.tag_background_selector);
        }
        tagView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tagView.setText(text);
        // The text is also stored as the view tag.
        tagView.setTag(text);
        tagView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(tagClickListener != null){
                    tagClickListener.onTagClick(text);
                }
            }
        });

        addView(tagView);
    }

    public void addTags(List<String> tags){
        // A null or empty list adds nothing.
        if(tags != null && tags.size() > 0){
            for(String tag: tags){
                addTag(tag);
            }
        }
    }

    public void removeAllTags(){
        removeAllViews();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener){
        this.tagClickListener = onTagClickListener;
    }

    public void setTags(List<String> tags){
        // All children are removed first, so the layout holds only the new list.
        removeAllTags();
        addTags(tags);
    }

    public interface OnTagClickListener{
        void onTagClick(String tag);
    }
}
