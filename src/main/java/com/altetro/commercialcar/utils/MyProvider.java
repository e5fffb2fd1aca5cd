/*
 * A subclass of the support library FileProvider that adds no behaviour of its own.
 */
package com.altetro.commercialcar.utils;

import android.support.v4.content.FileProvider;

public class MyProvider extends FileProvider {

}
