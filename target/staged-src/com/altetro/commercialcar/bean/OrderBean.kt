package com.altetro.commercialcar.bean

import java.io.Serializable

class OrderBean : Serializable{

    val serialVersionUID: Long = 1L

    /**
     * Empty unless the order came from a reservation.
     */
    var id = ""//预约过来的Id，如果不是预约的就为空
    var userId = ""
    var carUserId = ""
    var plateNumber = ""// 车牌号/车的名称
    var deviceNumber = ""
    var isReservationState=false //是否是预约过来的需求单
    var repeatType = ""//重复类型选择
    var durationType = ""//有效期类型
    var customWeek = ""//自定义周天单
    var reservationAt = ""//预约时间


    /**
     * Overwrites every field of this order with the values from other, keeping this instance's
     * identity.
     */
    fun copy(other:OrderBean){
        id = other.id
        userId=other.userId
        carUserId = other.carUserId
        plateNumber = other.plateNumber
        deviceNumber = other.deviceNumber
        isReservationState = other.isReservationState
        repeatType = other.repeatType
        durationType = other.durationType
        customWeek = other.customWeek
        reservationAt = other.reservationAt
    }

}
