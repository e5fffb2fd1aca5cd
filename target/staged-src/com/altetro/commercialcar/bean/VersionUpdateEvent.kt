package com.altetro.commercialcar.bean

class VersionUpdateEvent {
    var versionUrl: String = ""

    var versionName: String = ""

    /**
     * True by default, so the download option shows unless turned off.
     */
    var isShowDownload: Boolean = true
}
