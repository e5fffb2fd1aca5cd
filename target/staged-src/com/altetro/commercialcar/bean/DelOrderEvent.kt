package com.altetro.commercialcar.bean

/**
 * Defaults to an empty string when built without an id.
 */
data class DelOrderEvent(var id: String = ""// 工单id
)
