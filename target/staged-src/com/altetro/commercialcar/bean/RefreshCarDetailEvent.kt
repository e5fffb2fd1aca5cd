package com.altetro.commercialcar.bean

/**
 * 通知汽车信息页面刷新
 */

class RefreshCarDetailEvent
