/*
 * Stand-in for Umeng share (com.umeng.socialize), written from this project's callers: no registry
 * serves it. A plain stand-in, not the sign-in and share service: it answers as the platform would
 * after the user agreed, so the app's own code runs.
 * A web page to share, with its title, description and thumbnail.
 */
package com.umeng.socialize.media;

public class UMWeb {
    public final String url;
    public String title;
    public String description;
    public UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
