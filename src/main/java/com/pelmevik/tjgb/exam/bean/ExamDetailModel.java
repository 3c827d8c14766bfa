/*
 * Holds one question ready for display: its text, analysis, media links, type and label, order,
 * scores, the user's answer text and its options as ExamDetailAnswerModel entries. It only stores
 * values: the builders fill it and the screens read it, and no member checks or converts anything.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Display form of one question, built by ExamUtil/ExerciseUtil from JSON or from ExamPaper.
 * picUrl holds comma-separated image URLs; id keys the media grid cache.
 */
public class ExamDetailModel implements Serializable {
    /**
     * Because id keys the cached media grid, two questions with the same id would share one cached
     * grid.
     */
    private Integer id;
    private String text;
    private String analysis;
    private String audioUrl;
    /**
     * Each comma starts a new image URL, so a single URL must not contain a comma.
     */
    private String picUrl;
    private String videoUrl;
    private int type;
    private String typeStr;
    private Integer orderIndex;
    /**
     * score and myScore are boxed, so an unset score stays null instead of 0. Unboxing one without
     * a null check throws NullPointerException.
     */
    private Double score;
    private Double myScore;
    private String userAnswerContent;
    /**
     * The list is kept as given, not copied, so later changes the caller makes to it also show
     * here.
     */
    private List<ExamDetailAnswerModel> answers;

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

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeStr() {
        return typeStr;
    }

    public void setTypeStr(String typeStr) {
        this.typeStr = typeStr;
    }

    public Integer getOrderIndex() {
        return orderIndex;
    }

    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getMyScore() {
        return myScore;
    }

    public void setMyScore(Double myScore) {
        this.myScore = myScore;
    }

    public String getUserAnswerContent() {
        return userAnswerContent;
    }

    public void setUserAnswerContent(String userAnswerContent) {
        this.userAnswerContent = userAnswerContent;
    }

    public List<ExamDetailAnswerModel> getAnswers() {
        return answers;
    }

    public void setAnswers(List<ExamDetailAnswerModel> answers) {
        this.answers = answers;
    }
}
