package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * A question of an exam paper (the "exampaper" array of GetExampaperDetail). Unknown properties
 * are skipped by the callers' mapper; no caller reads any member.
 */
public class QuestionView implements Serializable {
}
