/*
 * Holds one survey question with its options, the user's answer and other members' replies, as
 * getter/setter pairs that do no checks. Every field is exactly what was set or decoded. Boxed
 * fields stay null when their key is absent. checkBox is a primitive, so it reads 0 in that case.
 * Being Serializable, a question and the QuestionOption and UserAnswer lists it holds can travel
 * whole in an Intent or Bundle extra.
 */
package com.pelmevik.tjgb.vote.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A survey question. checkBox is its type: 0 single, 1 multiple, 2 text, 3 score. uAnswer and
 * uAnswerContent hold the user's answer and reason (keys "uAnswer"/"uAnswerContent"). scoreStr
 * starts with the question's weight ("30,..."); reasonStr lists the reason phrases ("A,B,C");
 * scoreFlag 1 with minScore/maxScore bounds a numeric text answer. specialOption, specialScore
 * and space are set on the client only.
 */
public class Question implements Serializable {
    private Integer id;
    private String text;
    /**
     * A primitive int, so a question without this key reads 0, the single-choice type.
     */
    private int checkBox;
    private Integer orderIndex;
    /**
     * Boxed and nullable; unboxing a null score throws NullPointerException.
     */
    private Double score;
    private String scoreStr;
    /**
     * Boxed, so it may be null; compare with equals or check for null before unboxing.
     */
    private Integer scoreFlag;
    /**
     * Boxed like scoreFlag; both bounds may be null even when the flag is set, since nothing here
     * ties them together.
     */
    private Integer minScore;
    private Integer maxScore;
    private String reasonStr;
    private String reason;
    private String uAnswer;
    private String uAnswerContent;
    /**
     * The server's options for the question; specialOption below is a separate list.
     */
    private List<QuestionOption> voteanswers;
    private List<UserAnswer> userAnswers;

    /**
     * Kept apart from voteanswers, so filling it leaves the server's option list unchanged.
     */
    private List<QuestionOption> specialOption;
    /**
     * Boxed and nullable, like score.
     */
    private Double specialScore;
    /**
     * True for questions of a class survey (班级调查).
     */
    private boolean space;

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

    public int getCheckBox() {
        return checkBox;
    }

    public void setCheckBox(int checkBox) {
        this.checkBox = checkBox;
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

    public String getScoreStr() {
        return scoreStr;
    }

    public void setScoreStr(String scoreStr) {
        this.scoreStr = scoreStr;
    }

    public Integer getScoreFlag() {
        return scoreFlag;
    }

    public void setScoreFlag(Integer scoreFlag) {
        this.scoreFlag = scoreFlag;
    }

    public Integer getMinScore() {
        return minScore;
    }

    public void setMinScore(Integer minScore) {
        this.minScore = minScore;
    }

    public Integer getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(Integer maxScore) {
        this.maxScore = maxScore;
    }

    public String getReasonStr() {
        return reasonStr;
    }

    public void setReasonStr(String reasonStr) {
        this.reasonStr = reasonStr;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getuAnswer() {
        return uAnswer;
    }

    public void setuAnswer(String uAnswer) {
        this.uAnswer = uAnswer;
    }

    public String getuAnswerContent() {
        return uAnswerContent;
    }

    public void setuAnswerContent(String uAnswerContent) {
        this.uAnswerContent = uAnswerContent;
    }

    public List<QuestionOption> getVoteanswers() {
        return voteanswers;
    }

    public void setVoteanswers(List<QuestionOption> voteanswers) {
        this.voteanswers = voteanswers;
    }

    public List<UserAnswer> getUserAnswers() {
        return userAnswers;
    }

    public void setUserAnswers(List<UserAnswer> userAnswers) {
        this.userAnswers = userAnswers;
    }

    public List<QuestionOption> getSpecialOption() {
        return specialOption;
    }

    public void setSpecialOption(List<QuestionOption> specialOption) {
        this.specialOption = specialOption;
    }

    public Double getSpecialScore() {
        return specialScore;
    }

    public void setSpecialScore(Double specialScore) {
        this.specialScore = specialScore;
    }

    public boolean isSpace() {
        return space;
    }

    public void setSpace(boolean space) {
        this.space = space;
    }
}
