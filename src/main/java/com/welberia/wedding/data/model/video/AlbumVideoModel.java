/*
 * Extends the recommended-video model with an album id and an album title, and derives a display
 * title and an orientation from the inherited data. equals and hashCode only delegate to the
 * superclass, so two instances whose album values differ can still compare equal.
 */
package com.welberia.wedding.data.model.video;

import android.text.TextUtils;

public class AlbumVideoModel extends VideoRecommendModel {
    // album id
    public String albumId;
    // album title
    public String albumTitle;

    /**
     * Falls back in order: the title, then the content, then the place name followed by a fixed
     * suffix. For example, an empty title and empty content with a place named "Kyoto" give
     * "Kyoto" plus the suffix. With no place object, the string concatenation turns the null into
     * the text "null".
     */
    public final String getTitleForShow() {
        return !TextUtils.isEmpty(this.getTitle()) ? this.getTitle()
                : (!TextUtils.isEmpty(this.getContent()) ? this.getContent()
               :  ("" + (getMdd() != null ? getMdd().getName() : null) + "的旅行视频"));
    }

    public final boolean isLandScapeVideo() {
        // A height of 0 counts as landscape, which also avoids dividing by zero. Otherwise
        // width/height must be above 1: 1920x1080 gives 1.78, which is true, while 1080x1920 gives
        // 0.56 and 720x720 gives exactly 1.0, and both of those are false.
        return this.getHeight() == 0 || !((float) this.getWidth() * 1.0F / (float)this.getHeight() <= 1.0F);
    }

    public AlbumVideoModel(String albumId, String albumTitle) {
        this.albumId = albumId;
        this.albumTitle = albumTitle;
    }

    public final String getAlbumId() {
        return this.albumId;
    }

    public final void setAlbumId(String albumId) {
        this.albumId = albumId;
    }

    public final String getAlbumTitle() {
        return this.albumTitle;
    }

    public final void setAlbumTitle(String albumTitle) {
        this.albumTitle = albumTitle;
    }

    public final String component1() {
        return this.albumId;
    }

    public final String component2() {
        return this.albumTitle;
    }

    /**
     * Only the two album values are passed to the new instance. Nothing else is taken from this
     * object.
     */
    public final AlbumVideoModel copy(String albumId, String albumTitle) {
        return new AlbumVideoModel(albumId, albumTitle);
    }

    @Override
    public String toString() {
        return "AlbumVideoModel(albumId=" + this.albumId + ", albumTitle=" + this.albumTitle + ")";
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        return super.equals(other);
    }
}
