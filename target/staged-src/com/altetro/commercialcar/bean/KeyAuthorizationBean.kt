package com.altetro.commercialcar.bean

class KeyAuthorizationBean {
    //车mui id
    var carUserId = ""

    //车牌号
    var plateNumber = ""

    //列表
    var data: List<KeyAuthorizationChildBean> = mutableListOf()


}
