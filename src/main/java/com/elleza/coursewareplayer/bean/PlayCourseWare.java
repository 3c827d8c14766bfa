/*
 * Holds one node of a course's courseware tree: ids, a name, type codes, a file reference, exam
 * and duration figures, a progress percentage, and a list of child nodes of the same type.
 * PlayerModel uses Jackson to read a JSON list into these objects and to write one node back to
 * JSON for playback. Because the fields are private, Jackson works through the getter and setter
 * pairs, so for example getCourseId maps to the JSON property courseId.
 */
package com.elleza.coursewareplayer.bean;

import java.io.Serializable;
import java.util.List;

public class PlayCourseWare implements Serializable {
  private Integer Id;
  private Integer CourseId;
  private Integer ResourceType;
  private String Name;
  private Integer NeedLearn;
  private Integer WareType;
  private Integer FileId;
  private String FileUrl;
  private Integer HowLong;
  private Integer ExamScore;
  private Integer ExamQuestionCount;
  /**
   * Boxed numeric types let a value stay null when the JSON omits it, which a primitive could not
   * tell apart from zero.
   */
  private Double ProgressPercent;
  /**
   * Children nest recursively, so a chapter node can hold its lessons; this stays null unless the
   * JSON or a caller sets it.
   */
  private List<PlayCourseWare> children;
  /**
   * Primitive, so a new or parsed node without this key starts unselected (false).
   */
  private boolean isSelected;
  private Double duration;

  public Integer getId() {
    return Id;
  }

  public void setId(Integer id) {
    Id = id;
  }

  public Integer getCourseId() {
    return CourseId;
  }

  public void setCourseId(Integer courseId) {
    CourseId = courseId;
  }

  public Integer getResourceType() {
    return ResourceType;
  }

  public void setResourceType(Integer resourceType) {
    ResourceType = resourceType;
  }

  public String getName() {
    return Name;
  }

  public void setName(String name) {
    Name = name;
  }

  public Integer getNeedLearn() {
    return NeedLearn;
  }

  public void setNeedLearn(Integer needLearn) {
    NeedLearn = needLearn;
  }

  public Integer getWareType() {
    return WareType;
  }

  public void setWareType(Integer wareType) {
    WareType = wareType;
  }

  public Integer getFileId() {
    return FileId;
  }

  public void setFileId(Integer fileId) {
    FileId = fileId;
  }

  public String getFileUrl() {
    return FileUrl;
  }

  public void setFileUrl(String fileUrl) {
    FileUrl = fileUrl;
  }

  public Integer getHowLong() {
    return HowLong;
  }

  public void setHowLong(Integer howLong) {
    HowLong = howLong;
  }

  public Integer getExamScore() {
    return ExamScore;
  }

  public void setExamScore(Integer examScore) {
    ExamScore = examScore;
  }

  public Integer getExamQuestionCount() {
    return ExamQuestionCount;
  }

  public void setExamQuestionCount(Integer examQuestionCount) {
    ExamQuestionCount = examQuestionCount;
  }

  public Double getProgressPercent() {
    return ProgressPercent;
  }

  public void setProgressPercent(Double progressPercent) {
    ProgressPercent = progressPercent;
  }

  public List<PlayCourseWare> getChildren() {
    return children;
  }

  public void setChildren(List<PlayCourseWare> children) {
    this.children = children;
  }

  public boolean isSelected() {
    return isSelected;
  }

  public void setSelected(boolean selected) {
    isSelected = selected;
  }

  public Double getDuration() {
    return duration;
  }

  public void setDuration(Double duration) {
    this.duration = duration;
  }
}
