package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * The files of several lessons loaded together, named only by the download contract's
 * onMulLessonFileListLoaded callback. No caller reads any member.
 */
public class CourseMulFile implements Serializable {
}
