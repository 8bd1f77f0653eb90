/*
 * An immutable event value: both fields are final and set once by the constructor.
 */
package com.zenreria.zdzq.entity;

/**
 * Posted on EventBus; code 1 means a draft was saved.
 */
public class MessageEvent {
    public final int code;
    public final String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
