/*
 * An immutable holder for one ContentInfoBean, stored as given, null included.
 */
package com.effect.incall.bean;

/** One feed entry. */
public class ContentBean {
    private final ContentInfoBean contentInfo;

    public ContentBean(ContentInfoBean contentInfo) {
        this.contentInfo = contentInfo;
    }

    public ContentInfoBean getContentInfo() {
        return contentInfo;
    }
}
