/*
 * Sizing modes that RenderMeasure reads to fit video frames into the render view.
 */
package com.welberia.wedding.videoplayer;

import java.io.Serializable;

public enum AspectRatio implements Serializable {
    AspectRatio_16_9,
    AspectRatio_4_3,
    AspectRatio_MATCH_PARENT,
    AspectRatio_FILL_PARENT,
    AspectRatio_FIT_PARENT,
    AspectRatio_ORIGIN;
}
