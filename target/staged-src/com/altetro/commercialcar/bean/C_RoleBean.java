package com.altetro.commercialcar.bean;

/**
 * Has no fields; an instance carries no data beyond its type.
 */
public class C_RoleBean {

    public C_RoleBean() {
    }
}
