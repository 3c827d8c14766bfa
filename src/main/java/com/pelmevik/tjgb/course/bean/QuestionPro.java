package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A pop-up question shown during a video, parsed from CourseWare.linkQuJsonInfor. type is
 * 0 single choice, 1 multiple choice, 2 judgement. hasTip and hasDo are screen state: whether the
 * question has already popped up and been answered.
 */
public class QuestionPro implements Serializable {

	private int type; // 题型
	private String text; // 题干
	private List<QuestionAnswerPro> answers; // 选项
	private boolean hasTip; // 已弹出
	private boolean hasDo; // 已作答

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public List<QuestionAnswerPro> getAnswers() {
		return answers;
	}
	public void setAnswers(List<QuestionAnswerPro> answers) {
		this.answers = answers;
	}
	public boolean isHasTip() {
		return hasTip;
	}
	public void setHasTip(boolean hasTip) {
		this.hasTip = hasTip;
	}
	public boolean isHasDo() {
		return hasDo;
	}
	public void setHasDo(boolean hasDo) {
		this.hasDo = hasDo;
	}
}
