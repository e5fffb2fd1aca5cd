package com.altetro.commercialcar.bean

import java.io.Serializable

class InsuranceRemindBean : Serializable {

    val serialVersionUID: Long = 1

    var id = ""

    //详情id
    var carUserId = ""

    //保险公司id
    var insuranceCompanyId = ""

    //保险公司名称
    var insuranceCompanyName = ""

    //保险公司联系人电话
    var insuranceCompanyTel = ""

    //保险到期时间
    var insuranceEndTime = ""

    //提前几天提醒
    var insuranceDate = -1
}
