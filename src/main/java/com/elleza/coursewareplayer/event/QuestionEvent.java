/*
 * Plain event holding a courseware id, a message text and an integer duration, built directly or
 * through the getInstance factory.
 */
package com.elleza.coursewareplayer.event;

public class QuestionEvent {
  public int wareId;

  public String message;

  public int duration;

  public QuestionEvent(int wareId, String message, int duration) {
    this.wareId = wareId;
    this.message = message;
    this.duration = duration;
  }

  public static QuestionEvent getInstance(int wareId, String message, int duration) {
    return new QuestionEvent(wareId, message, duration);
  }
}
