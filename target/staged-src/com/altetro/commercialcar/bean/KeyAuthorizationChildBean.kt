package com.altetro.commercialcar.bean

import java.io.Serializable

class KeyAuthorizationChildBean : Serializable {
    val serialVersionUID: Long = 1

    //主键id
    var id = ""

    //授权人APP_userid id
    var userId = ""

    //授权人账号
    var userAccount = ""

    //授权人用户中心id
    var userCenterId = ""

    //授权人用户名
    var userName = ""

    //被授权人APP_userid id
    var licenseeUserId = ""

    //被授权人账号
    var licenseeUserAccount = ""

    //被授权人用户中心id
    var licenseeUserCenterId = ""

    //被授权人用户名
    var licenseeUserName = ""

    //授权时长(天)
    var dayCount = -99999

    //车主id
    var carUserId = ""

    //车牌号
    var plateNumber = ""

    //授权开始时间
    var licenseStartTime = ""

    //授权截止时间
    var licenseEndTime = ""

    //已授予的权限
    var permissionsType = ""

    //是否失效
    var deleted = false

    //是否已取消
    var isCancel = false


    /**
     * 从另一个对象复制属性值
     */
    fun copy(item: KeyAuthorizationChildBean) {
        // Every field is overwritten, including id. A field added to this class must also be
        // copied here, or it keeps its old value.
        this.id = item.id
        this.userId = item.userId
        this.userAccount = item.userAccount
        this.userCenterId = item.userCenterId
        this.userName = item.userName
        this.licenseeUserId = item.licenseeUserId
        this.licenseeUserAccount = item.licenseeUserAccount
        this.licenseeUserCenterId = item.licenseeUserCenterId
        this.licenseeUserName = item.licenseeUserName
        this.dayCount = item.dayCount
        this.carUserId = item.carUserId
        this.plateNumber = item.plateNumber
        this.licenseStartTime = item.licenseStartTime
        this.licenseEndTime = item.licenseEndTime
        this.permissionsType = item.permissionsType
        this.deleted = item.deleted
        this.isCancel = item.isCancel
    }
}
