/*
 * Serializable data holder for one quiz of an online class, with plain getters and setters and no
 * logic. Its state is held as int flags and counters whose meanings the class comment gives. Every
 * field is primitive, so each reads 0 or 0.0 until set, and name reads null.
 */
package com.pelmevik.tjgb.online.bean;

import java.io.Serializable;

/**
 * A quiz of an online class. It may be taken while examStatus is below 3 and testTimes is below
 * allowTimes; doStatus 1 with examStatus 3 means handed in, so the result can be viewed.
 * isOpenAnswer 0 hides the answers; isPass 0 is not passed.
 */
public class OnlineExam implements Serializable {
    private int id;
    private String name;
    /**
     * Compared with testTimes. For example, allowTimes 3 and testTimes 2 leave one attempt, which
     * can be taken while examStatus is below 3. At testTimes 3 no attempt is left.
     */
    private int allowTimes;
    private int testTimes;
    /**
     * Values below 3 still allow taking the quiz. 3 with doStatus 1 means handed in.
     */
    private int examStatus;
    private int doStatus;
    /**
     * 0 hides the answers, so 0 (the unset value) also hides them.
     */
    private int isOpenAnswer;
    /**
     * A double, so fractional scores and pass lines are kept as given.
     */
    private double totalScore;
    private double passLine;
    /**
     * Kept apart from id, so one quiz entry can point to a paper with a different number.
     */
    private int paperId;
    private int classId;
    /**
     * 0 means not passed, and 0 is also the value before it is set.
     */
    private int isPass;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAllowTimes() {
        return allowTimes;
    }

    public void setAllowTimes(int allowTimes) {
        this.allowTimes = allowTimes;
    }

    public int getTestTimes() {
        return testTimes;
    }

    public void setTestTimes(int testTimes) {
        this.testTimes = testTimes;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public void setExamStatus(int examStatus) {
        this.examStatus = examStatus;
    }

    public int getDoStatus() {
        return doStatus;
    }

    public void setDoStatus(int doStatus) {
        this.doStatus = doStatus;
    }

    public int getIsOpenAnswer() {
        return isOpenAnswer;
    }

    public void setIsOpenAnswer(int isOpenAnswer) {
        this.isOpenAnswer = isOpenAnswer;
    }

    public double getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(double totalScore) {
        this.totalScore = totalScore;
    }

    public double getPassLine() {
        return passLine;
    }

    public void setPassLine(double passLine) {
        this.passLine = passLine;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getIsPass() {
        return isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }
}
