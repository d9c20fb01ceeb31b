// Stand-in for the HC resource SDK's OfflineResManager (not served; written from the callers): offline resources entry.
package com.netease.hcres.offline

import com.netease.hcres.offline.database.entity.ResConfigEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf

/** Entry of the offline resources: "hcres://name/path" URLs to local files (HCOfflineImp). */
class OfflineResManager {
    companion object {
        private val imp by lazy { HCOfflineImp() }

        /** The local file of an hcres URL, or null when it is not installed. */
        @JvmStatic
        fun resolvePath(url: String): String? = imp.resolveUrl(url)

        /** The local file of an hcres URL, or the URL itself when it is not installed. */
        @JvmStatic
        fun getLocalPath(url: String?): String = imp.resolveUrl(url) ?: url ?: ""

        @JvmStatic
        fun getResPath(url: String?): String = imp.resolveUrl(url) ?: url ?: ""

        /** The installed packages of these types. */
        @JvmStatic
        fun observeConfigs(types: List<String>): Flow<List<ResConfigEntity>> =
            if (types.isEmpty()) flowOf(emptyList())
            else combine(types.map { imp.queryResourcesByType(it) }) { lists -> lists.flatMap { it } }
    }
}
