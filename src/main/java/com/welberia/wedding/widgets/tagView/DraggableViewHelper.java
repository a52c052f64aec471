/*
 * Lays out a photo with a layer of draggable tag views on top of it, then places, selects and
 * removes those tags. The constructors size the container from a bitmap, from a URL with known
 * dimensions, or from given numbers. They store containerWidth and containerHeight, which every
 * placement method reads, so a helper must be built before any tag is placed. Placement methods
 * measure a tag, turn fractional coordinates into pixel offsets, flip the tag's side where needed
 * and add it to rootView. The nested ViewHolder inflates one tag and stores itself as the root
 * view's tag so that getViewHolders can recover it; it also handles side swapping and selection
 * styling.
 */
package com.welberia.wedding.widgets.tagView;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.welberia.wedding.R;
import com.welberia.wedding.WApplication;
import com.welberia.wedding.util.wrapper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class DraggableViewHelper {

    /**
     * Layer that holds the tag views; getChildCount and getViewHolders read its children.
     */
    public DraggableRootView rootView;
    public ImageView imageView;
    /**
     * Pixel size of the image area, set by the constructors or by fitImage, which the placement
     * methods use to turn fractions into offsets.
     */
    public int containerHeight;
    public int containerWidth;
    /**
     * Screen density, set only by the two constructors that read DisplayMetrics.
     */
    public float density;

    /**
     * Places a tag with its root's top-left corner at the given fractions of the container; for
     * example, xRatio 0.25 in a 1080-wide container gives left 270. swapSide runs before setLeft,
     * so the computed left replaces the shift that swapSide applies.
     */
    public void placeAt(ViewHolder v, float xRatio, float yRatio, boolean leftSide) {
        // A spec of 0 means UNSPECIFIED with size 0, so the tag measures at its natural size; the
        // other placement methods rely on the same call.
        v.rootView.measure(0, 0);
        int left = (int) (containerWidth * xRatio);
        int top = (int) (containerHeight * yRatio);
        if (!leftSide) v.swapSide(true);
        v.rootView.setLeft(left);
        v.rootView.setTop(top);
        rootView.addView(v.rootView);
    }

    /**
     * Callback run after fitImage has sized the views.
     */
    public interface OnGlobalLayoutFinishListener {
        void onLayoutFinished();
    }

    public int tagCount = 0;

    public int getChildCount() {
        return rootView.getChildCount();
    }

    /**
     * Builds a fresh list by reading each child's view tag; a child with no tag yields a null
     * entry.
     */
    public List<ViewHolder> getViewHolders() {
        List<ViewHolder> holders = new ArrayList<>();
        for (int i = 0; i < rootView.getChildCount(); i++) {
            holders.add(ViewHolder.fromView(rootView.getChildAt(i)));
        }
        return holders;
    }

    /**
     * Uses the full screen width and takes the height from the bitmap's aspect ratio. For example,
     * an 800x600 bitmap on a 1080-pixel screen gives containerHeight 810, and the parent gets the
     * larger of width and height, here 1080.
     */
    public DraggableViewHelper(FrameLayout parentView, DraggableRootView rootView, ImageView imageView, Bitmap bitmap) {
        this.rootView = rootView;
        this.imageView = imageView;
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        density = dm.density;
        containerWidth = dm.widthPixels;
        containerHeight = (int) (containerWidth / ((float) bitmap.getWidth() / bitmap.getHeight()));
        parentView.getLayoutParams().height = Math.max(containerWidth, containerHeight);
        rootView.getLayoutParams().height = containerHeight;
        imageView.getLayoutParams().height = containerHeight;
        imageView.setImageBitmap(bitmap);
        parentView.requestLayout();
    }

    /**
     * Fits the bitmap inside parentView's actual size, which is only known after layout; when the
     * parent reports 0 by 0, the fit waits for the first global layout pass.
     */
    public DraggableViewHelper(FrameLayout parentView, DraggableRootView rootView, ImageView imageView, Bitmap bitmap,
                                OnGlobalLayoutFinishListener listener) {
        this.rootView = rootView;
        this.imageView = imageView;
        if (parentView.getWidth() == 0 && parentView.getHeight() == 0) {
            parentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself first so that the fit runs once, not on every later layout
                    // pass.
                    parentView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    fitImageAfterLayout(DraggableViewHelper.this, parentView, rootView, imageView, bitmap, listener);
                }
            });
        } else {
            fitImage(parentView, rootView, imageView, bitmap, listener);
        }
    }

    /**
     * Sets the heights from the given image dimensions before the URL load is started, so sizing
     * does not depend on the loaded image.
     */
    public DraggableViewHelper(FrameLayout parentView, DraggableRootView rootView, ImageView imageView, String url,
                                int width, int height) {
        this.rootView = rootView;
        this.imageView = imageView;
        int screenWidth = WApplication.screenWidth;
        // Integer math, so a width of 0 throws ArithmeticException; for example, 1080 * 1200 /
        // 1600 gives 810.
        int screenHeight = screenWidth * height / width;
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        density = dm.density;
        containerWidth = dm.widthPixels;
        // Divides the display width by the aspect ratio just derived, which gives about
        // screenHeight when dm.widthPixels equals WApplication.screenWidth.
        containerHeight = (int) (containerWidth / ((float) screenWidth / screenHeight));
        parentView.getLayoutParams().height = Math.max(containerWidth, containerHeight);
        rootView.getLayoutParams().height = containerHeight;
        imageView.getLayoutParams().height = containerHeight;
        ImageLoaderHelper.loadImage(imageView.getContext(), imageView, url);
        parentView.requestLayout();
    }

    /**
     * Like the URL constructor, but the parent height equals the image height, and the width is
     * either the screen width or 40dp narrower.
     */
    public DraggableViewHelper(FrameLayout parentView, DraggableRootView rootView, ImageView imageView,
                                String url, int width, int height, boolean fullWidth) {
        this.rootView = rootView;
        this.imageView = imageView;
        if (fullWidth)
            containerWidth = WApplication.screenWidth;
        else {
            containerWidth = WApplication.screenWidth - ConvertUtils.dp2px(40f);
        }
        // Example: a 1080 screen at density 3 loses 120 pixels, leaving 960, and a 1600x1200 image
        // then gives 960 * 1200 / 1600 = 720.
        int screenHeight = containerWidth * height / width;
        containerHeight = screenHeight;
        parentView.getLayoutParams().height = containerHeight;
        rootView.getLayoutParams().height = containerHeight;
        imageView.getLayoutParams().height = containerHeight;
        ImageLoaderHelper.loadImage(imageView.getContext(), imageView, url);
        parentView.requestLayout();
    }

    /**
     * Takes the container size from the caller and touches no layout params and no image.
     */
    public DraggableViewHelper(DraggableRootView rootView, ImageView imageView, int containerWidth, int containerHeight) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.containerHeight = containerHeight;
        this.containerWidth = containerWidth;
    }

    /**
     * Entry point for the layout callback; it only delegates to the helper's fitImage.
     */
    public static void fitImageAfterLayout(DraggableViewHelper helper, FrameLayout parentView, DraggableRootView rootView,
                                           ImageView imageView, Bitmap bitmap, OnGlobalLayoutFinishListener listener) {
        helper.fitImage(parentView, rootView, imageView, bitmap, listener);
    }

    /**
     * Scales the bitmap to fill the available width or height, whichever limits first, and keeps
     * its aspect ratio; newLeftRatio and newTopRatio hold the resulting width and height in
     * pixels.
     */
    private void fitImage(FrameLayout parentView, DraggableRootView rootView, ImageView imageView, Bitmap bitmap,
                          OnGlobalLayoutFinishListener listener) {
        float availableWidth = parentView.getWidth();
        float availableHeight = parentView.getHeight();
        float bmpWidth = bitmap.getWidth();
        float bmpHeight = bitmap.getHeight();

        float newLeftRatio, newTopRatio;

        // A wide image is scaled to full width first; for example, 2000x1000 in a 1080x1920 parent
        // gives 1080x540, which fits, so it stays.
        if (bmpWidth > bmpHeight) {
            float testHeight;
            if (bmpWidth > availableWidth) {
                newLeftRatio = availableWidth;
                newTopRatio = bmpHeight / (bmpWidth / availableWidth);
                testHeight = newTopRatio;
            } else {
                newLeftRatio = availableWidth;
                newTopRatio = bmpHeight * (availableWidth / bmpWidth);
                testHeight = newTopRatio;
            }

            // If the height overflows, the height is pinned to availableHeight and the width
            // shrinks by the same factor.
            if (testHeight > availableHeight) {
                newTopRatio = availableHeight;
                newLeftRatio = newLeftRatio / (testHeight / availableHeight);
            }
        } else {
            // A tall or square image is scaled to full height first; for example, 600x1200 in a
            // 1080x1000 parent gives 500x1000, and it is then narrowed if it is wider than the
            // parent.
            float testWidth;
            if (bmpHeight > availableHeight) {
                newLeftRatio = bmpWidth / (bmpHeight / availableHeight);
                newTopRatio = availableHeight;
                testWidth = newLeftRatio;
            } else {
                newLeftRatio = bmpWidth * (availableHeight / bmpHeight);
                newTopRatio = availableHeight;
                testWidth = newLeftRatio;
            }

            if (testWidth > availableWidth) {
                newLeftRatio = availableWidth;
                newTopRatio = newTopRatio / (testWidth / availableWidth);
            }
        }

        // The root layer and the image get the same size, so tag fractions are relative to the
        // drawn image; the container fields below mirror that size for the placement methods.
        rootView.getLayoutParams().height = imageView.getLayoutParams().height = (int) newTopRatio;
        rootView.getLayoutParams().width = imageView.getLayoutParams().width = (int) newLeftRatio;
        imageView.setImageBitmap(bitmap);
        containerHeight = (int) newTopRatio;
        containerWidth = (int) newLeftRatio;
        parentView.requestLayout();
        if (listener != null) {
            // Posted to rootView instead of called directly, so the listener runs on a later
            // main-thread message rather than inside this call.
            rootView.post(() -> listener.onLayoutFinished());
        }
    }

    public void clear() {
        rootView.removeAllViews();
    }

    /**
     * Adds a deletable tag at a random spot that keeps it inside the container horizontally, on a
     * randomly chosen side.
     */
    public void addRandomly(ViewHolder v) {
        v.setDeleteListener(true, view -> removeTag(v));
        v.rootView.measure(0, 0);
        int left = 0;
        int top;
        // A tag wider than the container has its summary narrowed by the overflow and stays at
        // left 0.
        if (v.rootView.getMeasuredWidth() > containerWidth) {
            v.summaryView.setWidth((v.summaryView.getMeasuredWidth()) - (v.rootView.getMeasuredWidth() - containerWidth));
            if (new Random().nextInt(2) != 0) {
                v.swapSide(true);
            }
        } else {
            // Otherwise left is a random fraction of the free width; for example, 1080 - 300 = 780
            // free and a factor of 0.5 gives 390.
            int range = containerWidth - v.rootView.getMeasuredWidth();
            int side = new Random().nextInt(2);
            float pct = new Random().nextFloat();
            if (side != 0) {
                v.swapSide(true);
            }
            left = (int) (range * pct);
        }
        // Top is a random fraction of the height that remains after the tag's own height.
        top = (int) ((containerHeight - v.rootView.getMeasuredHeight()) * new Random().nextFloat());
        // swapSide ran earlier, so these calls replace the offset it set.
        v.rootView.setLeft(left);
        v.rootView.setTop(top);
        rootView.addView(v.rootView);
    }

    /**
     * The delete button wired in addRandomly and placeWithOffset calls this to detach the tag.
     */
    public void removeTag(ViewHolder v) {
        rootView.removeView(v.rootView);
    }

    /**
     * @return if any tag is selected
     */
    public boolean deselectAll() {
        boolean result = false;
        // The null check skips children that carry no holder tag, and every selected tag is
        // cleared, not only the first one.
        for (ViewHolder viewHolder : getViewHolders()) {
            if (viewHolder != null && viewHolder.selected) {
                viewHolder.deselect();
                result = true;
            }
        }
        return result;
    }

    /**
     * Static factories, one per constructor, that pass the same arguments through.
     */
    public static DraggableViewHelper create(FrameLayout parentView, DraggableRootView rootView, ImageView imageView,
                                             Bitmap bitmap) {
        return new DraggableViewHelper(parentView, rootView, imageView, bitmap);
    }

    public static DraggableViewHelper createWithListener(FrameLayout parentView, DraggableRootView rootView, ImageView imageView,
                                                         Bitmap bitmap, OnGlobalLayoutFinishListener listener) {
        return new DraggableViewHelper(parentView, rootView, imageView, bitmap, listener);
    }

    public static DraggableViewHelper createFromUrl(FrameLayout parentView, DraggableRootView rootView, ImageView imageView,
                                                    String url, int imgWidth, int imgHeight) {
        return new DraggableViewHelper(parentView, rootView, imageView, url, imgWidth, imgHeight);
    }

    public static DraggableViewHelper createFromUrlPadded(FrameLayout parentView, DraggableRootView rootView, ImageView imageView,
                                                          String url, int imgWidth, int imgHeight, boolean fullWidth) {
        return new DraggableViewHelper(parentView, rootView, imageView, url, imgWidth, imgHeight, fullWidth);
    }

    public static DraggableViewHelper createEmpty(DraggableRootView rootView, ImageView imageView, int width, int height) {
        return new DraggableViewHelper(rootView, imageView, width, height);
    }

    /**
     * place tag view so that its center image points to the given position,
     * flipping it to the other side when it would overflow the right edge
     */
    public void placeNearLeft(ViewHolder v, float xPct, float yPct) {
        v.rootView.measure(0, 0);
        int viewLeft = 0;
        int viewTop;
        // The root must start here for the middle of the center image to land on the point; for
        // example, 0.9 * 1080 - 20 = 952.
        int pointLeft = (int) (xPct * containerWidth - v.getCenterImageX());
        // A negative pointLeft leaves the tag at left 0.
        if (pointLeft >= 0) {
            // If the tag would run past the right edge (952 > 1080 - 300), it flips so the label
            // extends left; with a 250-pixel summary and a 30-pixel icon frame, left becomes 952 -
            // 280 = 672.
            if (pointLeft > containerWidth - v.rootView.getMeasuredWidth()) {
                v.swapSide(true);
                viewLeft = pointLeft - v.summaryView.getMeasuredWidth() - v.iconFrame.getMeasuredWidth();
            } else {
                viewLeft = pointLeft;
            }
        }
        // Aims the center image at the point vertically and clamps the result inside the
        // container; when the tag is taller than the container, the outer max wins and top is 0.
        viewTop = (int) Math.max(0, Math.min(yPct * containerHeight - v.getCenterImageY(), containerHeight - v.rootView.getMeasuredHeight()));
        v.rootView.setLeft(viewLeft);
        v.rootView.setTop(viewTop);
        rootView.addView(v.rootView);
    }

    /**
     * place tag view so that its arrow point to a certain position
     */
    public void placeWithOffset(ViewHolder v, float xPct, float yPct, boolean defaultLeft, boolean canDelete) {
        // Only a deletable tag gets a delete button, which removes the tag.
        if (canDelete)
            v.setDeleteListener(true, view -> removeTag(v));
        v.rootView.measure(0, 0);
        int viewLeft = 0;
        int viewTop;
        // Label on the right: aim the center image, clamp to the left edge, and narrow the summary
        // by any overflow past the right edge; for example, left 844 with width 300 in a 1080-wide
        // container narrows it by 64.
        if (defaultLeft) {
            viewLeft = (int) (xPct * containerWidth - v.getCenterImageX());
            if (viewLeft < 0) {
                viewLeft = 0;
            }
            if (v.rootView.getMeasuredWidth() + viewLeft > containerWidth) {
                v.summaryView.setWidth((v.summaryView.getMeasuredWidth()) - ((v.rootView.getMeasuredWidth() + viewLeft) - containerWidth));
            }
        } else {
            // Label on the left: the center image is now last, so its middle sits on the point
            // when left = point - width + half the center width; for example, 108 - 300 + 20 =
            // -172.
            v.swapSide(true);
            viewLeft = (int) (xPct * containerWidth) - v.rootView.getMeasuredWidth() +
                    v.centerImage.getMeasuredWidth() / 2;
            // When that value is negative, the summary is narrowed by the part that would sit past
            // the left edge, here 300 - 128 = 172, and the tag starts at 0.
            if (viewLeft < 0) {
                v.summaryView.setWidth(v.summaryView.getMeasuredWidth() - (v.rootView.getMeasuredWidth() -
                        ((int) (xPct * containerWidth + v.centerImage.getMeasuredWidth() / 2))));
                viewLeft = 0;
            }
        }
        viewTop = (int) Math.max(0, Math.min(yPct * containerHeight - v.getCenterImageY(), containerHeight - v.rootView.getMeasuredHeight()));
        v.rootView.setLeft(viewLeft);
        v.rootView.setTop(viewTop);
        rootView.addView(v.rootView);
    }

    /**
     * place tag view so that its center image points to the given position,
     * on the side given by leftSide
     */
    public void placeAligned(ViewHolder v, float xPct, float yPct, boolean leftSide) {
        // Aims the center image the same way placeNearLeft does, but the side comes from leftSide
        // instead of from an overflow test.
        v.rootView.measure(0, 0);
        int viewLeft = 0;
        int viewTop;
        int pointLeft = (int) (xPct * containerWidth - v.getCenterImageX());
        if (pointLeft >= 0) {
            if (!leftSide) {
                v.swapSide(true);
                // With the label on the left, the left edge moves back by the summary and icon
                // frame widths measured above.
                viewLeft = pointLeft - v.summaryView.getMeasuredWidth() - v.iconFrame.getMeasuredWidth();
            } else {
                viewLeft = pointLeft;
            }
        }
        viewTop = (int) Math.max(0, Math.min(yPct * containerHeight - v.getCenterImageY(), containerHeight - v.rootView.getMeasuredHeight()));
        v.rootView.setLeft(viewLeft);
        v.rootView.setTop(viewTop);
        rootView.addView(v.rootView);
    }


    /**
     * Wraps one inflated tag view: a center image marks the tagged point, and the label (summary
     * text plus icon frame) sits on either side of it inside labelWrapper. The order of the
     * children decides the side.
     */
    public static class ViewHolder {
        public View rootView;
        public ImageView centerImage;
        public ImageView iconView;
        public ImageView deleteImage;
        public TextView summaryView;
        public LinearLayout labelWrapper;
        public FrameLayout iconFrame;
        /**
         * selected follows select and deselect; deselectAfterMove, set by setDeleteListener, makes
         * swapSide deselect the tag.
         */
        public boolean selected, deselectAfterMove;

        /**
         * The "left" resources apply when the label sits left of the center image; ids of 0 show
         * no image until applyTagType assigns real ones.
         */
        public int leftDeleteIconRes = 0;
        public int leftSelectedBgRes = R.drawable.left_tag_with_icon;
        public int leftIconRes = 0;
        public int leftBgRes = R.drawable.left_tag;

        public int rightDeleteIconRes = 0;
        public int rightSelectedBgRes = R.drawable.right_tag_with_icon;
        public int rightIconRes = 0;
        public int rightBgRes = R.drawable.right_tag;

        public ViewHolder(ViewGroup parent, boolean allowSwap) {
            // Inflated without a parent, so the layout params of the XML root are dropped; parent
            // only supplies the Context.
            rootView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.view_draggable_child, null, false);
            centerImage = (ImageView) rootView.findViewById(R.id.centerImg);
            iconView = (ImageView) rootView.findViewById(R.id.ivIcon);
            deleteImage = (ImageView) rootView.findViewById(R.id.ivDelete);
            summaryView = (TextView) rootView.findViewById(R.id.summeryText);
            labelWrapper = (LinearLayout) rootView.findViewById(R.id.labelWrapper);
            iconFrame = (FrameLayout) rootView.findViewById(R.id.flIcon);
            // Tapping the center image flips the label to the other side when allowSwap is set and
            // there is room on that side.
            centerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (allowSwap) {
                        View parentView = (View) rootView.getParent();
                        labelWrapper.requestLayout();
                        // If the label is on the right and more than its width minus 2 pixels is
                        // free to the left of the tag, the label moves left; the next branch is
                        // the mirror case.
                        if (isOnLeft() && rootView.getLeft() > summaryView.getWidth() - 2) {
                            swapSide(true);
                        } else if (!isOnLeft() && parentView.getWidth() - rootView.getRight() >
                                summaryView.getWidth() - 2) {
                            swapSide(false);
                        }
                    }
                }
            });
            // fromView and getViewHolders depend on this view tag.
            rootView.setTag(this);
        }

        /**
         * Grows bigView's touch target by the given pixel amounts through a TouchDelegate on its
         * parent; bigView must already have a parent, because the work is posted through it.
         */
        public static void extendTouchArea(final View bigView, final int top, final int bottom, final int left, final int right) {
            // views need to be layed out before we can calculate touch area
            ((View) bigView.getParent()).post(new Runnable() {
                // Post in the parent's message queue to make sure the parent
                // lays out its children before we call getHitRect()
                @Override
                public void run() {
                    Rect bounds = new Rect();
                    bigView.setEnabled(true);
                    bigView.getHitRect(bounds);

                    bounds.top -= top;
                    bounds.bottom += bottom;
                    bounds.left -= left;
                    bounds.right += right;

                    // A view holds one TouchDelegate, so this replaces any delegate the parent
                    // had.
                    TouchDelegate touchDelegate = new TouchDelegate(bounds, bigView);

                    if (View.class.isInstance(bigView.getParent())) {
                        ((View) bigView.getParent()).setTouchDelegate(touchDelegate);
                    }
                }
            });
        }

        /**
         * True when the center image is the first child, meaning the label extends to the right.
         */
        public boolean isOnLeft() {
            return labelWrapper.getChildAt(0) == centerImage;
        }

        /**
         * Fraction of the parent's measured size, so the view must be attached to a measured
         * parent; for example, top 405 in an 810-tall parent gives 0.5.
         */
        public float getTopRatio() {
            View parentView = (View) rootView.getParent();
            return (float) rootView.getTop() / parentView.getMeasuredHeight();
        }

        public float getLeftRatio() {
            View parentView = (View) rootView.getParent();
            return (float) rootView.getLeft() / parentView.getMeasuredWidth();
        }

        /**
         * Horizontal reach from the middle of the center image to the far end of the summary.
         */
        public float getExtentWidth() {
            return centerImage.getMeasuredWidth() / 2 + summaryView.getMeasuredWidth();
        }

        /**
         * Middle of the center image in the tag's own coordinates; the half width uses integer
         * division, so 41 gives 20.
         */
        public float getCenterImageX() {
            return centerImage.getLeft() + centerImage.getMeasuredWidth() / 2;
        }

        public float getCenterImageY() {
            return centerImage.getTop() + centerImage.getMeasuredHeight() / 2;
        }

        /**
         * The tagged point as a fraction of the parent's width, the same kind of value the
         * placement methods take as xPct.
         */
        public float getCenterXRatio() {
            return (rootView.getLeft() + getCenterImageX()) / ((View) rootView.getParent()).getMeasuredWidth();
        }

        public float getCenterYRatio() {
            return (rootView.getTop() + getCenterImageY()) / ((View) rootView.getParent()).getMeasuredHeight();
        }

        /**
         * Halves with integer division before converting to float, so odd heights round down.
         */
        public float getHalfHeight() {
            return rootView.getMeasuredHeight() / 2;
        }

        public void setSummary(String text, boolean forceHide) {
            summaryView.setText(text);
        }

        /**
         * INVISIBLE keeps the delete icon's space in the layout, while GONE removes it; the flag
         * also makes later swapSide calls deselect the tag.
         */
        public void setDeleteListener(boolean deselectAfterMove, View.OnClickListener listener) {
            this.deselectAfterMove = deselectAfterMove;
            deleteImage.setVisibility(deselectAfterMove ? View.INVISIBLE : View.GONE);
            deleteImage.setOnClickListener(listener);
        }

        /**
         * true puts the label left of the center image and false puts it right; the root shifts by
         * the label width so the center image stays near the same spot. The widths come from the
         * last layout, so for a tag that has not been laid out yet the shift is 0.
         */
        public void swapSide(boolean left) {
            if (left) {
                int rootLeft = rootView.getLeft() - summaryView.getWidth() - iconFrame.getWidth();
                labelWrapper.removeAllViews();
                labelWrapper.addView(iconFrame);
                labelWrapper.addView(summaryView);
                labelWrapper.addView(centerImage);
                rootView.setLeft(rootLeft);
                summaryView.setBackgroundResource(leftBgRes);
                iconView.setImageResource(leftIconRes);
                deleteImage.setImageResource(leftDeleteIconRes);
                if (deselectAfterMove)
                    deselect();
            } else {
                int rootLeft = rootView.getLeft() + summaryView.getWidth() + iconFrame.getWidth();

                // Only the right-side arrangement resets the summary's params, to wrap-content
                // width and 24dp height.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ConvertUtils.dp2px(24));

                labelWrapper.removeAllViews();
                summaryView.setLayoutParams(lp);
                labelWrapper.addView(centerImage);
                labelWrapper.addView(summaryView);
                labelWrapper.addView(iconFrame);
                rootView.setLeft(rootLeft);
                summaryView.setBackgroundResource(rightBgRes);
                iconView.setImageResource(rightIconRes);
                deleteImage.setImageResource(rightDeleteIconRes);
                if (deselectAfterMove)
                    deselect();
            }
        }

        /**
         * Shows the delete icon in place of the type icon and switches to the selected background
         * for the current side.
         */
        public void select() {
            selected = true;
            deleteImage.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.INVISIBLE);
            if (isOnLeft()) {
                summaryView.setBackgroundResource(rightSelectedBgRes);
            } else {
                summaryView.setBackgroundResource(leftSelectedBgRes);
            }
        }

        /**
         * Reverses select and restores the side's normal background.
         */
        public void deselect() {
            selected = false;
            deleteImage.setVisibility(View.INVISIBLE);
            iconView.setVisibility(View.VISIBLE);
            if (isOnLeft()) {
                summaryView.setBackgroundResource(rightBgRes);
            } else {
                summaryView.setBackgroundResource(leftBgRes);
            }
        }

        public void toggleSelected() {
            if (selected) {
                deselect();
            } else {
                select();
            }
        }

        /**
         * Returns null for a view with no tag and throws ClassCastException if the tag has another
         * type.
         */
        public static ViewHolder fromView(View rootView) {
            return (ViewHolder) rootView.getTag();
        }

        /**
         * Keyed tags are stored apart from the holder tag set in the constructor, so they never
         * replace it.
         */
        public void setTagAt(int key, Object value) {
            rootView.setTag(key, value);
        }

        public Object getTagAt(int key) {
            return rootView.getTag(key);
        }

        /**
         * Sets backgrounds and icons by tag type: types 1 and 4 use icon backgrounds and show
         * their icon at once, and types 2 and 3 use plain backgrounds. Any other type only sets
         * the delete icons, and resources set by earlier calls stay unless they are overwritten
         * here.
         */
        public void applyTagType(int type) {
            leftDeleteIconRes = R.mipmap.icon_del_tag_left;
            rightDeleteIconRes = R.mipmap.icon_del_tag_right;

            if (type == 1) {
                leftBgRes = R.drawable.left_tag_with_icon;
                rightBgRes = R.drawable.right_tag_with_icon;
                leftIconRes = R.mipmap.icon_tag_left_activity;
                rightIconRes = R.mipmap.icon_tag_right_activity;
                // Applies the right-side background and icon at once, without checking the current
                // side.
                summaryView.setBackgroundResource(R.drawable.right_tag_with_icon);
                iconView.setImageResource(rightIconRes);
                iconView.setVisibility(View.VISIBLE);
            } else if (type == 2) {
                leftBgRes = R.drawable.left_tag;
                rightBgRes = R.drawable.right_tag;
            } else if (type == 3) {
                leftBgRes = R.drawable.left_tag;
                rightBgRes = R.drawable.right_tag;
            } else if (type == 4) {
                leftBgRes = R.drawable.left_tag_with_icon;
                rightBgRes = R.drawable.right_tag_with_icon;
                leftIconRes = R.mipmap.icon_tag_left_goods;
                rightIconRes = R.mipmap.icon_tag_right_goods;
                summaryView.setBackgroundResource(R.drawable.right_tag_with_icon);
                iconView.setImageResource(rightIconRes);
                iconView.setVisibility(View.VISIBLE);
            }

            // The delete icon starts as the right-side version.
            deleteImage.setImageResource(rightDeleteIconRes);
        }
    }

}
