/*
 * Callback for liking a photo, passing the view used as anchor.
 */
package com.welberia.wedding.widgets.tagView;

import android.view.View;

public interface OnLikePhotoListener {
    void onLikePhoto(View anchorView);
}
