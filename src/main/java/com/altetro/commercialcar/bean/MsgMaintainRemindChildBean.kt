/*
 * Serializable maintenance reminder: plate, next due date as text, next mileage defaulting to 0.0.
 */
package com.altetro.commercialcar.bean

import java.io.Serializable

class MsgMaintainRemindChildBean : Serializable {

    val serialVersionUID: Long = 1L

    var Id = ""
    var carUserId = ""
    var plateNumber = ""
    var NextMaintainDate = ""
    var NextMaintainMile = 0.0
    var Msg = ""

}
