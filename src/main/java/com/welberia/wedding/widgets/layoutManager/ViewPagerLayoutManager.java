package com.welberia.wedding.widgets.layoutManager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welberia.wedding.widgets.PagerStartSnapHelper;

/**
 * Pages through items one at a time using PagerStartSnapHelper, and reports page changes to
 * OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends DisableScrollLayoutManager {

    public PagerStartSnapHelper snapHelper;
    public OnViewPagerListener listener;
    public RecyclerView recyclerView;

    public int detachedPosition;
    public int attachedPosition;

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
        snapHelper = new PagerStartSnapHelper();
    }

    @Override
    public void g(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                int completelyPosition = p(snapHelper.c(this));
                // If no snap view is found, this falls back to N().
                if (completelyPosition == -1) {
                    completelyPosition = N();
                }
                // The listener is notified only when e() equals 1. The last argument is true when
                // the new page is the last adapter position.
                if (listener != null && e() == 1) {
                    if (completelyPosition > -1) {
                        int before = currentPosition;
                        currentPosition = completelyPosition;
                        listener.a(currentPosition, before, currentPosition == j() - 1);
                    }
                }
                break;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                p(snapHelper.c(this));
                break;
            case RecyclerView.SCROLL_STATE_SETTLING:
                p(snapHelper.c(this));
                break;
        }
    }

    @Override
    public int p(View view) {
        // A null view gives -1, so callers can test for the "no position" case.
        if (view == null) return -1;
        return super.p(view);
    }

    public RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void a(View view) {
            attachedPosition = p(view);
            // A re-attach of the view that was just detached is not reported as a new page.
            if (detachedPosition != attachedPosition) {
                if (listener != null) {
                    listener.a(p(view));
                }
            }
        }

        @Override
        public void b(View view) {
            detachedPosition = p(view);
            if (listener != null && e() == 1) {
                listener.b();
            }
        }
    };

    @Override
    public int a(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.a(i, recycler, state);
    }

    @Override
    public int b(int i, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.b(i, recycler, state);
    }

    @Override
    public void b(RecyclerView view) {
        // Snapping and child attach tracking need the RecyclerView, so they are wired here after
        // the base attach.
        super.b(view);
        snapHelper.a(view);
        recyclerView = view;
        recyclerView.a(attachListener);
    }

    @Override
    public void g(RecyclerView.State state) {
        super.g(state);
        if (listener != null) {
            listener.a();
        }
    }

    public PagerStartSnapHelper getSnapHelper() {
        return snapHelper;
    }

    public interface OnViewPagerListener {
        void a(int position);

        void b();

        void a(int position, int last, boolean isLast);

        void a();
    }
}
