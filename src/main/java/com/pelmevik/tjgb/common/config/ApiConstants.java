/*
 * Holds one request path as a public, static, non-final string.
 */
package com.pelmevik.tjgb.common.config;

 public class ApiConstants {
    public static String ACADEMIC_REPORT_UPLOAD = "client/entityClass/uploadEvluationForPhone";

}
