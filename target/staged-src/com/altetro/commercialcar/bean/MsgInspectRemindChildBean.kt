package com.altetro.commercialcar.bean

import java.io.Serializable

class MsgInspectRemindChildBean : Serializable {
    val serialVersionUID: Long = 1L
    var Id = ""
    var CarUserId = ""
    var PlateNumber = ""
    /**
     * Integer fields default to -1, so a real 0 stays distinguishable from an unassigned value.
     */
    var CarType = -1
    var RegisterDate = ""
    var AccidentType = -1
    var ExemptionEnd = ""
    var ExemptionPeriod = -1
    var CountDown = -1
    var Msg = ""
}
