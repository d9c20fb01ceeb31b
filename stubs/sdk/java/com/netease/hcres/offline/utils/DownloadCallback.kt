// Stand-in for the HC resource SDK's DownloadCallback (not served; written from the callers): download callback.
package com.netease.hcres.offline.utils

/** The end of a download. */
interface DownloadCallback {
    fun onSuccess(url: String?)

    fun onFailure(url: String, status: Int, message: String)
}
