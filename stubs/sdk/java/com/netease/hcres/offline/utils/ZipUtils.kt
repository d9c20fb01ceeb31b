// Stand-in for the HC resource SDK's ZipUtils (not served; written from the callers): unzip.
package com.netease.hcres.offline.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

object ZipUtils {
    /** Unzips zipPath into folder; entries may not leave the folder. */
    @JvmStatic
    fun unzip(zipPath: String, folder: String) {
        val root = File(folder).canonicalFile
        ZipInputStream(File(zipPath).inputStream()).use { zip ->
            while (true) {
                val entry = zip.nextEntry ?: break
                val out = File(root, entry.name).canonicalFile
                if (!out.path.startsWith(root.path)) throw IOException("bad zip entry " + entry.name)
                if (entry.isDirectory) {
                    out.mkdirs()
                } else {
                    out.parentFile?.mkdirs()
                    out.outputStream().use { zip.copyTo(it) }
                }
            }
        }
    }
}
