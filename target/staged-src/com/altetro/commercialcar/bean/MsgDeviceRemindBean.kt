package com.altetro.commercialcar.bean

import java.io.Serializable

class MsgDeviceRemindBean : Serializable {
    val serialVersionUID: Long = 1L
    /**
     * index starts at -1; coordinates default to 0.0 until set.
     */
    var index = -1
    var date = ""
    var time = ""
    var deviceLng = 0.0
    var deviceLat = 0.0
    var address = ""
}
