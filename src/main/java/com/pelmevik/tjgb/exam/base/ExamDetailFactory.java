/*
 * Maps a question-type code to the fragment that renders it. It also carries the show-answer flag
 * that newInstance in ExamDetailTypeBase copies into each fragment's arguments. Judgement
 * questions reuse the single-choice page.
 */
package com.pelmevik.tjgb.exam.base;

import com.pelmevik.tjgb.exam.fragment.ExamDetailAskFragment;
import com.pelmevik.tjgb.exam.fragment.ExamDetailClozeFragment;
import com.pelmevik.tjgb.exam.fragment.ExamDetailFillFragment;
import com.pelmevik.tjgb.exam.fragment.ExamDetailMultipleFragment;
import com.pelmevik.tjgb.exam.fragment.ExamDetailSingleFragment;

public class ExamDetailFactory {
    public static final int EXAM_TYPE_SINGLE = 0; // 单选
    public static final int EXAM_TYPE_MULTIPLE = 1; // 多选
    public static final int EXAM_TYPE_JUDE = 2; // 判断
    public static final int EXAM_TYPE_FILL = 3; // 填空
    public static final int EXAM_TYPE_CLOZE = 4; // 完形
    public static final int EXAM_TYPE_ASK = 5; // 主观
    
    /**
     * Fixed at construction, so every fragment made through one factory gets the same value.
     */
    private boolean mShowAnswer; // 显示答案
	
	public ExamDetailFactory(boolean showAnswer) {
		this.mShowAnswer = showAnswer;
	}
	
	public boolean getShowAnswer() {
		return mShowAnswer;
	}

	/**
	 * Codes outside 0 to 5 return null, and newInstance calls setArguments on the result without a
	 * check, so only these six codes may reach it.
	 */
	public ExamDetailTypeBase createExamFragment(int examType) {
        switch (examType) {
            case EXAM_TYPE_SINGLE:
                return new ExamDetailSingleFragment();
            case EXAM_TYPE_MULTIPLE:
                return new ExamDetailMultipleFragment();
            case EXAM_TYPE_JUDE:
                return new ExamDetailSingleFragment();  //用单选的页面
            case EXAM_TYPE_FILL:
                return new ExamDetailFillFragment();
            case EXAM_TYPE_CLOZE:
                return new ExamDetailClozeFragment();
            case EXAM_TYPE_ASK:
                return new ExamDetailAskFragment();
            default:
                return null;
        }
    }
}
