package com.netease.lottery.my

import android.app.Activity
import android.app.AlertDialog
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.lottery.Pages
import com.netease.lottery.TestServer
import com.netease.lottery.main.MainActivity
import com.netease.lottery.network.ApiClient
import com.netease.lottery.util.AppCommonUtil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import retrofit2.Call

/**
 * Test side only, for the account pages' tests: opens pages the way the app does (its own starters, the
 * activity Robolectric recorded them asking for) and reads what a page shows.
 */
object AppPages {
    /** The app's main screen, signed in as the data folder's user 20001 when [signedIn]. */
    fun startApp(signedIn: Boolean = true): MainActivity {
        if (signedIn) {   // the session, and the user kept as sign-in keeps it (MainActivity signs out a user without a phone)
            TestServer.signIn()
            AppCommonUtil.saveUser(server(ApiClient.getService().getUserInfo()).data)
        }
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Runs the app's own [starter] from [from] (else a bare activity) and opens the activity it asked for. */
    fun open(from: Activity? = null, starter: (Activity) -> Unit): Activity {
        val host = from ?: Robolectric.buildActivity(Activity::class.java).setup().get()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        starter(host)
        return next()
    }

    /** Opens the activity the app last asked to start (of class [name] when given). */
    fun next(name: String? = null): Activity {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        var intent = app.nextStartedActivity
        while (name != null && intent != null && intent.component?.className != name) intent = app.nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent!!.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The texts a user sees: hidden views and what they hold are left out. */
    fun texts(v: View): List<String> = Pages.texts(v)

    fun shows(a: Activity, text: String) = texts(a.window.decorView).any { it.contains(text) }

    /** Taps the first view showing exactly [text] (the row or button around it that takes the tap). */
    fun tap(a: Activity, text: String) = tap(a.window.decorView, text)

    fun tap(root: View, text: String) = Pages.tap(root, text)

    /** Presses the positive button of the dialog on screen (the dialog answers through the main looper). */
    fun confirm() {
        when (val d = ShadowDialog.getLatestDialog()) {
            is AlertDialog -> Pages.tap(d.getButton(DialogInterface.BUTTON_POSITIVE))
            is androidx.appcompat.app.AlertDialog -> Pages.tap(d.getButton(DialogInterface.BUTTON_POSITIVE))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? = fm.fragments.firstNotNullOfOrNull {
        if (type.isInstance(it)) type.cast(it) else find(it.childFragmentManager, type)
    }

    fun <T : View> find(v: View, type: Class<T>): T? = if (type.isInstance(v)) type.cast(v)
    else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /** What the server answers now, asked through the app's own service. */
    fun <T> server(call: Call<T>): T = call.execute().body()!!
}
