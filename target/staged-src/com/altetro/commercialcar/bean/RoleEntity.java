package com.altetro.commercialcar.bean;

public class RoleEntity {

    /**
     * Upper-case field names are kept as they stand; accessors map them to conventional getter
     * names.
     */
    private String RoleId;
    private String RoleName;


    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String RoleId) {
        this.RoleId = RoleId;
    }

    public String getRoleName() {
        return RoleName;
    }

    public void setRoleName(String RoleName) {
        this.RoleName = RoleName;
    }


}
