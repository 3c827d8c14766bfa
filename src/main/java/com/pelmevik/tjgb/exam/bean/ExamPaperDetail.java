/*
 * Holds a paper's ExamPaper question list, the input that ExamUtil.ExamPaperChange turns into
 * display models, together with a boxed leftLength.
 */
package com.pelmevik.tjgb.exam.bean;

import java.io.Serializable;
import java.util.List;

public class ExamPaperDetail implements Serializable {
    /**
     * May be null; ExamPaperChange treats null and empty alike and adds nothing.
     */
    private List<ExamPaper> questionList;
    private Integer leftLength;

    public List<ExamPaper> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<ExamPaper> questionList) {
        this.questionList = questionList;
    }

    public Integer getLeftLength() {
        return leftLength;
    }

    public void setLeftLength(Integer leftLength) {
        this.leftLength = leftLength;
    }
}
