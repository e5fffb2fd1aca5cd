package com.altetro.commercialcar.bean

import java.io.Serializable

class ParamsBean : Serializable {

    val serialVersionUID: Long = 1L

    /**
     * Mileage fields default to 0.0 and dates to empty strings when unset.
     */
    var isLast = false
    var lastMile = 0.0
    var lastDate = ""
    var nextMile = 0.0
    var nextDate = ""

}
