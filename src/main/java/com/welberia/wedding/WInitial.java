/*
 * Sets up Fresco's image pipeline with downsampling turned on and bitmaps decoded as ARGB_8888;
 * initFrescoWithFlag delegates to initFresco and is called from WApplication.onCreate.
 */
package com.welberia.wedding;

import android.app.Application;
import android.graphics.Bitmap;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

public class WInitial {

    // needed 参数当前未使用
    public static void initFrescoWithFlag(Application application, boolean needed) {
        initFresco(application);
    }

    public static void initFresco(Application application) {
        ImagePipelineConfig config = ImagePipelineConfig.newBuilder(application)
                .setDownsampleEnabled(true)
                .setBitmapsConfig(Bitmap.Config.ARGB_8888)
                .build();
        // Must run once per process before any Fresco view is inflated.
        Fresco.initialize(application, config);
    }
}
