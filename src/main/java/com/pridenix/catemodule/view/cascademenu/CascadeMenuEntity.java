/*
 * A named menu node holding its child entries. A parent needs a non-null child list, which is
 * empty when the parent is selectable by itself.
 */
package com.pridenix.catemodule.view.cascademenu;

import java.util.List;

public class CascadeMenuEntity {
    private String name;
    private List<CascadeMenuEntity> childData;

    public CascadeMenuEntity() {
    }

    public CascadeMenuEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CascadeMenuEntity> getChildData() {
        return childData;
    }

    public void setChildData(List<CascadeMenuEntity> childData) {
        this.childData = childData;
    }

    public void setName(String name) {
        this.name = name;
    }

}
