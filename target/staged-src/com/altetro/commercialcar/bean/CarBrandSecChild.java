package com.altetro.commercialcar.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Fixed serialVersionUID keeps earlier serialized forms readable after compatible field changes.
 */
public class CarBrandSecChild implements Serializable {

    private static final long serialVersionUID = 1L;
    private String Id;
    private String HeadName;
    /**
     * Null until set; not filled by any code in this class.
     */
    private List<ChildCarBean> childCarList;

    public List<ChildCarBean> getChildCarList() {
        return childCarList;
    }

    public void setChildCarList(List<ChildCarBean> childCarList) {
        this.childCarList = childCarList;
    }

    public String getHeadName() {
        return HeadName;
    }

    public void setHeadName(String headName) {
        HeadName = headName;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

}
