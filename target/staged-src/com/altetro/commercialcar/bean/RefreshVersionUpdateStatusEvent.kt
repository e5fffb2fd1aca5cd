package com.altetro.commercialcar.bean

/**
 * 版本更新状态变化
 */
class RefreshVersionUpdateStatusEvent
