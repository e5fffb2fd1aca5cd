package com.altetro.commercialcar.bean;

/**
 * Has no fields or methods; an empty bean.
 */
public class DriverDetailBean {

}
