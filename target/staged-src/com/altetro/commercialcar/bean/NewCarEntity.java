package com.altetro.commercialcar.bean;

/**
 * Has no fields, so it maps to an empty object.
 */
public class NewCarEntity {
}
