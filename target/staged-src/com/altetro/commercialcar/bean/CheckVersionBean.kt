package com.altetro.commercialcar.bean

import java.io.Serializable

/**
 * Every string field starts empty and the numeric flags start at -1, so unset values never read as
 * null.
 */
class CheckVersionBean : Serializable {
    val serialVersionUID: Long = 1

    //主键
    var id = ""

    //通道类型
    var channelType = -1

    //枚举code值
    var systemName = ""

    //版本值
    var version = ""

    //更新内容
    var updateContent = ""

    //跳转系统升级链接
    var updateWebsite = ""

    //修改时间
    var updateAt = ""

    //是否最新版本
    var isNew = -1

    //是否是强制更新
    var isForce = false

}
