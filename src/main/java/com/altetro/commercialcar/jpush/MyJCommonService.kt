/*
 * Extends JPush's JCommonService without overriding anything, adding no behavior of its own.
 */
package com.altetro.commercialcar.jpush

import cn.jpush.android.service.JCommonService

class MyJCommonService : JCommonService()
