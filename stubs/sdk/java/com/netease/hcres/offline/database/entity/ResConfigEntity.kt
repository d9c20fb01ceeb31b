// Stand-in for the HC resource SDK's ResConfigEntity (not served; written from the callers): resource package config.
package com.netease.hcres.offline.database.entity

/** One offline resource package: name, version md5, zip url and type. */
data class ResConfigEntity(
    val name: String = "",
    val md5: String = "",
    val zipUrl: String? = null,
    val type: String? = null,
)
