/*
 * Message wrapper with a fixed message and an optional file id and title, built through
 * getInstance overloads that forward to the matching constructors.
 */
package com.elleza.coursewareplayer.model;

public class MessageWrap {
  public int objectId = 0; // 文件Id
  public String title;
  public final String message;

  //在此EventType中禁用空参构造函数
  private MessageWrap(String message) {
    this.message = message;
  }

  public MessageWrap(String message, int objectId) {
    this.message = message;
    this.objectId = objectId;
  }

  public MessageWrap(String message, int objectId, String title) {
    this.message = message;
    this.objectId = objectId;
    this.title = title;
  }

  /**
   * Only path to the private constructor; objectId stays 0 and title stays null.
   */
  public static MessageWrap getInstance(String message) {
    return new MessageWrap(message);
  }

  public static MessageWrap getInstance(String message, int objectId) {
    return new MessageWrap(message, objectId);
  }

  public static MessageWrap getInstance(String message, int objectId, String title) {
    return new MessageWrap(message, objectId, title);
  }


}
