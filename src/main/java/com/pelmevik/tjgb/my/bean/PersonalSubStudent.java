package com.pelmevik.tjgb.my.bean;

import java.io.Serializable;

/**
 * A student of an evaluated class. graduateType 1 is shown by real name and department, any other
 * type by user code. A null evaluationScore means not yet scored.
 */
public class PersonalSubStudent implements Serializable {
    private Integer userId;
    private String realName;
    private String deptName;
    private String userCode;
    private int graduateType;
    private Double evaluationScore;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDeptName() {
        return deptName;
    }

    public void setDeptName(String deptName) {
        this.deptName = deptName;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getGraduateType() {
        return graduateType;
    }

    public void setGraduateType(int graduateType) {
        this.graduateType = graduateType;
    }

    public Double getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(Double evaluationScore) {
        this.evaluationScore = evaluationScore;
    }
}
