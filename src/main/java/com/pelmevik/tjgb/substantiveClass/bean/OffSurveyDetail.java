/*
 * Pairs an int isSpecial value with a list of OffSurveyDetailQu items. isSpecial defaults to 0,
 * and the class places no limit on its values.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

public class OffSurveyDetail implements Serializable {

    private int isSpecial;
    private List<OffSurveyDetailQu> quList;

    public int getIsSpecial() {
        return isSpecial;
    }

    public void setIsSpecial(int isSpecial) {
        this.isSpecial = isSpecial;
    }

    public List<OffSurveyDetailQu> getQuList() {
        return quList;
    }

    public void setQuList(List<OffSurveyDetailQu> quList) {
        this.quList = quList;
    }
}
