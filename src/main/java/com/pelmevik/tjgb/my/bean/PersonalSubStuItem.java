package com.pelmevik.tjgb.my.bean;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One score item of a student's evaluation: its name, the maximum score, the given score, whether
 * it may be edited (disabled 0 = editable), explanatory memos and an optional report file.
 * The whole list is sent back as JSON (phone/eclass/saveStuEvaluation), so every other key the
 * server sent with an item is kept and written back unchanged.
 */
public class PersonalSubStuItem {
    private String name;
    private Double score;
    private Double evaluationScore;
    private int disabled;
    private List<String> memos;
    private String reportUrl;
    private Map<String, Object> other = new LinkedHashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Double getScore() {
        return score;
    }

    public void setScore(Double score) {
        this.score = score;
    }

    public Double getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(Double evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public int getDisabled() {
        return disabled;
    }

    public void setDisabled(int disabled) {
        this.disabled = disabled;
    }

    public List<String> getMemos() {
        return memos;
    }

    public void setMemos(List<String> memos) {
        this.memos = memos;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    @JsonAnyGetter
    public Map<String, Object> getOther() {
        return other;
    }

    @JsonAnySetter
    public void setOther(String key, Object value) {
        other.put(key, value);
    }
}
