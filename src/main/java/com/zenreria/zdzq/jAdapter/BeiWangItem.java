/*
 * An immutable value for one list row: three strings set once by the constructor and read through
 * getters. MemoBean extends it with an image path.
 */
package com.zenreria.zdzq.jAdapter;

/**
 * One tb_dxgbw row as the draft list shows it.
 */
public class BeiWangItem {
    private final String title;
    private final String content;
    private final String time;

    public BeiWangItem(String title, String content, String time) {
        this.title = title;
        this.content = content;
        this.time = time;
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
}
