package com.pelmevik.tjgb.course.bean;

import java.io.Serializable;

/**
 * The week's course block of phone/getHomeData. Unknown properties are skipped by the home
 * mapper; no caller reads any member.
 */
public class weekCou implements Serializable {
}
