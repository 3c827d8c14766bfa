package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A paper or practice question with its options. questionType: 0 single, 1 multiple, 2 judge,
 * 3 fill, 4 cloze, 5 essay. done, myAnswer and rightAnswer are filled on the client; isRight,
 * getScore and userAnswerContent come from the server on review and are set by the client when
 * grading.
 */
public class ResQuestion implements Serializable {
    private Integer id;
    private int questionType;
    private String questionTypeStr;
    private String text;
    private List<ResQuestionAnswer> answers;
    private Integer orderIndex;
    private Double score;
    /**
     * The field is named getScore, so its accessor is getGetScore.
     */
    private Double getScore;
    private Integer isRight;
    private String userAnswerContent;
    private String analysisContent;
    /**
     * Source type sent with an error report; null hides the report button.
     */
    private Integer quFromType;
    /**
     * 1 when the user has collected the question.
     */
    private int isCollect;

    private boolean done;
    private String myAnswer;
    private String rightAnswer;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionTypeStr() {
        return questionTypeStr;
    }

    public void setQuestionTypeStr(String questionTypeStr) {
        this.questionTypeStr = questionTypeStr;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<ResQuestionAnswer> getAnswers() {
        return answers;
    }

    public void setAnswers(List<ResQuestionAnswer> answers) {
        this.answers = answers;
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

    public Double getGetScore() {
        return getScore;
    }

    public void setGetScore(Double getScore) {
        this.getScore = getScore;
    }

    public Integer getIsRight() {
        return isRight;
    }

    public void setIsRight(Integer isRight) {
        this.isRight = isRight;
    }

    public String getUserAnswerContent() {
        return userAnswerContent;
    }

    public void setUserAnswerContent(String userAnswerContent) {
        this.userAnswerContent = userAnswerContent;
    }

    public String getAnalysisContent() {
        return analysisContent;
    }

    public void setAnalysisContent(String analysisContent) {
        this.analysisContent = analysisContent;
    }

    public Integer getQuFromType() {
        return quFromType;
    }

    public void setQuFromType(Integer quFromType) {
        this.quFromType = quFromType;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public void setMyAnswer(String myAnswer) {
        this.myAnswer = myAnswer;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }
}
