package com.effect.incall.bean;

import java.util.List;

/** One page of the content server's feed. */
public class ModuleDataBean {
    private final List<ContentBean> contents;

    public ModuleDataBean(List<ContentBean> contents) {
        this.contents = contents;
    }

    public List<ContentBean> getContents() {
        return contents;
    }
}
