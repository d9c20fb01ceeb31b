// Views of R.layout.dialog_unlock_analyze as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.dialog_unlock_analyze

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.netease.lottery.R

/**
 * Each getter runs findViewById again on every read, and !! throws NullPointerException if the
 * dialog's current content has no view with that id.
 */
val Dialog.mLeftName: TextView get() = findViewById<TextView>(R.id.mLeftName)!!
val Dialog.mRightName: TextView get() = findViewById<TextView>(R.id.mRightName)!!
val Dialog.mScore: TextView get() = findViewById<TextView>(R.id.mScore)!!
/**
 * These two are typed as plain View, so only View members are available on them.
 */
val Dialog.vNegative: View get() = findViewById<View>(R.id.vNegative)!!
val Dialog.vPositive: View get() = findViewById<View>(R.id.vPositive)!!
val Dialog.vUnlockTips: TextView get() = findViewById<TextView>(R.id.vUnlockTips)!!
