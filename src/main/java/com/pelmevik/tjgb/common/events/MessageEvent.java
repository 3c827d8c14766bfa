/*
 * Wraps one string message in a final public field, nothing else.
 */
package com.pelmevik.tjgb.common.events;

public class MessageEvent {
    public final String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
