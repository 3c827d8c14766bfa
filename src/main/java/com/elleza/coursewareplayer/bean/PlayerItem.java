package com.elleza.coursewareplayer.bean;

import java.io.Serializable;

/**
 * One playable file of the current courseware, read by PlayerModel from the play-data JSON array
 * (keys duration, courseId, lessonId, orderIndex, name, dataPath, dataPath2, type). type is the
 * player's type: 0 page image, 2 video, 3 SCORM page, 5 audio, 6 H5 page. lessonId is the
 * courseware id and orderIndex is 1-based. duration goes in as seconds; once a media item plays
 * the player keeps it as milliseconds.
 */
public class PlayerItem implements Serializable {
  private int courseId;
  private int lessonId;
  private int orderIndex;
  private String name;
  private String dataPath;
  private String dataPath2;
  private int type;
  private int duration;
  /**
   * Screen state of the file list; not part of the JSON.
   */
  private boolean selected;

  public int getCourseId() {
    return courseId;
  }

  public void setCourseId(int courseId) {
    this.courseId = courseId;
  }

  public int getLessonId() {
    return lessonId;
  }

  public void setLessonId(int lessonId) {
    this.lessonId = lessonId;
  }

  public int getOrderIndex() {
    return orderIndex;
  }

  public void setOrderIndex(int orderIndex) {
    this.orderIndex = orderIndex;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getDataPath() {
    return dataPath;
  }

  public void setDataPath(String dataPath) {
    this.dataPath = dataPath;
  }

  public String getDataPath2() {
    return dataPath2;
  }

  public void setDataPath2(String dataPath2) {
    this.dataPath2 = dataPath2;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getDuration() {
    return duration;
  }

  public void setDuration(int duration) {
    this.duration = duration;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }
}
