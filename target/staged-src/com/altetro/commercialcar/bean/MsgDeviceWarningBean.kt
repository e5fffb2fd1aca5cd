package com.altetro.commercialcar.bean

import java.io.Serializable

/**
 * 设备告警
 */
class MsgDeviceWarningBean : Serializable {
    val serialVersionUID: Long = 1L
    var id = ""
    var carCustId = ""
    var deviceId = ""
    var merchantId = ""
    var merchantName = ""
    var storeId = ""
    var storeName = ""
    var linkmanName = ""
    var linkmanTel = ""
    var vinNumber = ""
    var plateNumber = ""
    var carPhoto = ""
    var deviceNumber = ""
    var alarmType = ""
    /**
     * Coordinates are strings here, unlike the Double coordinates in MsgDeviceRemindBean; convert
     * before any arithmetic.
     */
    var deviceLat = ""
    var deviceLng = ""
    var alarmAmount = ""
    var alarmTime = ""
    /**
     * Both flags start false for a newly built object.
     */
    var isFrozen = false
    var address = ""
    var isRead = false
}
