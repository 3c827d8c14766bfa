/*
 * Pairs one user's membership record with that user's per-resource progress records so both travel
 * together as one serializable object.
 */
package com.pelmevik.tjgb.specialClass.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 用户专题 及其专题对应的课程实体
 */

public class SpClassPersonDy implements Serializable {

    private SpClassPerson personSpclass;
    /**
     * Stored and returned as the caller's list reference, null until set.
     */
    private List<SpClassResPerson> personSpclassRes;

    public SpClassPerson getPersonSpclass() {
        return personSpclass;
    }

    public void setPersonSpclass(SpClassPerson personSpclass) {
        this.personSpclass = personSpclass;
    }

    public List<SpClassResPerson> getPersonSpclassRes() {
        return personSpclassRes;
    }

    public void setPersonSpclassRes(List<SpClassResPerson> personSpclassRes) {
        this.personSpclassRes = personSpclassRes;
    }
}
