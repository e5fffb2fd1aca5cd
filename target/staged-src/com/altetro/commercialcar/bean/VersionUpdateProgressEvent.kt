package com.altetro.commercialcar.bean

/**
 * 版本更新下载进度事件
 */
class VersionUpdateProgressEvent(var progress: Int)
