/*
 * Holds one user's membership in one special class: the approval decision, who made it and when,
 * completion counts, exam outcome, progress and study hours, plus the student's code, name, phone
 * and department for listings. Each method only reads or writes one field; every count, percentage
 * and flag arrives already computed, so the bean does not follow later changes to the records it
 * was built from.
 */
package com.pelmevik.tjgb.specialClass.bean;

import java.io.Serializable;
import java.util.Date;

/*
* 专题成员实体类
*
* */

public class SpClassPerson implements Serializable {

    private Integer Id;
    private Integer SpClassId;
    private Integer UserId;
    /**
     * Being an Integer it may also be null, which is none of the three codes, so switches over it
     * need a null branch.
     */
    private Integer ApprovalStatus;//审核状态  0-待审核，1-同意申请，2-拒绝申请
    private Integer ApprovalUserId;//审核的人的用户id
    /**
     * ApprovalTime and ApprovalTimeStr are set separately and never synchronised here.
     */
    private Date ApprovalTime;//审核时间
    private String ApprovalTimeStr;//审核时间
    /**
     * Stored as given; this class does not count SpClassResPerson rows itself.
     */
    private Integer CompleteResCount;//完成的必修资源的数量 Complete=1 并且 Isoptional=0 的数量
    private Integer CompleteOptionalResCount;//完成的选修的资源的数量 Complete=1 并且 Isoptional=1 的数量
    /**
     * Finishing the exam and passing it are kept apart: CompleteExam may be 1 while isOverExam is
     * 0, and CompleteExam can be null while isOverExam cannot.
     */
    private Integer CompleteExam;//是否完成考试1是0否
    /**
     * The setter enforces no range.
     */
    private Double ProgressPercent;//完成进度百分比
    private Double completeOptionalLearnHours; // 选修完成学时数

    public int getIsOverExam() {
        return isOverExam;
    }

    public void setIsOverExam(int isOverExam) {
        this.isOverExam = isOverExam;
    }

    /**
     * A primitive, so a new bean reads 0, which by its comment means not passed, until
     * setIsOverExam is called.
     */
    private int isOverExam;// 是否通过成绩 及格返回1       不及格为0
    

    private String SpClassName;
    public Double getGetLearnHour() {
        return getLearnHour;
    }

    public void setGetLearnHour(Double getLearnHour) {
        this.getLearnHour = getLearnHour;
    }

    /**
     * Its accessors are named getGetLearnHour and setGetLearnHour, so name-based mappers see the
     * property as getLearnHour.
     */
    private Double getLearnHour;

    /**
     * These student fields sit beside UserId but nothing here fills them from it; they hold
     * whatever the caller copied in.
     */
    private String studentCode;
    private String studentName;
    private String studentPhone;
    private String studentDept;
    /**
     * Held as one String with no parsing or splitting in this class.
     */
    private String paperIds;
    
    public String getStudentCode() {
        return studentCode;
    }

    public void setStudentCode(String studentCode) {
        this.studentCode = studentCode;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public void setStudentPhone(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public String getStudentDept() {
        return studentDept;
    }

    public void setStudentDept(String studentDept) {
        this.studentDept = studentDept;
    }

    public String getSpClassName() {
        return SpClassName;
    }

    public void setSpClassName(String spClassName) {
        SpClassName = spClassName;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public Integer getSpClassId() {
        return SpClassId;
    }

    public void setSpClassId(Integer spClassId) {
        SpClassId = spClassId;
    }

    public Integer getUserId() {
        return UserId;
    }

    public void setUserId(Integer userId) {
        UserId = userId;
    }

    public Integer getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public Integer getApprovalUserId() {
        return ApprovalUserId;
    }

    public void setApprovalUserId(Integer approvalUserId) {
        ApprovalUserId = approvalUserId;
    }

    public Date getApprovalTime() {
        return ApprovalTime;
    }

    public void setApprovalTime(Date approvalTime) {
        ApprovalTime = approvalTime;
    }

    public String getApprovalTimeStr() {
        return ApprovalTimeStr;
    }

    public void setApprovalTimeStr(String approvalTimeStr) {
        ApprovalTimeStr = approvalTimeStr;
    }

    public Integer getCompleteResCount() {
        return CompleteResCount;
    }

    public void setCompleteResCount(Integer completeResCount) {
        CompleteResCount = completeResCount;
    }

    public Integer getCompleteOptionalResCount() {
        return CompleteOptionalResCount;
    }

    public void setCompleteOptionalResCount(Integer completeOptionalResCount) {
        CompleteOptionalResCount = completeOptionalResCount;
    }

    public Integer getCompleteExam() {
        return CompleteExam;
    }

    public void setCompleteExam(Integer completeExam) {
        CompleteExam = completeExam;
    }

    public Double getProgressPercent() {
        return ProgressPercent;
    }

    public void setProgressPercent(Double progressPercent) {
        ProgressPercent = progressPercent;
    }

    public Double getCompleteOptionalLearnHours() {
        return completeOptionalLearnHours;
    }

    public void setCompleteOptionalLearnHours(Double completeOptionalLearnHours) {
        this.completeOptionalLearnHours = completeOptionalLearnHours;
    }

    public String getPaperIds() {
        return paperIds;
    }

    public void setPaperIds(String paperIds) {
        this.paperIds = paperIds;
    }
}
