/*
 * Binds each Video in the list to a page holder inflated from one item layout, passing every
 * holder the same context and the activity's click listener. Paging, preloading and the load-more
 * switch come from the base adapter and are driven by the activity.
 */
package com.welberia.wedding.ui.video.list;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.video.Video;

public class RecommendVideoListAdapter extends BaseQuickAdapter<Video, RecommendQuickHolder> {

    public final Context context;
    public final RecommendQuickHolder.VideoClickListener videoClickListener;

    public RecommendVideoListAdapter(Context context, RecommendQuickHolder.VideoClickListener videoClickListener) {
        // A null list makes the base adapter start empty; items arrive later through addData.
        super(R.layout.note_video_holder_layout, null);
        this.context = context;
        this.videoClickListener = videoClickListener;

        // Building an adapter resets the holder class's shared full-screen flag, so a new list
        // never starts in full screen.
        RecommendQuickHolder.COMPANION.setFullScreen(false);
    }

    @Override
    public void convert(RecommendQuickHolder helper,
                           Video item) {
        // Called on each bind, so a recycled holder gets the item for its new position together
        // with the shared listener.
        helper.bind(getContext(), videoClickListener, item);
    }

    public final Context getContext() {
        return context;
    }

    public final RecommendQuickHolder.VideoClickListener getVideoClickListener() {
        return videoClickListener;
    }
}
