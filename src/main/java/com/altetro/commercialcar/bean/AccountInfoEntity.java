package com.altetro.commercialcar.bean;

import java.util.List;

/**
 * A B-side user's account as the user endpoint returns it (a bare object). The profile screen
 * reads it back field by field when it saves the user.
 */
public class AccountInfoEntity {
    /**
     * There are no setters, so fields are filled only when a response is parsed into this class.
     * Their names must match the response's keys.
     */
    private String id;
    private String belongId;
    private String belongName;
    private int userBelong;
    private String userNumber;
    private String userName;
    private String departId;
    private String passWord;
    private String jobPosition;
    private String entryDate;
    private String email;
    private String openId;
    /**
     * The getter is getIsEnable, so this field keeps the key's own name.
     */
    private boolean isEnable;
    private String departmentId;
    private String userCenterId;
    private List<RolesBean> roles;

    public String getId() {
        return id;
    }

    public String getBelongId() {
        return belongId;
    }

    public String getBelongName() {
        return belongName;
    }

    public int getUserBelong() {
        return userBelong;
    }

    public String getUserNumber() {
        return userNumber;
    }

    public String getUserName() {
        return userName;
    }

    public String getDepartId() {
        return departId;
    }

    public String getPassWord() {
        return passWord;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public String getEntryDate() {
        return entryDate;
    }

    public String getEmail() {
        return email;
    }

    public String getOpenId() {
        return openId;
    }

    public boolean getIsEnable() {
        return isEnable;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getUserCenterId() {
        return userCenterId;
    }

    public List<RolesBean> getRoles() {
        return roles;
    }

    /**
     * One role of the user; only its id is sent back.
     */
    public static class RolesBean {
        /**
         * Only roleId is kept per role; other keys of a role are not read into it.
         */
        private String roleId;

        public String getRoleId() {
            return roleId;
        }
    }
}
