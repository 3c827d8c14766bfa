/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.pelmevik.tjgb.online.bean;

public class OnlinePersonCourse {
}
