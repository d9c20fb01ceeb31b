package kotlinx.android.synthetic.main.item_anynine_bet.view

import android.view.View
import android.widget.TextView
import com.netease.lottery.R

val View.vBetOdd: TextView get() = findViewById(R.id.vBetOdd)
val View.vBetResult: View get() = findViewById(R.id.vBetResult)
