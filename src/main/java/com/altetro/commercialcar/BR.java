/*
 * Holds the data-binding variable id table; its only id, 0, is "_all".
 */
package com.altetro.commercialcar;

public class BR {
  public static final int _all = 0;
}
