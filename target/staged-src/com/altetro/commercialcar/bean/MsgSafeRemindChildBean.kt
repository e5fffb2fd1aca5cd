package com.altetro.commercialcar.bean

import java.io.Serializable

class MsgSafeRemindChildBean : Serializable {

    val serialVersionUID: Long = 1L

    var Id = ""
    /**
     * -1 marks an item with no position assigned yet.
     */
    var Index = -1
    var Type = ""
    var Date = ""
    var Time = ""
    var Address = ""
    var DeviceLat = 0.0
    var DeviceLng = 0.0
    var Msg = ""

}
