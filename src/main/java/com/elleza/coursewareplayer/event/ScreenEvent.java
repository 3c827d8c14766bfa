/*
 * Event carrying a message plus an optional file id, title and playback position; each getInstance
 * overload forwards to the constructor with the same parameters.
 */
package com.elleza.coursewareplayer.event;

public class ScreenEvent {
  public int objectId = 0; // 文件Id
  public int position = 0; // 播放的位置
  /**
   * Final, so the message fixed at construction cannot change afterwards.
   */
  public final String message;
  public String title;


  //在此EventType中禁用空参构造函数
  private ScreenEvent(String message) {
    this.message = message;
  }

  public ScreenEvent(String message, int objectId) {
    this.message = message;
    this.objectId = objectId;
  }

  public ScreenEvent(String message, int objectId, String title) {
    this.message = message;
    this.objectId = objectId;
    this.title = title;
  }

  public ScreenEvent(String message, int objectId, String title, int position) {
    this.message = message;
    this.objectId = objectId;
    this.title = title;
    this.position = position;
  }

  /**
   * The only way to reach the private one-argument constructor; objectId and position stay 0 and
   * title stays null.
   */
  public static ScreenEvent getInstance(String message) {
    return new ScreenEvent(message);
  }

  public static ScreenEvent getInstance(String message, int objectId) {
    return new ScreenEvent(message, objectId);
  }

  public static ScreenEvent getInstance(String message, int objectId, String title) {
    return new ScreenEvent(message, objectId, title);
  }

  public static ScreenEvent getInstance(String message, int objectId, String title, int position) {
    return new ScreenEvent(message, objectId, title, position);
  }
}
