package com.netease.lottery.app

import android.app.Activity
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.activeandroid.ActiveAndroid
import com.netease.lottery.TestServer
import com.netease.lottery.manager.ToastManager
import com.netease.lottery.util.AppCommonUtil
import com.netease.lottery.network.websocket.livedata.WSLiveData
import com.netease.lottery.network.websocket.livedata.WSStatus
import com.netease.lottery.network.websocket.livedata.WSStatusLiveData
import com.netease.lottery.network.websocket.model.WSModel
import org.greenrobot.eventbus.EventBus
import razerdp.basepopup.BasePopupSDK
import kotlin.coroutines.ContinuationInterceptor

/**
 * Test side only: Robolectric takes this "Test" + Application class for every test, so the app's setting
 * lottery.server points at the server stand-in before the app's own start-up runs and reads it. Each test is
 * a fresh process: its start-up registers with a fresh default EventBus, as on a phone. The JVM names itself
 * as a phone's does while the app starts (and builds its Retrofit client), so that Retrofit answers on
 * the main thread there too. Compose's main dispatcher, one per JVM, is made to post again.
 */
class TestLottery : Lottery() {
    private val activities = mutableListOf<Activity>()

    override fun onCreate() {
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { activities += activity }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        TestServer.url
        // the live socket the last test's process left, with its pages' observers: a fresh process has none (the
        // last observer gone, the app closes the socket; the network receiver it then drops went with that test) and
        // no open socket, so that the first page to observe starts one
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(WSLiveData) as Iterable<Map.Entry<Observer<in WSModel>, *>>)
            .map { it.key }.forEach { runCatching { WSLiveData.removeObserver(it) } }
        // a postValue the last test's looper dropped (such as the socket's CLOSING when its pages' view models were
        // cleared) leaves its value pending, and a live data posts no more while one is pending
        val notSet = LiveData::class.java.getDeclaredField("NOT_SET").apply { isAccessible = true }.get(null)
        for (live in listOf(WSLiveData, WSStatusLiveData)) {
            LiveData::class.java.getDeclaredField("mPendingData").apply { isAccessible = true }.set(live, notSet)
        }
        WSStatusLiveData.value = WSStatus.CLOSED
        WSStatusLiveData.retryCount = 0
        TestServer.reset()
        EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
        // the toast queue ToastManager keeps in statics, as the last test's process left it (its looper's runnables,
        // which empty it, went with that test): a fresh process starts with none, on its own application
        for ((name, value) in listOf("currentMessage" to null, "context" to this)) {
            ToastManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
        (ToastManager::class.java.getDeclaredField("messages").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        // the last tap's time that isFastClick keeps in a static, on the last test's clock: a fresh process has none
        AppCommonUtil::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // the last test's feedbacks, in the local database the stand-in for ActiveAndroid keeps open in a static: a fresh
        // process has none (the database stays open: the last test's feedback threads may still read it)
        (ActiveAndroid::class.java.getDeclaredField("sHelper").apply { isAccessible = true }.get(null) as SQLiteOpenHelper?)
            ?.writableDatabase?.run { delete("AAFeedback", null, null); delete("AAMessage", null, null) }
        super.onCreate()
        // the pop-up library's start-up provider, which keeps the first sandbox's application only
        BasePopupSDK.getInstance().javaClass.getDeclaredMethod("init", Context::class.java)
            .apply { isAccessible = true }.invoke(BasePopupSDK.getInstance(), this)
        System.setProperty("java.vm.name", vm)
        // Compose's JVM-wide main dispatcher: a callback it had posted when the last test ended was dropped with
        // that test's looper, and its "already posted" marks would keep it from ever posting again
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        for (mark in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            ui.javaClass.getDeclaredField(mark).apply { isAccessible = true }.setBoolean(ui, false)
        }
    }

    /**
     * The test's pages are never destroyed, so their view models' timers (java.util.Timer threads) would go on
     * posting to the main looper after the test, into the next test's start: clear the view models as a
     * destroyed page does, which stops them.
     */
    override fun onTerminate() {
        fun clear(fragments: List<Fragment>) {
            for (fragment in fragments) {
                clear(runCatching { fragment.childFragmentManager.fragments }.getOrDefault(emptyList()))
                runCatching { fragment.viewModelStore.clear() }
            }
        }
        for (activity in activities.filterIsInstance<FragmentActivity>()) {
            clear(activity.supportFragmentManager.fragments)
            runCatching { activity.viewModelStore.clear() }
        }
        super.onTerminate()
    }
}
