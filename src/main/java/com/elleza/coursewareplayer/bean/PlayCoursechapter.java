package com.elleza.coursewareplayer.bean;

import java.io.Serializable;

/**
 * A lesson row of the player's chapter list. resourceId and type identify the lesson; canLearn is
 * 1 when it may be learned now. The first/last/only flags pick the row's drawing, and selected
 * marks the lesson being played.
 */
public class PlayCoursechapter implements Serializable {
  private int resourceId;
  private int type;
  private String name;
  private int canLearn;
  private boolean firstLesson;
  private boolean lastLesson;
  private boolean only;
  private boolean selected;

  public int getResourceId() {
    return resourceId;
  }

  public void setResourceId(int resourceId) {
    this.resourceId = resourceId;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public int getCanLearn() {
    return canLearn;
  }

  public void setCanLearn(int canLearn) {
    this.canLearn = canLearn;
  }

  public boolean isFirstLesson() {
    return firstLesson;
  }

  public void setFirstLesson(boolean firstLesson) {
    this.firstLesson = firstLesson;
  }

  public boolean isLastLesson() {
    return lastLesson;
  }

  public void setLastLesson(boolean lastLesson) {
    this.lastLesson = lastLesson;
  }

  public boolean isOnly() {
    return only;
  }

  public void setOnly(boolean only) {
    this.only = only;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
