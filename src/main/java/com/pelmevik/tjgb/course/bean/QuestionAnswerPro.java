package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * An answer option of a pop-up question. isR is 1 for a right option; checked is the user's
 * choice on screen.
 */
public class QuestionAnswerPro implements Serializable {

	private String text; // 选项内容
	private int isR; // 1:正确答案
	private boolean checked; // 是否选中

	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getIsR() {
		return isR;
	}
	public void setIsR(int isR) {
		this.isR = isR;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
