/*
 * Empty class with no fields, methods or behavior.
 */
package com.altetro.commercialcar;

public class DataBindingInfo {
}
