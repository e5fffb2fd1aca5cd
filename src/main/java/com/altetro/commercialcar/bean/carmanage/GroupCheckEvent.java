/*
 * Carries one group choice as three strings plus a flag; every field has both a getter and a
 * setter, so a sender fills it field by field.
 */
package com.altetro.commercialcar.bean.carmanage;

/**
 * The group picked in the group popup. update false means the popup closed without a choice.
 */
public class GroupCheckEvent {
    /**
     * Each string stays null until its setter runs.
     */
    private String groupId;
    private String groupParentId;
    private String groupName;
    /**
     * Defaults to false, so an event built without setUpdate(true) reads as a popup closed with no
     * choice.
     */
    private boolean update;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupParentId() {
        return groupParentId;
    }

    public void setGroupParentId(String groupParentId) {
        this.groupParentId = groupParentId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
