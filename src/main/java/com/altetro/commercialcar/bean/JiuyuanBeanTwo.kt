package com.altetro.commercialcar.bean

import java.io.Serializable

/**
 * An insurance company from the insurance company list {id, name, phoneNum}; selected is list
 * state.
 */
class JiuyuanBeanTwo : Serializable {
    var id: String? = null
    var name: String? = null
    var phoneNum: String? = null
    /**
     * Not part of the answer; the initializer runs in the no-arg constructor, so it starts false.
     */
    var selected = false
}
