/*
 * Event carrying a courseware id, a progress value and a message; AndroidtoJs.learnH5 posts one on
 * the default EventBus with message "1".
 */
package com.elleza.coursewareplayer.event;

public class ProgressEvent {
  public int wareId;
  public double progress;
  public String message;

  public ProgressEvent(int wareId, double progress, String message) {
    this.wareId = wareId;
    this.progress = progress;
    this.message = message;
  }

  public static ProgressEvent getInstance(int wareId, double progress, String message) {
    return new ProgressEvent(wareId, progress, message);
  }
}
