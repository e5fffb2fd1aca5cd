package com.altetro.commercialcar.bean

/**
 * Carries only whether the status bar should be suspended.
 */
class StatusBarSuspensionEvent(var suspension: Boolean

)
