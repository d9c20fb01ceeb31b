package com.netease.lottery.competition

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.netease.lottery.TestServer
import com.netease.lottery.base.FragmentContainerActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Test side only: the texts a user sees on a page, and the page the app's own starter opened. */
object Pages {
    fun texts(v: View): List<String> = com.netease.lottery.Pages.texts(v)

    fun texts(a: Activity) = texts(a.window.decorView)

    fun tap(v: View) = com.netease.lottery.Pages.tap(v)

    fun <T : View> find(v: View, type: Class<T>, test: (T) -> Boolean = { true }): T? {
        if (type.isInstance(v) && test(type.cast(v)!!)) return type.cast(v)
        return (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type, test) } }
    }

    /** The first fragment of [type] anywhere in the activity's fragment tree. */
    fun <T : Fragment> fragment(a: FragmentActivity, type: Class<T>): T? {
        fun walk(fm: FragmentManager): T? = fm.fragments.firstNotNullOfOrNull { f ->
            if (type.isInstance(f)) type.cast(f) else if (f.isAdded) walk(f.childFragmentManager) else null
        }
        return walk(a.supportFragmentManager)
    }

    /** The server stand-in's answer to user 20001 (GET, or POST with [post], [path] under api/). */
    fun server(path: String, post: Boolean = false): String {
        val request = Request.Builder().url(TestServer.url + "api/" + path)
            .header("User-id", "20001").header("User-tk", "tk20001demo")
        if (post) request.post(ByteArray(0).toRequestBody())
        return OkHttpClient().newCall(request.build()).execute().body!!.string()
    }

    fun openStarted(): FragmentContainerActivity {
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, intent).setup().get()
    }
}
