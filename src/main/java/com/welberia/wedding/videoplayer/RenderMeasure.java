/*
 * Works out the size a video render view should take inside the space its parent offers. Callers
 * store the video size, sample aspect ratio, rotation and aspect mode through the setters. They
 * then pass the parent's width and height MeasureSpecs to measure and read the result back through
 * getMeasuredWidth and getMeasuredHeight. getAspectRatioF supplies the target ratio when both
 * sides are AT_MOST, while the other cases scale from the raw video size.
 */
package com.welberia.wedding.videoplayer;

import android.view.View;

public class RenderMeasure {
    public final String tag = "RenderMeasure";
    public int videoWidth;
    public int videoHeight;
    /**
     * Sample aspect ratio numerator and denominator; getAspectRatioF applies them only when both
     * are above zero, so leaving them at 0 treats pixels as square.
     */
    public int videoSarNum;
    public int videoSarDen;
    /**
     * Only 90 and 270 are acted on: they swap the specs in measure and invert the fixed 16:9 and
     * 4:3 ratios in getAspectRatioF.
     */
    public int videoRotation;
    public int measuredWidth;
    public int measuredHeight;
    public AspectRatio aspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    public void measure(int widthMeasureSpec, int heightMeasureSpec) {
        // a rotated video swaps the width and height specs
        if (this.videoRotation == 90 || this.videoRotation == 270) {
            int tempSpec = widthMeasureSpec;
            widthMeasureSpec = heightMeasureSpec;
            heightMeasureSpec = tempSpec;
        }

        // View.getDefaultSize returns the spec size for AT_MOST and EXACTLY and the video
        // dimension for UNSPECIFIED; these two values are used only when the video size is not yet
        // known.
        int width = View.getDefaultSize(this.videoWidth, widthMeasureSpec);
        int height = View.getDefaultSize(this.videoHeight, heightMeasureSpec);
        if (this.aspectRatio != AspectRatio.AspectRatio_MATCH_PARENT) {
            if (this.videoWidth > 0 && this.videoHeight > 0) {
                // From here on widthMeasureSpec and heightMeasureSpec hold plain pixel sizes
                // rather than packed specs, and the modes are kept separately.
                int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
                widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
                int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
                heightMeasureSpec = View.MeasureSpec.getSize(heightMeasureSpec);
                float viewRatio;
                int widthSpecSize;
                int heightSpecSize;
                int tempWidth;
                int tempHeight;
                float specRatio;
                // Both sides AT_MOST (-2147483648 is MeasureSpec.AT_MOST): widthSpecSize is reused
                // as a flag that is 1 when the target ratio is wider than the space. For example,
                // with 1080x1920 available and a 16:9 video, 1.78 > 0.5625, so the fit modes keep
                // width 1080 and set height 1080 / 1.78 = 607.
                if (widthSpecMode == -2147483648 && heightSpecMode == -2147483648) {
                    specRatio = (float) widthMeasureSpec / (float) heightMeasureSpec;
                    viewRatio = this.getAspectRatioF();
                    widthSpecSize = viewRatio > specRatio ? 1 : 0;
                    if (this.aspectRatio == AspectRatio.AspectRatio_16_9 || this.aspectRatio == AspectRatio.AspectRatio_4_3 || this.aspectRatio == AspectRatio.AspectRatio_FIT_PARENT) {
                        if (widthSpecSize == 0) {
                            widthMeasureSpec = (int) ((float) heightMeasureSpec * viewRatio);
                        } else {
                            heightMeasureSpec = (int) ((float) widthMeasureSpec / viewRatio);
                        }
                    } else if (this.aspectRatio == AspectRatio.AspectRatio_FILL_PARENT) {
                        if (widthSpecSize == 0) {
                            heightMeasureSpec = (int) ((float) widthMeasureSpec / viewRatio);
                        } else {
                            widthMeasureSpec = (int) ((float) heightMeasureSpec * viewRatio);
                        }
                    } else {
                        heightSpecSize = this.videoWidth;
                        tempWidth = this.videoHeight;
                        if (widthSpecSize == 0) {
                            heightMeasureSpec = Math.min(tempWidth, heightMeasureSpec);
                            widthMeasureSpec = (int) ((float) heightMeasureSpec * viewRatio);
                        } else {
                            widthMeasureSpec = Math.min(heightSpecSize, widthMeasureSpec);
                            heightMeasureSpec = (int) ((float) widthMeasureSpec / viewRatio);
                        }
                    }
                } else if (widthSpecMode == 1073741824 && heightSpecMode == 1073741824) {
                    widthSpecSize = this.videoWidth;
                    heightSpecSize = this.videoHeight;
                    if (widthSpecSize * heightMeasureSpec < widthMeasureSpec * heightSpecSize) {
                        widthMeasureSpec = heightMeasureSpec * widthSpecSize / heightSpecSize;
                    } else if (widthSpecSize * heightMeasureSpec > widthMeasureSpec * heightSpecSize) {
                        heightMeasureSpec = widthMeasureSpec * heightSpecSize / widthSpecSize;
                    }
                } else if (widthSpecMode == 1073741824) {
                    tempHeight = widthMeasureSpec * this.videoHeight / this.videoWidth;
                    if (heightSpecMode != -2147483648 || tempHeight <= heightMeasureSpec) {
                        heightMeasureSpec = tempHeight;
                    }
                } else if (heightSpecMode == 1073741824) {
                    tempWidth = heightMeasureSpec * this.videoWidth / this.videoHeight;
                    if (widthSpecMode != -2147483648 || tempWidth <= widthMeasureSpec) {
                        widthMeasureSpec = tempWidth;
                    }
                } else {
                    heightSpecSize = this.videoWidth;
                    tempWidth = this.videoHeight;
                    if (heightSpecMode == -2147483648 && tempWidth > heightMeasureSpec) {
                        heightSpecSize = this.videoWidth * heightMeasureSpec / this.videoHeight;
                        tempWidth = heightMeasureSpec;
                    }

                    if (widthSpecMode == -2147483648 && heightSpecSize > widthMeasureSpec) {
                        heightMeasureSpec = this.videoHeight * widthMeasureSpec / this.videoWidth;
                    } else {
                        widthMeasureSpec = heightSpecSize;
                        heightMeasureSpec = tempWidth;
                    }
                }
            } else {
                // Without a known video size the getDefaultSize results above are used.
                widthMeasureSpec = width;
                heightMeasureSpec = height;
            }
        }

        this.measuredWidth = widthMeasureSpec;
        this.measuredHeight = heightMeasureSpec;
    }

    public void setVideoSampleAspectRatio(int sarNum, int sarDen) {
        this.videoSarNum = sarNum;
        this.videoSarDen = sarDen;
    }

    public void setVideoSize(int width, int height) {
        this.videoWidth = width;
        this.videoHeight = height;
    }

    public int getMeasuredWidth() {
        return this.measuredWidth;
    }

    public int getMeasuredHeight() {
        return this.measuredHeight;
    }

    public void setVideoRotation(int degree) {
        this.videoRotation = degree;
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Returns width over height of the frame to fit. 16:9 and 4:3 are fixed and flipped for a 90
     * or 270 rotation, while the other modes use the video's pixel ratio scaled by the sample
     * aspect ratio. For example, a 720x576 video with a 16/15 sample ratio gives 1.25 * 16 / 15 =
     * 1.33.
     */
    private float getAspectRatioF() {
        switch (this.aspectRatio) {
            case AspectRatio_16_9:
                if (this.videoRotation == 90 || this.videoRotation == 270) {
                    return (float) 9 / (float) 16;
                }
                return (float) 16 / (float) 9;
            case AspectRatio_4_3:
                if (this.videoRotation == 90 || this.videoRotation == 270) {
                    return (float) 3 / (float) 4;
                }
                return (float) 4 / (float) 3;
            default:
                float aspectRatio = (float) this.videoWidth / (float) this.videoHeight;
                if (this.videoSarNum > 0 && this.videoSarDen > 0) {
                    aspectRatio = aspectRatio * (float) this.videoSarNum / (float)this.videoSarDen;
                }

                return aspectRatio;
        }
    }
}
