package com.elleza.coursewareplayer.bean;

import java.io.Serializable;

/**
 * A bullet comment of a courseware (client/common/getWareBulletList). Bullets are saved as comments
 * with the play position (phone/course/saveComment with wareId, duration, text), so a bullet is the
 * comment's id, its text and the position in seconds where it shows. goodCount is its number of
 * likes (client/common/setGood with the bullet id).
 */
public class DanmuItem implements Serializable {
  private Integer id;
  private String text;
  private Integer duration;
  private Integer goodCount;

  public Integer getId() {
    return id;
  }

  public void setId(Integer id) {
    this.id = id;
  }

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public Integer getDuration() {
    return duration;
  }

  public void setDuration(Integer duration) {
    this.duration = duration;
  }

  public Integer getGoodCount() {
    return goodCount;
  }

  public void setGoodCount(Integer goodCount) {
    this.goodCount = goodCount;
  }
}
