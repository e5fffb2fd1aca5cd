package com.altetro.commercialcar.bean

/**
 * 通知消息页面刷新数据
 */
class RefreshMsgUnreadEvent
