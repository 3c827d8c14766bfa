/*
 * Holds one nested reply, just the replier's name and its text, as a serializable bean that
 * Jackson fills inside a TopicReply list.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;

/**
 * A reply to a topic reply.
 */
public class TopicReplyRe implements Serializable {

    private String name;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
