// Views of R.layout.item_scheme_bet_play_view as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.item_scheme_bet_play_view.view

import android.view.View
import android.widget.TextView
import com.netease.lottery.R

val View.vBetLayout: View get() = findViewById<View>(R.id.vBetLayout)!!
val View.vBetName: TextView get() = findViewById<TextView>(R.id.vBetName)!!
val View.vBetResult: View get() = findViewById<View>(R.id.vBetResult)!!
val View.vMainRec: View get() = findViewById<View>(R.id.vMainRec)!!
