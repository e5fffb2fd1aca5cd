package com.altetro.commercialcar.bean

/**
 * 通知已授权页面刷新
 */
class RefreshAuthorizationEvent
