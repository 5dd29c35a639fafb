package com.effect.incall.bean;

/** A feed entry's video and its cover (preview image) URL. */
public class ContentInfoBean {
    private final String videoUrl;
    private final String dpreview;

    public ContentInfoBean(String videoUrl, String dpreview) {
        this.videoUrl = videoUrl;
        this.dpreview = dpreview;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getDpreview() {
        return dpreview;
    }
}
