/*
 * Carries one paper question as received. It holds the question's options as QuestionAnswer
 * entries, its right answers as strings, and the user's answer as a single string. It only stores
 * values and checks none of them, so any null, count or type mismatch passes through to whatever
 * builds the display model from it.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A question of an ExamPaperDetail. qType uses the ResQuestion type numbers (2 judge, 3 fill,
 * 5 essay). trueAnswers holds the right answers as strings: the blank texts of a fill question,
 * or "1"/"0" for a judge question.
 */
public class ExamPaper implements Serializable {
    private Integer questionId;
    private String questionContent;
    private String questionAnalysis;
    /**
     * The accessors keep the lower-case q, getqType and setqType, so a search for getQType finds
     * nothing.
     */
    private int qType;
    private String qTypeShow;
    private Integer questionOrder;
    /**
     * score and myScore are boxed and may be null, so unboxing them without a check throws
     * NullPointerException.
     */
    private Double score;
    private Double myScore;
    private String userAnswer;
    /**
     * The setter stores the caller's list itself, not a copy.
     */
    private List<QuestionAnswer> questionAnswer;
    /**
     * Null until set. For a judge question the entries are the text "1" or "0", so compare them as
     * strings, not as booleans.
     */
    private List<String> trueAnswers;
    /**
     * Primitive, so an unset count reads 0, which looks the same as a question with no blanks.
     */
    private int fillBlankCount;

    public Integer getQuestionId() {
        return questionId;
    }

    public void setQuestionId(Integer questionId) {
        this.questionId = questionId;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionAnalysis() {
        return questionAnalysis;
    }

    public void setQuestionAnalysis(String questionAnalysis) {
        this.questionAnalysis = questionAnalysis;
    }

    public int getqType() {
        return qType;
    }

    public void setqType(int qType) {
        this.qType = qType;
    }

    public String getqTypeShow() {
        return qTypeShow;
    }

    public void setqTypeShow(String qTypeShow) {
        this.qTypeShow = qTypeShow;
    }

    public Integer getQuestionOrder() {
        return questionOrder;
    }

    public void setQuestionOrder(Integer questionOrder) {
        this.questionOrder = questionOrder;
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

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public List<QuestionAnswer> getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(List<QuestionAnswer> questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public List<String> getTrueAnswers() {
        return trueAnswers;
    }

    public void setTrueAnswers(List<String> trueAnswers) {
        this.trueAnswers = trueAnswers;
    }

    public int getFillBlankCount() {
        return fillBlankCount;
    }

    public void setFillBlankCount(int fillBlankCount) {
        this.fillBlankCount = fillBlankCount;
    }
}
