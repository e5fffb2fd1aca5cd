package com.altetro.commercialcar.bean

import java.io.Serializable

class TheftInsuranceBean : Serializable {

    val serialVersionUID: Long = 1L

    var CarId = ""
    var VinNumber = ""
    var DeviceNumber = ""
    var CarBrandName = ""
    var CarModelName = ""
    /**
     * Defaults to false unless explicitly set.
     */
    var IsWireLess = false

}
