/*
 * Checks a downloaded APK file against the running app: whether its signing certificates and its
 * package name match the installed app's. It also computes and compares file MD5 hex strings. Both
 * APK checks run in a GlobalScope async on the IO dispatcher and suspend the caller until they
 * finish. The MD5 helpers run on the calling thread.
 */
package com.netease.lottery.util

import android.content.pm.PackageManager
import android.content.pm.Signature
import com.netease.lottery.app.Lottery
import java.io.File
import java.io.FileInputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.security.MessageDigest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

object SafeUtil {

    /**
     * 描述：检测APK 签名文件
     */
    /* 签名文件校验 */
    suspend fun checkApkSignature(file: String): Boolean {
        return GlobalScope.async(Dispatchers.IO) {
            LogUtil.log("xc", "checkApkSignature")
            //旧包
            val c = Lottery.getContext()
            var oldSignature: Array<Signature?>? = null
            try {
                val oldPi = c.packageManager.getPackageInfo(c.packageName,
                    PackageManager.GET_SIGNATURES)
                oldSignature = oldPi.signatures
            } catch (e: PackageManager.NameNotFoundException) {
                // If the app's own lookup fails, oldSignature is still null, so this yields false.
                return@async signaturesMatch(oldSignature, null)
            }
            //新包
            var newSignature: Array<Signature?>? = null
            try {
                // If the file cannot be parsed as an archive, newSignature stays null and the
                // match below returns false.
                if (c.packageManager.getPackageArchiveInfo(file, PackageManager.GET_SIGNATURES) != null) {
                    newSignature = c.packageManager.getPackageArchiveInfo(file, PackageManager.GET_SIGNATURES)!!.signatures
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }
            signaturesMatch(oldSignature, newSignature)
        }.await()
    }

    /* 校验签名是否一致 */
    private fun signaturesMatch(
        sourceSignature: Array<Signature?>?,
        targetSignatures: Array<Signature?>?,
    ): Boolean {
        LogUtil.log("xc", "isSignaturesSame")
        if (sourceSignature == null) {
            return false
        }
        if (targetSignatures == null) {
            return false
        }
        // Comparing as sets ignores order and duplicates, relying on Signature.equals. For
        // example, [A, B] and [B, A, A] match, but [A] and [A, B] do not.
        val sourceSet: MutableSet<Signature?> = HashSet()
        for (sig in sourceSignature) {
            sourceSet.add(sig)
        }
        val targetSet: MutableSet<Signature?> = HashSet()
        for (sig in targetSignatures) {
            targetSet.add(sig)
        }
        return sourceSet == targetSet
    }

    /**
     * 描述：检验apk包名
     *
    当前应用 包名
    和安装包 包名
     */
    suspend fun checkApkName(file: String): Boolean {
        LogUtil.log("xc", "checkApkName")
        return GlobalScope.async(Dispatchers.IO) {
            //旧包 包名
            val c = Lottery.getContext()
            var oldName: String? = null
            try {
                val oldPi = c.packageManager.getPackageInfo(c.packageName,
                    PackageManager.GET_SIGNATURES)
                oldName = oldPi.packageName
            } catch (e: PackageManager.NameNotFoundException) {
                return@async null == oldName
            }
            //新包 包名
            var newName: String? = null
            try {
                if (c.packageManager.getPackageArchiveInfo(file, PackageManager.GET_SIGNATURES) != null) {
                    newName = c.packageManager.getPackageArchiveInfo(file, PackageManager.GET_SIGNATURES)!!.packageName
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }

            // A file that cannot be parsed leaves newName null, which differs from any non-null
            // installed name and so gives false.
            newName == oldName
        }.await()
    }


    /**
     * 获取文件MD5值
     */
    fun getFileMd5(file: File): String {
        var sb: StringBuffer? = null
        var `in`: FileInputStream? = null
        try {
            val hexDigits =
                charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            `in` = FileInputStream(file)
            val ch: FileChannel = `in`.channel
            // The whole file is memory-mapped read-only from offset 0 to its length and passed to
            // the digest in a single update.
            val byteBuffer: MappedByteBuffer = ch.map(FileChannel.MapMode.READ_ONLY, 0, file.length())
            val messageDigest = MessageDigest.getInstance("MD5")
            messageDigest.update(byteBuffer)
            val bytes = messageDigest.digest()
            sb = StringBuffer(2 * bytes.size)
            for (b in bytes) {
                val bt: Int = b.toInt()
                // Masking keeps each index in 0..15. Byte 0xAB gives high nibble 10 ('a') and low
                // nibble 11 ('b'), so it appends "ab". The 16 digest bytes give 32 characters.
                val char0: Char = hexDigits[bt and 0xf0 shr 4] // 取字节中高 4 位的数字转换
                val char1: Char = hexDigits[bt and 0xf] // 取字节中低 4 位的数字转换
                sb.append(char0)
                sb.append(char1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            `in`?.close()
        }
        // On any failure sb is still null, and Kotlin's nullable toString then returns the text
        // "null" instead of throwing.
        return sb.toString()
    }

    /**
     * 检验MD5是否正确
     * 两个参数为true表示都是一样的
     */
    fun isMd5Equal(x: String?, y: String?): Boolean {
        LogUtil.log("xc", "checkMD5")
        // Kotlin's nullable equals treats two nulls as equal and a null against any string as
        // unequal. The comparison is case-sensitive, so the same hex in different case does not
        // match.
        return x.equals(y)
    }
}
