package com.elleza.coursewareplayer.bean;

/**
 * One source the video player can switch to: a quality label ("标准", "清晰") or "音频" and its URL.
 * The audio source also carries the course id and the ware title, which the background-audio
 * notification shows.
 */
public class SwitchVideoModel {
  private final String name;
  private final String url;
  private int courseId;
  private String title;

  public SwitchVideoModel(String name, String url) {
    this.name = name;
    this.url = url;
  }

  public SwitchVideoModel(String name, String url, int courseId, String title) {
    this.name = name;
    this.url = url;
    this.courseId = courseId;
    this.title = title;
  }

  public String getName() {
    return name;
  }

  public String getUrl() {
    return url;
  }

  public int getCourseId() {
    return courseId;
  }

  public String getTitle() {
    return title;
  }
}
