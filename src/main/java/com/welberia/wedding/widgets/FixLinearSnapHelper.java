package com.welberia.wedding.widgets;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearSnapHelper for carousels that leaves the two ends alone: with the first or the last item
 * fully shown nothing snaps, so the list never pulls away from its edge. snapToCenter true snaps
 * items to the centre, false lines the nearest item's start up with the list's start.
 */
public class FixLinearSnapHelper extends LinearSnapHelper {

    public final boolean snapToCenter;

    public FixLinearSnapHelper(boolean snapToCenter) {
        this.snapToCenter = snapToCenter;
    }

    private static OrientationHelper helper(RecyclerView.LayoutManager layoutManager) {
        return layoutManager.canScrollVertically() ? OrientationHelper.createVerticalHelper(layoutManager)
                : OrientationHelper.createHorizontalHelper(layoutManager);
    }

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        if (snapToCenter) {
            return super.calculateDistanceToFinalSnap(layoutManager, targetView);
        }
        OrientationHelper helper = helper(layoutManager);
        int distance = helper.getDecoratedStart(targetView) - helper.getStartAfterPadding();
        return layoutManager.canScrollVertically() ? new int[]{0, distance} : new int[]{distance, 0};
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        if (manager.findFirstCompletelyVisibleItemPosition() == 0
                || manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            return null;
        }
        if (snapToCenter) {
            return super.findSnapView(layoutManager);
        }
        int first = manager.findFirstVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return null;
        }
        View firstView = manager.findViewByPosition(first);
        OrientationHelper helper = helper(layoutManager);
        // the first item snaps back in while at least half of it shows, else the next one comes in
        int shown = helper.getDecoratedEnd(firstView) - helper.getStartAfterPadding();
        return shown >= helper.getDecoratedMeasurement(firstView) / 2 ? firstView : manager.findViewByPosition(first + 1);
    }
}
