package com.netease.lottery

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.netease.lottery.base.FragmentContainerActivity
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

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

    /** Taps [v] as a person can: shown, enabled, and it and its parents with a size on screen; else fails saying why. */
    fun tap(v: View) {
        shadowOf(Looper.getMainLooper()).idle()   // the screen as drawn
        val name = runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() ?: (v as? TextView)?.text ?: v.javaClass.simpleName
        assertTrue("$name is not shown", v.isShown)
        assertTrue("$name is disabled", v.isEnabled)
        generateSequence(v) { it.parent as? View }.firstOrNull { it.width == 0 || it.height == 0 }
            ?.let { fail("$name has no size on screen: ${if (it === v) "it is" else "${it.javaClass.simpleName} around it is"} ${it.width}x${it.height} px") }
        v.performClick()
    }

    /** Taps the first shown view under [root] whose text is [text], or the row or button around it that takes the tap. */
    fun tap(root: View, text: String) {
        var v = all(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text } ?: return fail("no \"$text\" shown")
        while (!v.hasOnClickListeners() && v.parent is View) v = v.parent as View
        tap(v)
    }

    /** A finger drawn through [a]'s window over [list] in 12 moves of [step] px (down when positive), from its top or bottom edge. */
    fun drag(a: Activity, list: View, step: Float) {
        val r = Rect().also { list.getGlobalVisibleRect(it) }
        val down = SystemClock.uptimeMillis()
        for (i in 0..12) {
            val ev = MotionEvent.obtain(down, SystemClock.uptimeMillis(), when (i) { 0 -> MotionEvent.ACTION_DOWN; 12 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE },
                r.exactCenterX(), (if (step > 0) r.top + 10f else r.bottom - 10f) + i * step, 0)
            a.window.decorView.dispatchTouchEvent(ev); ev.recycle()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
    }

    fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
}
