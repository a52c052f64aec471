/*
 * Contract for a view that draws video: it takes video size, rotation and aspect mode, reports
 * surface lifecycle to an IRenderCallback, and passes an IRenderHolder that binds a WVideoPlayer.
 */
package com.welberia.wedding.videoplayer;

import android.view.View;

public interface IRender {

    void setVideoSize(int videoWidth, int videoHeight);

    void setVideoRotation(int degree);

    void setAspectRatio(AspectRatio aspectRatio);

    void setRenderCallback(IRenderCallback callback);

    View getRenderView();

    void release();

    interface IRenderHolder {
        void bindPlayer(WVideoPlayer player);
    }

    interface IRenderCallback {
        void onSurfaceCreated(IRenderHolder holder, int width, int height);

        void onSurfaceChanged(IRenderHolder holder, int format, int width, int height);

        void onSurfaceDestroyed(IRenderHolder holder);
    }
}
