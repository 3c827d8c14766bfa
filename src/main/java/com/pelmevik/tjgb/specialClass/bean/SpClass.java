/*
 * Carries the data of one special class (专题) between layers as a serializable bean: schedule,
 * enrollment limits, approval and exam settings, learning hours, counters filled from elsewhere
 * and the teacher list. Every method only reads or writes one field, with no checks, defaults or
 * derived values, so any rule about these values lives in the code that fills or reads the bean.
 * Schedule dates appear both as display strings and as Date objects that nothing here links, so a
 * caller that sets one form must set the other itself if it is needed. Boxed Integer and Double
 * fields start as null, the int fields as 0.
 */
package com.pelmevik.tjgb.specialClass.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/*
* 专题实体类
* */
public class SpClass implements Serializable {

    /**
     * Boxed, so it is null until setId is called; unboxing it into an int while null throws a
     * NullPointerException.
     */
    private Integer Id;
    private String Name;//专题名称
    private String Tags;//专题标签
    private Integer Theme;//专题主题
    /**
     * Kept apart from optionalLearnHours and never summed here: a class with 2.0 required and 1.5
     * optional hours stores the two values separately, and a total of 3.5 must be computed by the
     * caller.
     */
    private Double LearnHours;//学时数
    private Double optionalLearnHours;//选修学时数
    /**
     * Text form of OpeningTime; setting either field leaves the other unchanged, and the same
     * holds for ClosingTimeStr and ClosingTime and for EnrollTimeStr and EnrollTime.
     */
    private String OpeningTimeStr;//专题开课时间
    private String ClosingTimeStr;//专题结课时间
    private String EnrollTimeStr;//报名开始时间
    /**
     * Nothing in this class compares the limit with SignupUserCount or AttendUserCount, so a bean
     * can hold more sign-ups than the limit.
     */
    private Integer MaxUserCount;//人数限制
    /**
     * Stored independently of orderType; changing one does not update the other, so callers must
     * keep the two approval settings consistent.
     */
    private Integer NeedApproval;//报名需要审批
    private String Sponsor;//主办方
    private String PicUrl;//封面图片
    private String CrowdRule;//授课对象
    /**
     * The field shares its name with its type; Java keeps field and type names apart, so String in
     * the other declarations still means java.lang.String, and the field is reached through
     * getString and setString.
     */
    private String String;//授课老师
    private String IntroductionContent;//简介
    private String IntroductionText;
    private String CrowdIntroduction;//受众简介
    /**
     * Being an Integer it can also be null, which matches neither code.
     */
    private Integer Online;//线上专题，1是，0否
    private Integer CreateUser;//创建专题操作人id
    private String CreateTimeStr;//创建时间
    private Integer SignupUserCount;//已报名人数
    private Integer AttendUserCount;//已过审人数
    private Integer ResourceCount;//专题内的必修资源数量
    private Integer OptionalResourceCount;//专题内的选修资源数量

    private Integer Recommend;//首页推荐
    private String RecommendTimeStr;//推荐时间

    /**
     * A String rather than a number, so the percentage arrives already formatted; nothing here
     * derives it from the counters above.
     */
    private String CompleteUserCount;// 完成专题的人数占总人数的百分比
    /**
     * Its accessors are getGetLearnHour and setGetLearnHour, so bean introspection and mappers
     * that go by accessor names expose it as a property called getLearnHour.
     */
    private Double getLearnHour;// 可获得的学时
    /**
     * A primitive, so a new bean reads 0, which by the comment means no approval, until
     * setOrderType is called; the setter accepts any int, not only 0 to 2.
     */
    private int orderType;// 审批类型 0免审批 1人工审批 2自动审批

    private String noteContent;// 审核报名说明
    /**
     * Also a primitive defaulting to 0, so an unset bean reads as exam-free; values outside 0 to 2
     * are not rejected.
     */
    private int examWay;// 考试方式 0 免考 1 人工审批 2自动审批
    
    private Date EnrollTime;//报名开始时间
    private Date OpeningTime;//专题开课时间
    private Date ClosingTime;//专题结课时间
    private Integer ApprovalStatus;//审批状态
    /**
     * Separate from examWay: both default to 0, and nothing here keeps them in agreement.
     */
    private int needExamTest;// 是否需要考试

    private int examPassCount;// 个人专题的考试及格个数
    /**
     * Unlike the other schedule dates it has no string twin in this class.
     */
    private Date EnrollEndTime;//需要报名结束时间
    private int isShowDelayTip;// 是否显示延期按钮
    private String delayMemo;// 延期说明
    public int getResCourseCount() {
        return resCourseCount;
    }

    public void setResCourseCount(int resCourseCount) {
        this.resCourseCount = resCourseCount;
    }

    /**
     * Declared after its accessors and with package access, so other classes in this package can
     * read and write it directly, bypassing the getter and setter; it defaults to 0.
     */
    int resCourseCount;
    public int getNeedLearnBixiu() {
        return needLearnBixiu;
    }

    public void setNeedLearnBixiu(int needLearnBixiu) {
        this.needLearnBixiu = needLearnBixiu;
    }

    /**
     * Like resCourseCount it has package access and defaults to 0.
     */
    int needLearnBixiu;
    public int getExamPassCount() {
        return examPassCount;
    }

    public void setExamPassCount(int examPassCount) {
        this.examPassCount = examPassCount;
    }

    public int getNeedExamTest() {
        return needExamTest;
    }

    public void setNeedExamTest(int needExamTest) {
        this.needExamTest = needExamTest;
    }

    public int getExamWay() {
        return examWay;
    }

    public void setExamWay(int examWay) {
        this.examWay = examWay;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public Integer getId() {
        return Id;
    }

    public void setId(Integer id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public Integer getTheme() {
        return Theme;
    }

    public void setTheme(Integer theme) {
        Theme = theme;
    }

    public Double getLearnHours() {
        return LearnHours;
    }

    public void setLearnHours(Double learnHours) {
        LearnHours = learnHours;
    }

    public String getOpeningTimeStr() {
        return OpeningTimeStr;
    }

    public void setOpeningTimeStr(String openingTimeStr) {
        OpeningTimeStr = openingTimeStr;
    }

    public String getClosingTimeStr() {
        return ClosingTimeStr;
    }

    public void setClosingTimeStr(String closingTimeStr) {
        ClosingTimeStr = closingTimeStr;
    }

    public String getEnrollTimeStr() {
        return EnrollTimeStr;
    }

    public void setEnrollTimeStr(String enrollTimeStr) {
        EnrollTimeStr = enrollTimeStr;
    }

    public Integer getMaxUserCount() {
        return MaxUserCount;
    }

    public void setMaxUserCount(Integer maxUserCount) {
        MaxUserCount = maxUserCount;
    }

    public Integer getNeedApproval() {
        return NeedApproval;
    }

    public void setNeedApproval(Integer needApproval) {
        NeedApproval = needApproval;
    }

    public String getSponsor() {
        return Sponsor;
    }

    public void setSponsor(String sponsor) {
        Sponsor = sponsor;
    }

    public String getPicUrl() {
        return PicUrl;
    }

    public void setPicUrl(String picUrl) {
        PicUrl = picUrl;
    }

    public String getCrowdRule() {
        return CrowdRule;
    }

    public void setCrowdRule(String crowdRule) {
        CrowdRule = crowdRule;
    }

    public String getString() {
        return String;
    }

    public void setString(String string) {
        String = string;
    }

    public String getIntroductionContent() {
        return IntroductionContent;
    }

    public void setIntroductionContent(String introductionContent) {
        IntroductionContent = introductionContent;
    }

    public String getIntroductionText() {
        return IntroductionText;
    }

    public void setIntroductionText(String introductionText) {
        IntroductionText = introductionText;
    }

    public String getCrowdIntroduction() {
        return CrowdIntroduction;
    }

    public void setCrowdIntroduction(String crowdIntroduction) {
        CrowdIntroduction = crowdIntroduction;
    }

    public Integer getOnline() {
        return Online;
    }

    public void setOnline(Integer online) {
        Online = online;
    }

    public Integer getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(Integer createUser) {
        CreateUser = createUser;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public Integer getSignupUserCount() {
        return SignupUserCount;
    }

    public void setSignupUserCount(Integer signupUserCount) {
        SignupUserCount = signupUserCount;
    }

    public Integer getAttendUserCount() {
        return AttendUserCount;
    }

    public void setAttendUserCount(Integer attendUserCount) {
        AttendUserCount = attendUserCount;
    }

    public Integer getResourceCount() {
        return ResourceCount;
    }

    public void setResourceCount(Integer resourceCount) {
        ResourceCount = resourceCount;
    }

    public Integer getNotApprovalCount() {
        return NotApprovalCount;
    }

    public void setNotApprovalCount(Integer notApprovalCount) {
        NotApprovalCount = notApprovalCount;
    }

    /**
     * Declared among the methods rather than with the other counters; like them it is boxed and
     * null until set.
     */
    private Integer NotApprovalCount;

    public Integer getRecommend() {
        return Recommend;
    }

    public void setRecommend(Integer recommend) {
        Recommend = recommend;
    }

    public String getRecommendTimeStr() {
        return RecommendTimeStr;
    }

    public void setRecommendTimeStr(String recommendTimeStr) {
        RecommendTimeStr = recommendTimeStr;
    }

    public Integer getOptionalResourceCount() {
        return OptionalResourceCount;
    }

    public void setOptionalResourceCount(Integer optionalResourceCount) {
        OptionalResourceCount = optionalResourceCount;
    }

    public Integer getApprovalStatus() {
        return ApprovalStatus;
    }

    public void setApprovalStatus(Integer approvalStatus) {
        ApprovalStatus = approvalStatus;
    }

    public Double getGetLearnHour() {
        return getLearnHour;
    }

    public void setGetLearnHour(Double getLearnHour) {
        this.getLearnHour = getLearnHour;
    }

    public String getCompleteUserCount() {
        return CompleteUserCount;
    }

    public void setCompleteUserCount(String completeUserCount) {
        CompleteUserCount = completeUserCount;
    }

    public Date getEnrollTime() {
        return EnrollTime;
    }

    public void setEnrollTime(Date enrollTime) {
        EnrollTime = enrollTime;
    }

    public Date getOpeningTime() {
        return OpeningTime;
    }

    public void setOpeningTime(Date openingTime) {
        OpeningTime = openingTime;
    }

    public Date getClosingTime() {
        return ClosingTime;
    }

    public void setClosingTime(Date closingTime) {
        ClosingTime = closingTime;
    }

    public String getTags() {
        return Tags;
    }

    public void setTags(String tags) {
        Tags = tags;
    }

    public Double getOptionalLearnHours() {
        return optionalLearnHours;
    }

    public void setOptionalLearnHours(Double optionalLearnHours) {
        this.optionalLearnHours = optionalLearnHours;
    }

    public Date getEnrollEndTime() {
        return EnrollEndTime;
    }

    public void setEnrollEndTime(Date enrollEndTime) {
        EnrollEndTime = enrollEndTime;
    }

    public int getIsShowDelayTip() {
        return isShowDelayTip;
    }

    public void setIsShowDelayTip(int isShowDelayTip) {
        this.isShowDelayTip = isShowDelayTip;
    }

    public String getDelayMemo() {
        return delayMemo;
    }

    public void setDelayMemo(String delayMemo) {
        this.delayMemo = delayMemo;
    }

    public String getNoteContent() {
        return noteContent;
    }

    public void setNoteContent(String noteContent) {
        this.noteContent = noteContent;
    }

    public List<SpTeacher> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<SpTeacher> teacherList) {
        this.teacherList = teacherList;
    }

    /**
     * The accessors store and hand back the caller's list reference, so edits to the returned list
     * change this bean's list; it is null until setTeacherList is called.
     */
    private List<SpTeacher> teacherList;

}
