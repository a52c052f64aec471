/*
 * Wires the fragment's views when constructed and undoes that in unbind. The constructor looks up
 * each view with the required-view helpers, which throw when an id is missing or has the wrong
 * type, and assigns it to the target's field. For the three clickable views it also keeps the view
 * in a field so unbind can detach the listener. unbind may run once; it clears the target first,
 * then every view field, then the listeners.
 */
package com.welberia.wedding.ui.note.publish.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welberia.wedding.R;
import com.welberia.wedding.widgets.AtEditText;

/**
 * Finds the screen's required views and routes clicks on ivAddPhoto, ivBack and ivOrigin to
 * target.onClick.
 */
public class PublishPhotoNoteFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are already gone.
     */
    public PublishPhotoNoteFragment target;

    public View addPhotoView;

    public View backView;

    public View originView;

    @UiThread
    public PublishPhotoNoteFragment_ViewBinding(final PublishPhotoNoteFragment target, View source) {
        this.target = target;

        View view;
        target.etPic = Utils.findRequiredViewAsType(source, R.id.etPic, "field 'etPic'", AtEditText.class);
        target.ivAddAt = Utils.findRequiredViewAsType(source, R.id.ivAddAt, "field 'ivAddAt'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ivAddPhoto, "field 'ivAddPhoto' and method 'onClick'");
        target.ivAddPhoto = Utils.castView(view, R.id.ivAddPhoto, "field 'ivAddPhoto'", ImageView.class);
        addPhotoView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, then passes the
        // view to target.onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivOrigin, "field 'ivOrigin' and method 'onClick'");
        target.ivOrigin = Utils.castView(view, R.id.ivOrigin, "field 'ivOrigin'", ImageView.class);
        originView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.ivShowOrigin = Utils.findRequiredViewAsType(source, R.id.ivShowOrigin, "field 'ivShowOrigin'", ImageView.class);
        target.rvChoosedPhoto = Utils.findRequiredViewAsType(source, R.id.rvChoosedPhoto, "field 'rvChoosedPhoto'", RecyclerView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.tvDescCount = Utils.findRequiredViewAsType(source, R.id.tvDescCount, "field 'tvDescCount'", TextView.class);
        target.tvPublish = Utils.findRequiredViewAsType(source, R.id.tvPublish, "field 'tvPublish'", TextView.class);
        target.tvPublishPic = Utils.findRequiredViewAsType(source, R.id.tvPublishPic, "field 'tvPublishPic'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PublishPhotoNoteFragment target = this.target;
        // A second unbind fails here, since the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPic = null;
        target.ivAddAt = null;
        target.ivAddPhoto = null;
        target.ivBack = null;
        target.ivOrigin = null;
        target.ivShowOrigin = null;
        target.rvChoosedPhoto = null;
        target.tvActivity = null;
        target.tvDescCount = null;
        target.tvPublish = null;
        target.tvPublishPic = null;

        // The saved views are used because the target's fields were nulled above.
        addPhotoView.setOnClickListener(null);
        addPhotoView = null;
        backView.setOnClickListener(null);
        backView = null;
        originView.setOnClickListener(null);
        originView = null;
    }
}
