/*
 * LitePal keeps this class as a table. The empty constructor lets LitePal build objects from the
 * rows it reads; App uses the two-argument one to seed the table.
 */
package com.zenreria.zdzq.entity;

import org.litepal.crud.LitePalSupport;

/**
 * One phrase of the phrase store. type is the phrase list's action, the strings "1" to "8".
 */
public class PhraseEntity extends LitePalSupport {
    private String type;
    private String content;

    public PhraseEntity() {
    }

    public PhraseEntity(String type, String content) {
        this.type = type;
        this.content = content;
    }

    public String getContent() {
        return content;
    }
}
