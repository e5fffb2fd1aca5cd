package com.altetro.commercialcar.bean

/**
 * 通知消息页面间的刷新同步
 */
class RefreshMsgViewpagerEvent
