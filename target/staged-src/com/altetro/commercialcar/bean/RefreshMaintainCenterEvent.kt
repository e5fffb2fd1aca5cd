package com.altetro.commercialcar.bean

/**
 * 通知维护中心页面刷新
 */
class RefreshMaintainCenterEvent
