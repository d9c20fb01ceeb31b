// Stand-in for the HC resource SDK's OfflineNetwork (not served; written from the callers): resource server calls (none here).
package com.netease.hcres.offline.network

import com.netease.hc.base_core.model.ApiBaseKt
import com.netease.hcres.offline.model.ApiRes

/**
 * The resource server's calls. There is no resource server here: the package list answers code
 * -1, so no package is downloaded and resources resolve to their defaults.
 */
object OfflineNetwork {
    class OfflineApi {
        suspend fun fetchResources(params: Map<String, String>): ApiBaseKt<ApiRes> = ApiBaseKt(-1, "no resource server")
    }

    class Client {
        suspend fun <T> request(call: suspend OfflineApi.() -> ApiBaseKt<T>): ApiBaseKt<T> = OfflineApi().call()
    }

    @JvmStatic
    fun client() = Client()
}
