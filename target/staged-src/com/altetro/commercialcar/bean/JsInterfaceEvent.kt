package com.altetro.commercialcar.bean

class JsInterfaceEvent(var name: String) {
    /**
     * Stays null unless the sender sets it after construction.
     */
    var url: String? = null
}
