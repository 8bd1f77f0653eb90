package com.zenreria.zdzq.entity;

/**
 * One tb_memory row as BWAdapter shows it.
 */
public class MemoBean {
    private final String title;
    private final String content;
    private final String time;
    private final String imgpath;

    public MemoBean(String title, String content, String time, String imgpath) {
        this.title = title;
        this.content = content;
        this.time = time;
        this.imgpath = imgpath;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public String getImgpath() {
        return imgpath;
    }
}
