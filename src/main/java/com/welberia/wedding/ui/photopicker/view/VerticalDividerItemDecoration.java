/*
 * Sets the spacing around each cell of a RecyclerView that uses a GridLayoutManager: every cell
 * gets a bottom gap of spacing, and its left and right gaps depend on which column it sits in. The
 * column comes from the layout manager's SpanSizeLookup. Items that span the full row match no
 * column and get no offsets. So does any layout manager that is not a grid. The left/right pairs
 * are sized for four columns: each column gets 1.25×spacing in total, so all cells stay the same
 * width, and each gap between neighbours adds up to exactly one spacing.
 */
package com.welberia.wedding.ui.photopicker.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

public class VerticalDividerItemDecoration extends RecyclerView.ItemDecoration {


    /**
     * Read on every getItemOffsets call, so changing it affects the next layout pass; dp2px
     * converts 5dp to pixels for the current screen density.
     */
    public   int spacing = ConvertUtils.dp2px(5);
    /**
     * Checked before column 0, 1 and 2 in getItemOffsets, so with a span count of 3 the third
     * column takes the last-column offsets and the column-2 branch is never reached.
     */
    private boolean isLastColumn(RecyclerView mRecyclerView,int pos) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
            int spanCount = gridLayoutManager.getSpanCount();
            if (isInColumn(mRecyclerView,pos,spanCount -1)){
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private boolean isInColumn(RecyclerView mRecyclerView, int pos,int column) {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {

            GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            int spanCount = gridLayoutManager.getSpanCount();
            // Span index is the column in which the item starts, counted from 0, for the current
            // span count.
            int spanIndex = gridLayoutManager.getSpanSizeLookup().getSpanIndex(pos, spanCount);

            int spanSize = gridLayoutManager.getSpanSizeLookup().getSpanSize(pos);
            // A full-width item, such as a header, is treated as belonging to no column; with a
            // span count of 1 every item takes this path.
            if (spanSize == spanCount) {
                return false;
            }

            if (spanIndex == column){
                return true;
            }

        } else {
            return false;
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Uses the layout position rather than the adapter position, because offsets are computed
        // during layout.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        int pos = layoutParams.getViewLayoutPosition();
        int mPadding = spacing;
        // With spacing 20px and four columns, the (left, right) pairs are (20,5), (15,10), (10,15)
        // and (5,20). Each pair sums to 25, and adjacent inner edges add up to 20 (5+15, 10+10,
        // 15+5). Integer division can shift these by a pixel when spacing is not a multiple of 4.
        if (isLastColumn(parent, pos)) {
            outRect.set(mPadding / 4, 0, mPadding, mPadding);
            return;
        }

        if (isInColumn(parent, pos,0)) {
            outRect.set(mPadding, 0, mPadding / 4, mPadding);
            return;
        }

        // Columns between 2 and the last one, which exist only when the span count exceeds 4, fall
        // through all branches and get no offset set.
        if (isInColumn(parent, pos,1)) {
            outRect.set(mPadding*3/4, 0, mPadding / 2, mPadding);
            return;
        }

        if (isInColumn(parent, pos,2)) {
            outRect.set(mPadding /2, 0, mPadding*3/4, mPadding);
            return;
        }

    }
}
