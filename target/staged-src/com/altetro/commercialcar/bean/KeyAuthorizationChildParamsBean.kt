package com.altetro.commercialcar.bean

import java.io.Serializable

/**
 * All fields start non-null: strings empty, the permission list empty and mutable, channelType 9.
 */
class KeyAuthorizationChildParamsBean : Serializable {
    val serialVersionUID: Long = 1L
    var id = ""
    var userId = ""
    var carUserId = ""
    var plateNumber = ""
    var linkmanName = ""
    var linkmanTel = ""
    var licenseeLinkmanName = ""
    var licenseeLinkmanTel = ""
    var licenseStartTime = ""
    var licenseEndTime = ""
    var permissionsTypes = mutableListOf<String>()
    var channelType = 9
}
