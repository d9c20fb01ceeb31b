// Stand-in for the missing part of the corona monitor SDK (its reporter is in src/main/java); written from the caller.
package com.netease.cloudmusic.android.corona.monitor

/** What the reporter says about the app and its user. */
class AppInfo(
    var deviceId: String = "",
    var userId: String = "",
    var version: String = "",
    var buildVersion: String = "",
    var appName: String = "",
    var channel: String = ""
)
