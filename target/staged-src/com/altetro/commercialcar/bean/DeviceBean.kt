package com.altetro.commercialcar.bean

import java.io.Serializable

/**
 * 设备
 **/

class DeviceBean : Serializable {
    val serialVersionUID: Long = 1

    /**
     * Every field defaults to an empty string rather than null; isWireLess and endDate are kept as
     * text, not as a boolean or a date.
     */
    var id = "" //设备绑定车辆 id
    var selected = false //是否被选中
    var merchantId = "" //商户id
    var storeId = "" //服务商id
    var storeName = "" //服务商名称
    var custId = "" //客户id
    var carCustId = "" //车主id
    var linkmanName = "" //联系人名称
    var linkmanTel = "" //联系人电话
    var deviceNumber = "" //设备编号
    var simNumber = "" //sim卡号
    var deviceState = "" //设备的状态
    var deviceTypeId = "" //设备型号id
    var deviceTypeName = "" //设备型号名称
    var isWireLess = "" //有线还是无线
    var plateNumber = "" //车牌号，车辆名称
    var vinNumber = "" //车架号
    var carModelId = "" //车型id
    var carModelName = "" //车型名称
    var deviceType = "" //设备型号
    var endDate = "" //到期时间
}
