// Stand-in for the HC resource SDK's LogConfigModel (not served; written from the callers): log service settings.
package com.netease.hcres.log.model

/** The log service's settings, as the log server sends them; DEFAULT until it does. */
data class LogConfigModel(
    val uploadLogType: List<HCSystemLogRule>? = null,
    val maxUploadCount: Int? = null,
    val uploadInterval: Long? = null,
    val maxCacheAge: Int? = null,
    val maxCacheSize: Int? = null,
) {
    companion object {
        @JvmField
        val DEFAULT = LogConfigModel()
    }
}
