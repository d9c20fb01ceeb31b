// Views of R.layout.item_anynine_bet as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.item_anynine_bet.view

import android.view.View
import android.widget.TextView
import com.netease.lottery.R

val View.vBetOdd: TextView get() = findViewById<TextView>(R.id.vBetOdd)!!
val View.vBetResult: View get() = findViewById<View>(R.id.vBetResult)!!
