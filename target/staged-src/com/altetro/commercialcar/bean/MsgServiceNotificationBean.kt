package com.altetro.commercialcar.bean

import java.io.Serializable

class MsgServiceNotificationBean :Serializable{

    val serialVersionUID: Long = 1L

    /**
     * Fields default to empty strings, so missing values never read as null.
     */
    var id = ""
    var messageTile = ""
    var messageContent = ""
    var departName = ""
    var firstLinkName = ""
    var createdAt = ""

}
