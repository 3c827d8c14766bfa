/*
 * Holds the fields read from one push message's extra JSON: a push type string plus message, paper
 * and schedule ids. JiguangReceiver fills it in and puts it into a broadcast intent as an extra,
 * which needs it to be Serializable.
 */
package com.pelmevik.tjgb.common.receiver;

import java.io.Serializable;

/**
 * 消息实体
 */
public class JiguangModel implements Serializable {
  private String pushType;
  private Integer messageId;
  private Integer paperId;
  /**
   * Filled from the capitalised JSON key SchduleId, for course evaluation pushes only.
   */
  private Integer schduleId;
  private Integer classId;

  public String getPushType() {
    return pushType;
  }

  public void setPushType(String pushType) {
    this.pushType = pushType;
  }

  public Integer getMessageId() {
    return messageId;
  }

  public void setMessageId(Integer messageId) {
    this.messageId = messageId;
  }

  public Integer getPaperId() {
    return paperId;
  }

  public void setPaperId(Integer paperId) {
    this.paperId = paperId;
  }

  public Integer getSchduleId() {
    return schduleId;
  }

  public void setSchduleId(Integer schduleId) {
    this.schduleId = schduleId;
  }

  public Integer getClassId() {
    return classId;
  }

  public void setClassId(Integer classId) {
    this.classId = classId;
  }
}
