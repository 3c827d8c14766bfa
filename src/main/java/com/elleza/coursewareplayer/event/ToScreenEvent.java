/*
 * Event carrying a required message and an optional title and content, created through getInstance
 * overloads that each forward to the matching constructor.
 */
package com.elleza.coursewareplayer.event;

public class ToScreenEvent {
  public final String message;
  public String title;
  public String content;

  /**
   * The one-argument form uses the private constructor and leaves title and content null; the
   * longer forms are also public constructors.
   */
  public static ToScreenEvent getInstance(String message) {
    return new ToScreenEvent(message);
  }

  public static ToScreenEvent getInstance(String message, String title) {
    return new ToScreenEvent(message, title);
  }

  public static ToScreenEvent getInstance(String message, String title, String content) {
    return new ToScreenEvent(message, title, content);
  }

  //在此EventType中禁用空参构造函数
  private ToScreenEvent(String message) {
    this.message = message;
  }

  public ToScreenEvent(String message, String title) {
    this.message = message;
    this.title = title;
  }

  public ToScreenEvent(String message, String title, String content) {
    this.message = message;
    this.title = title;
    this.content = content;
  }

}
