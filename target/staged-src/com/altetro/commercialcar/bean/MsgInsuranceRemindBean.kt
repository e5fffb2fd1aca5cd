package com.altetro.commercialcar.bean

import java.io.Serializable

class MsgInsuranceRemindBean : Serializable{

    /**
     * Declared as an instance property rather than a companion constant, so Java serialization
     * does not treat it as the version id.
     */
    val serialVersionUID: Long = 1L

    var Id = ""
    var CarUserId = ""
    var InsuranceCompanyId = ""
    var InsuranceCompanyName = ""
    var InsuranceCompanyTel = ""
    var InsuranceEndTime = ""
    var Msg = ""

    /**
     * Builds a new InsuranceRemindBean from this message; Msg is not copied, so the result never
     * carries the message text.
     */
    fun convert() =
            InsuranceRemindBean().apply {
                this.id = this@MsgInsuranceRemindBean.Id
                this.carUserId = this@MsgInsuranceRemindBean.CarUserId
                this.insuranceCompanyId = this@MsgInsuranceRemindBean.InsuranceCompanyId
                this.insuranceCompanyName = this@MsgInsuranceRemindBean.InsuranceCompanyName
                this.insuranceCompanyTel = this@MsgInsuranceRemindBean.InsuranceCompanyTel
                this.insuranceEndTime = this@MsgInsuranceRemindBean.InsuranceEndTime
            }

}
