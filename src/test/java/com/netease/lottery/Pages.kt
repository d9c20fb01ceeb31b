package com.netease.lottery

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.lottery.base.FragmentContainerActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Test side only: open a page the way its starter does, and read the texts a user sees. */
object Pages {
    /** Runs [start] from a plain activity and brings up the FragmentContainerActivity it asks for. */
    fun open(start: (Activity) -> Unit): Activity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        start(host)
        return Robolectric.buildActivity(FragmentContainerActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /** Brings up the FragmentContainerActivity that [from] started last. */
    fun next(from: Activity): Activity =
        Robolectric.buildActivity(FragmentContainerActivity::class.java,
            shadowOf(from).nextStartedActivity ?: shadowOf(from.application).nextStartedActivity).setup().get()

    /** The texts of the visible text views under [v]. */
    fun texts(v: View?): List<String> = when {
        v == null || v.visibility != View.VISIBLE -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Lets the network answer until some text under [a]'s window holds [text]. */
    fun shows(a: Activity, text: String, ms: Long = 6000) = TestServer.settle(ms) { texts(a.window.decorView).any { text in it } }

    fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
}
