package com.welberia.wedding.publish.event;

public class UploadPhotoProgress {
    /**
     * How many of the note's photos are uploaded, out of total.
     */
    public int current;
    public int total;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
