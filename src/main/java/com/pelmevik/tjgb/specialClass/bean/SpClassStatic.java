/*
 * Bundles one special class with its resource list so a detail view travels as one serializable
 * object; both parts are stored and returned by reference.
 */
package com.pelmevik.tjgb.specialClass.bean;

import java.io.Serializable;
import java.util.List;

/*
* 专题详情实体：专题及其资源列表
*
* */
public class SpClassStatic implements Serializable {

    private SpClass spClass;
    private List<SpClassResource> resources;

    public SpClass getSpClass() {
        return spClass;
    }

    public void setSpClass(SpClass spClass) {
        this.spClass = spClass;
    }

    public List<SpClassResource> getResources() {
        return resources;
    }

    public void setResources(List<SpClassResource> resources) {
        this.resources = resources;
    }
}
