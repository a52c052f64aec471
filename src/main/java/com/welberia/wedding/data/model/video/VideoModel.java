/*
 * Describes a playable video with a duration, a thumbnail image, a URL and a size. Gson fills it,
 * reading the size from the JSON key "filesize". It offers getters only.
 */
package com.welberia.wedding.data.model.video;

import com.google.gson.annotations.SerializedName;

public class VideoModel {
    public int duration;
    public ImageModel thumbnail;
    @SerializedName("filesize")
    public int fileSize;

    public String url;

    public VideoModel() {
    }

    public int getDuration() {
        return duration;
    }

    public int getFileSize() {
        return fileSize;
    }

    public ImageModel getThumbnail() {
        return thumbnail;
    }

    public String getUrl() {
        return url;
    }
}
