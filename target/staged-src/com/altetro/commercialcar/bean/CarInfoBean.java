package com.altetro.commercialcar.bean;

import java.io.Serializable;

public class CarInfoBean implements Serializable {
    /**
     * Fixed serialVersionUID keeps stored serialized instances readable across compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String Id;
    private String Name;
    /**
     * Defaults to "A" rather than null, so every instance sorts under some letter even if
     * sortLetters is never set.
     */
    private String sortLetters="A";  //	显示数据拼音的首字母

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    private String ImageUrl;
    private String GroupName;

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String groupName) {
        GroupName = groupName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }
}
