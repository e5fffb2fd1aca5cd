package com.altetro.commercialcar.bean

/**
 * Data class, so equality and hashing cover selected as well as key and value.
 */
data class SelectBean(
        var key: String,
        var value: String,
        var selected: Boolean
)
