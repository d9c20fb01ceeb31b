// Views of R.layout.view_prize_info_item as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.view_prize_info_item.view

import android.view.View
import android.widget.TextView
import com.netease.lottery.R

val View.vPrizeNum: TextView get() = findViewById<TextView>(R.id.vPrizeNum)!!
val View.vPrizePrice: TextView get() = findViewById<TextView>(R.id.vPrizePrice)!!
val View.vPrizeRank: TextView get() = findViewById<TextView>(R.id.vPrizeRank)!!
