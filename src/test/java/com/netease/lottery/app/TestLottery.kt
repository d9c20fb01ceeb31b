package com.netease.lottery.app

import com.netease.lottery.TestServer
import org.greenrobot.eventbus.EventBus

/**
 * Test side only: Robolectric takes this "Test" + Application class for every test, so the app's setting
 * lottery.server points at the server stand-in before the app's own start-up runs and reads it. Each test is
 * a fresh process: its start-up registers with a fresh default EventBus, as on a phone. The JVM names itself
 * as a phone's does while the app starts (and builds its Retrofit client), so that Retrofit answers on
 * the main thread there too.
 */
class TestLottery : Lottery() {
    override fun onCreate() {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        TestServer.url
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
        System.setProperty("java.vm.name", vm)
    }
}
