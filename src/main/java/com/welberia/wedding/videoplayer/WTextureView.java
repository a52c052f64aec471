package com.welberia.wedding.videoplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

/**
 * The TextureView the video is drawn into. It sizes itself from the video size, rotation and
 * aspect mode through RenderMeasure, and hands its surface to the player through the holder given
 * to the render callback. With setTakeOverSurfaceTexture(true) it keeps its SurfaceTexture when
 * taken off the window and puts it back on return, so playback goes on without a new surface;
 * release() then frees it.
 */
public class WTextureView extends TextureView implements IRender, TextureView.SurfaceTextureListener {

    public final RenderMeasure renderMeasure = new RenderMeasure();
    public IRenderCallback renderCallback;
    public boolean takeOverSurfaceTexture;
    public SurfaceTexture surfaceTexture;
    public Surface surface;

    public final IRenderHolder renderHolder = new IRenderHolder() {
        @Override
        public void bindPlayer(WVideoPlayer player) {
            if (player != null) {
                player.setVideoSurface(surface);
            }
        }
    };

    public WTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public void setTakeOverSurfaceTexture(boolean takeOver) {
        this.takeOverSurfaceTexture = takeOver;
    }

    @Override
    public void setVideoSize(int videoWidth, int videoHeight) {
        renderMeasure.setVideoSize(videoWidth, videoHeight);
        requestLayout();
    }

    @Override
    public void setVideoRotation(int degree) {
        renderMeasure.setVideoRotation(degree);
        setRotation(degree);
        requestLayout();
    }

    @Override
    public void setAspectRatio(AspectRatio aspectRatio) {
        renderMeasure.setAspectRatio(aspectRatio);
        requestLayout();
    }

    @Override
    public void setRenderCallback(IRenderCallback callback) {
        this.renderCallback = callback;
    }

    @Override
    public View getRenderView() {
        return this;
    }

    @Override
    public void release() {
        takeOverSurfaceTexture = false;
        if (surface != null) {
            surface.release();
            surface = null;
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        renderMeasure.measure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(renderMeasure.getMeasuredWidth(), renderMeasure.getMeasuredHeight());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // back on the window: reuse the kept texture, the player still draws into its surface
        if (takeOverSurfaceTexture && surfaceTexture != null && getSurfaceTexture() != surfaceTexture) {
            setSurfaceTexture(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surfaceTexture = texture;
        surface = new Surface(texture);
        if (renderCallback != null) {
            renderCallback.onSurfaceCreated(renderHolder, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        if (renderCallback != null) {
            renderCallback.onSurfaceChanged(renderHolder, PixelFormat.RGBA_8888, width, height);
        }
    }

    /**
     * Taken over, the texture stays alive (false tells the view not to release it).
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (takeOverSurfaceTexture) {
            return false;
        }
        if (renderCallback != null) {
            renderCallback.onSurfaceDestroyed(renderHolder);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        surfaceTexture = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
