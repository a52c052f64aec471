/*
 * Makes a RecyclerView page like a pager. A PagerStartSnapHelper is attached when this manager
 * joins a RecyclerView. Scroll-state changes and child attach and detach events are then turned
 * into OnViewPagerListener calls. currentPosition remembers the last page passed to onPageChanged.
 * attachedPosition and detachedPosition are compared to decide on onPageSelected. The listener may
 * be null, and every call site checks it first.
 */
package com.welberia.wedding.widgets.layoutManager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welberia.wedding.widgets.PagerStartSnapHelper;

public class ViewPagerLayoutManager extends DisableScrollLayoutManager {

    public PagerStartSnapHelper snapHelper;
    public OnViewPagerListener listener;
    public RecyclerView recyclerView;

    /**
     * Adapter positions of the most recently detached and attached child views; both start at 0.
     */
    public int detachedPosition;
    public int attachedPosition;

    /**
     * The page last passed to onPageChanged; it starts at 0 and becomes the "last" argument of the
     * next report.
     */
    public int currentPosition;


    public void setListener(OnViewPagerListener listener) {
        this.listener = listener;
    }

    public ViewPagerLayoutManager(Context context) {
        super(context);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        initSnapHelper();
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        initSnapHelper();
    }

    private void initSnapHelper() {
        // The snap helper is created in every constructor but attached only in onAttachedToWindow,
        // once a RecyclerView exists.
        snapHelper = new PagerStartSnapHelper();
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // When the list goes idle, the snapped view gives the settled page; getPosition
                // turns a null snap view into -1.
                int completelyPosition = getPosition(snapHelper.findSnapView(this));
                // If no snap view is found, this falls back to findFirstVisibleItemPosition().
                if (completelyPosition == -1) {
                    completelyPosition = findFirstVisibleItemPosition();
                }
                // The listener is notified only when getChildCount() equals 1. The last argument is true when
                // the new page is the last adapter position.
                if (listener != null && getChildCount() == 1) {
                    if (completelyPosition > -1) {
                        int before = currentPosition;
                        currentPosition = completelyPosition;
                        // For example, with 5 items, settling on position 4 after position 2 calls
                        // onPageChanged(4, 2, true).
                        listener.onPageChanged(currentPosition, before, currentPosition == getItemCount() - 1);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                getPosition(snapHelper.findSnapView(this));
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                getPosition(snapHelper.findSnapView(this));
                break;
        }
    }

    @Override
    public int getPosition(View view) {
        // Returning -1 for a null view keeps snap lookups that find nothing from passing null to
        // the superclass.
        if (view == null) return -1;
        return super.getPosition(view);
    }

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            attachedPosition = getPosition(view);
            // A child that attaches at the same position as the last detached one raises no
            // onPageSelected.
            if (detachedPosition != attachedPosition) {
                if (listener != null) {
                    listener.onPageSelected(getPosition(view));
                }
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            detachedPosition = getPosition(view);
            // onPageRelease fires only when getChildCount() reads 1 at the moment of the detach
            // callback.
            if (listener != null && getChildCount() == 1) {
                listener.onPageRelease();
            }
        }
    };

    @Override
    public int scrollHorizontallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(i, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollVerticallyBy(i, recycler, state);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper and the child listener are bound here because both need the
        // RecyclerView. onDetachedFromWindow removes only the child listener; the snap helper and
        // the recyclerView field stay set.
        snapHelper.attachToRecyclerView(view);
        recyclerView = view;
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (listener != null) {
            // onInit runs after every completed layout pass, not only the first.
            listener.onInit();
        }
    }

    public PagerStartSnapHelper getSnapHelper() {
        return snapHelper;
    }

    /**
     * onPageSelected and onPageRelease come from child attach and detach, onPageChanged from
     * settling to idle, and onInit from each finished layout.
     */
    public interface OnViewPagerListener {
        void onPageSelected(int position);

        void onPageRelease();

        void onPageChanged(int position, int last, boolean isLast);

        void onInit();
    }
}
