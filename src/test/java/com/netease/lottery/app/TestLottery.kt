package com.netease.lottery.app

import android.content.Context
import com.netease.lottery.TestServer
import com.netease.lottery.manager.ToastManager
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupSDK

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
        TestServer.reset()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        super.onCreate()
        // an empty toast queue (ToastManager drops a text still queued, as one shown when a test ended is)
        ToastManager::class.java.getDeclaredField("messages").apply { isAccessible = true }.set(null, ArrayList<String>())
        ToastManager::class.java.getDeclaredField("currentMessage").apply { isAccessible = true }.set(null, null)
        // the pop-up library's start-up provider, which keeps the first sandbox's application only
        BasePopupSDK.getInstance().javaClass.getDeclaredMethod("init", Context::class.java)
            .apply { isAccessible = true }.invoke(BasePopupSDK.getInstance(), this)
        System.setProperty("java.vm.name", vm)
    }
}
