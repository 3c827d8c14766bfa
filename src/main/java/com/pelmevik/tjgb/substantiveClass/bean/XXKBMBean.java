/*
 * Wraps a single list of XXKBMItemBean. The getter returns the stored reference, so edits made
 * through it change this object's contents.
 */
package com.pelmevik.tjgb.substantiveClass.bean;

import java.io.Serializable;
import java.util.List;

public class XXKBMBean implements Serializable{
    private List<XXKBMItemBean> list;

    public List<XXKBMItemBean> getList() {
        return list;
    }

    public void setList(List<XXKBMItemBean> list) {
        this.list = list;
    }

}
