package com.altetro.commercialcar.bean

/**
 * 取消版本更新
 */
class VersionUpdateCancelEvent
