// Stand-in for the HC resource SDK's FileUtils (not served; written from the callers): file helpers.
package com.netease.hcres.offline.utils

import java.io.File
import java.security.MessageDigest

object FileUtils {
    /** The md5 hex of a file; "" when it cannot be read. */
    @JvmStatic
    fun getMd5(file: File): String = try {
        val digest = MessageDigest.getInstance("MD5")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                digest.update(buffer, 0, n)
            }
        }
        digest.digest().joinToString("") { "%02x".format(it) }
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun deleteDir(dir: File): Boolean = dir.deleteRecursively()
}
