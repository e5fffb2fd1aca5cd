package com.altetro.commercialcar.bean.cargroup;

import java.util.List;

/**
 * A list of vehicle groups of one level. The screens add the pseudo groups "全部" (-2) and
 * "未分组" (-1) themselves.
 */
public class CarGroupEntity {
    /**
     * One level only: the "全部" and "未分组" entries are not in this list and must be added by the
     * screen.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A group; check and delVisible are list state.
     */
    public static class DataBean {
        private String id;
        private String groupName;
        /**
         * The id of the group this one sits under.
         */
        private String parentId;
        /**
         * check and delVisible are set by the list screen, not read from the response; a new
         * object starts with both false.
         */
        private boolean check;
        private boolean delVisible;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public String getParentId() {
            return parentId;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isDelVisible() {
            return delVisible;
        }

        public void setDelVisible(boolean delVisible) {
            this.delVisible = delVisible;
        }
    }
}
