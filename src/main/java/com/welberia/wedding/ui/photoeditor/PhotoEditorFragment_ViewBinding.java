/*
 * Binds PhotoEditorFragment's four view fields from an inflated view by id and clears them again
 * on unbind.
 */
package com.welberia.wedding.ui.photoeditor;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.tagView.DraggableRootView;

public class PhotoEditorFragment_ViewBinding implements Unbinder {
    public PhotoEditorFragment target;

    @UiThread
    public PhotoEditorFragment_ViewBinding(PhotoEditorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or has another type; the quoted
        // field name is used in that error message.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", ProgressBar.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.rootView, "field 'rootView'", DraggableRootView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoEditorFragment target = this.target;
        // A second unbind finds target already null and throws, so the bindings can be cleared
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references after the view is gone.
        target.container = null;
        target.ivImage = null;
        target.loadingView = null;
        target.rootView = null;
    }
}
