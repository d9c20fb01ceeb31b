// Stand-in for the missing part of the corona monitor SDK (its reporter is in src/main/java); written from the caller.
package com.netease.cloudmusic.android.corona.monitor

/** Posts a JSON body and returns the answer's text. */
interface NetworkClient {
    fun post(url: String, body: String): String
}
