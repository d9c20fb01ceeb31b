package com.netease.lottery.util

import java.io.File

object MapAppDetector {
    //是否安装高德地图
    private fun isAutoNaviInstalled() = isPackageInstalled("com.autonavi.minimap")

    //是否安装百度地图
    private fun isBaiduMapInstalled() = isPackageInstalled("com.baidu.BaiduMap")

    //通过应用数据目录是否存在判断是否安装
    private fun isPackageInstalled(packageName: String): Boolean {
        // Installed means this app's data directory exists at that path.
        return File("/data/data/$packageName").exists()
    }
    //获取本机上使用的地图
    fun getInstalledMapPackages(): List<String> {
        // Order is fixed, com.autonavi.minimap before com.baidu.BaiduMap; empty when neither is
        // found.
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
