/*
 * Maps a question type code to a new exercise detail fragment and holds one show-answer flag,
 * which ExerciseDetailTypeBase.newInstance copies into each fragment's arguments.
 */
package com.pelmevik.tjgb.exercise.base;

import com.pelmevik.tjgb.exercise.view.ExerciseDetailMultipleFragment;
import com.pelmevik.tjgb.exercise.view.ExerciseDetailSingleFragment;

public class ExerciseDetailFactory {
    public static final int EXAM_TYPE_SINGLE = 0;
	public static final int EXAM_TYPE_MULTIPLE = 1;
	public static final int EXAM_TYPE_JUDE = 2;
	public static final int EXAM_TYPE_FILL = 3;
	public static final int EXAM_TYPE_CLOZE = 4;
	public static final int EXAM_TYPE_ASK = 5;
	private boolean mShowAnswer;
    
    public ExerciseDetailFactory(boolean showAnswer){
        mShowAnswer = showAnswer;
    }

    public boolean getShowAnswer() {
        return mShowAnswer;
    }
    
    /**
     * Codes 0 and 2 both get the single-choice fragment and code 1 the multiple-choice one. Any
     * other code, including 3, 4 and 5, returns null, and newInstance then throws
     * NullPointerException when it calls setArguments.
     */
    public ExerciseDetailTypeBase createExamFragment(int type){
        ExerciseDetailTypeBase fragment = null;
        switch (type){
            case EXAM_TYPE_SINGLE:
                fragment = new ExerciseDetailSingleFragment();
                break;
            case EXAM_TYPE_MULTIPLE:
                fragment = new ExerciseDetailMultipleFragment();
                break;
            case EXAM_TYPE_JUDE:
                fragment = new ExerciseDetailSingleFragment();
                break;
        }
        
        return fragment;
    }
}
