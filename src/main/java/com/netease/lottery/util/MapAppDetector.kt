/*
 * Reports which of two known map apps are installed by asking the package manager about each
 * package. A missing package counts as not installed, and the result keeps a fixed order.
 */
package com.netease.lottery.util

import android.content.pm.PackageManager
import com.netease.lottery.app.Lottery

object MapAppDetector {
    //是否安装高德地图
    private fun isAutoNaviInstalled() = isPackageInstalled("com.autonavi.minimap")

    //是否安装百度地图
    private fun isBaiduMapInstalled() = isPackageInstalled("com.baidu.BaiduMap")

    //通过包管理器判断是否安装（清单的 queries 列出这两个包）
    private fun isPackageInstalled(packageName: String): Boolean {
        // getPackageInfo throws NameNotFoundException for an absent package, and that becomes
        // false.
        return try {
            Lottery.getContext().packageManager.getPackageInfo(packageName, 0) != null
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
    //获取本机上使用的地图
    fun getInstalledMapPackages(): List<String> {
        val installedMapPackages = mutableListOf<String>()
        if (isAutoNaviInstalled()) {
            installedMapPackages.add("com.autonavi.minimap")
        }
        if (isBaiduMapInstalled()) {
            installedMapPackages.add("com.baidu.BaiduMap")
        }
        return installedMapPackages
    }
}
