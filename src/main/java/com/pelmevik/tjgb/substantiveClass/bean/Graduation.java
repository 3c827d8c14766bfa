/*
 * Serializable holder for one graduation entry: an order number, a group name, a report URL, four
 * scores and a list of GraduationSetting items. Each accessor passes its value straight through.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

public class Graduation implements Serializable{

    /**
     * order is an Integer rather than an int, so it is null until set; sorting on it must handle
     * that case.
     */
    private Integer order;
    private String groupName;
    private String reportUrl;
    /**
     * The scores are Strings, not numbers, so callers that compare or add them must parse them
     * first; a non-numeric value is stored as given.
     */
    private String evaluationScore;
    private String zongHeScore;
    private String banjiScore;
    private String xueXiScore;
    private List<GraduationSetting> evaluations;

    public String getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(String evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public List<GraduationSetting> getEvaluations() {
        return evaluations;
    }

    /**
     * The list reference is stored as passed, so later changes made through the caller's list show
     * up here, and the reverse.
     */
    public void setEvaluations(List<GraduationSetting> evaluations) {
        this.evaluations = evaluations;
    }

    public String getBanjiScore() {
        return banjiScore;
    }

    public void setBanjiScore(String banjiScore) {
        this.banjiScore = banjiScore;
    }

    public String getXueXiScore() {
        return xueXiScore;
    }

    public void setXueXiScore(String xueXiScore) {
        this.xueXiScore = xueXiScore;
    }

    public String getZongHeScore() {
        return zongHeScore;
    }

    public void setZongHeScore(String zongHeScore) {
        this.zongHeScore = zongHeScore;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }
}
