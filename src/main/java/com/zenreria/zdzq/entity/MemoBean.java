/*
 * Extends BeiWangItem with an image path. Nothing checks imgpath, so a memo built with null keeps
 * null, and getImgpath returns it.
 */
package com.zenreria.zdzq.entity;

import com.zenreria.zdzq.jAdapter.BeiWangItem;

/**
 * One tb_memory row as BWAdapter shows it: a draft's title, content and time, with an image.
 */
public class MemoBean extends BeiWangItem {
    private final String imgpath;

    public MemoBean(String title, String content, String time, String imgpath) {
        super(title, content, time);
        this.imgpath = imgpath;
    }

    public String getImgpath() {
        return imgpath;
    }
}
