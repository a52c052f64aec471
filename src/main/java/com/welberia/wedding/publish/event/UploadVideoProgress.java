/*
 * Holds a progress value and message for a video upload.
 */
package com.welberia.wedding.publish.event;

public class UploadVideoProgress {
    public double progress;
    public String message;

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
