/*
 * Carries the payload of phone/getHomeData, which HomeModel.getHomeData maps with Jackson: one
 * weekCou plus lists of HotCourse and ScrollBanner. Keys are matched through the setters. A key
 * absent from the reply leaves its field null, so callers must null-check the lists.
 */
package com.pelmevik.tjgb.home.bean;

import com.pelmevik.tjgb.course.bean.weekCou;

import java.io.Serializable;
import java.util.List;

public class HomeData implements Serializable{

    private weekCou weekCou;

    private List<HotCourse> hotCourse;

    private List<ScrollBanner> scrollBanner;

    public List<HotCourse> getHotCourse() {
        return hotCourse;
    }

    public void setHotCourse(List<HotCourse> hotCourse) {
        this.hotCourse = hotCourse;
    }

    public List<ScrollBanner> getScrollBanner() {
        return scrollBanner;
    }

    public void setScrollBanner(List<ScrollBanner> scrollBanner) {
        this.scrollBanner = scrollBanner;
    }

    public com.pelmevik.tjgb.course.bean.weekCou getWeekCou() {
        return weekCou;
    }

    public void setWeekCou(com.pelmevik.tjgb.course.bean.weekCou weekCou) {
        this.weekCou = weekCou;
    }
}
