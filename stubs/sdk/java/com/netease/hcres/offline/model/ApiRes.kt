// Stand-in for the HC resource SDK's ApiRes (not served; written from the callers): package list.
package com.netease.hcres.offline.model

import com.netease.hcres.offline.database.entity.ResConfigEntity

/** The resource server's package list. */
data class ApiRes(val resourceList: List<ResConfigEntity>? = null)
