/*
 * Data holder for one station message, filled by Jackson from both the message list reply and the
 * single-message reply.
 */
package com.pelmevik.tjgb.news.bean;

/**
 * A station message (站内信). id is the list cursor; messageId opens the detail. status 0 is
 * unread. An empty sendRealName is shown as the system (系统).
 */
public class StationNews {
    /**
     * Boxed, so a missing id stays null; as the list cursor it is the value sent back as lastId
     * for the next page.
     */
    private Integer id;
    private Integer messageId;
    private String content;
    /**
     * Primitive int, so a reply that leaves status out gives 0, which reads as unread.
     */
    private int status;
    /**
     * Already formatted time text; nothing here parses it.
     */
    private String createTimeStr;
    private String sendRealName;
    private String sendPhoto;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getMessageId() {
        return messageId;
    }

    public void setMessageId(Integer messageId) {
        this.messageId = messageId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getSendRealName() {
        return sendRealName;
    }

    public void setSendRealName(String sendRealName) {
        this.sendRealName = sendRealName;
    }

    public String getSendPhoto() {
        return sendPhoto;
    }

    public void setSendPhoto(String sendPhoto) {
        this.sendPhoto = sendPhoto;
    }
}
