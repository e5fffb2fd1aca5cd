package com.altetro.commercialcar.bean

import java.io.Serializable

/**
 * Every field defaults to an empty string, so none is null unless assigned.
 */
class MsgCarLiveRemindBean : Serializable {
    val serialVersionUID: Long = 1L
    var id = ""
    var carUserId = ""
    var plateNumber = ""
    var createdAt = ""
    var newsType = ""
    var newsContent = ""
    var driverLicenseNumber = ""
}
