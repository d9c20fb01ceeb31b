// Views of R.layout.free_item_news_layout as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.free_item_news_layout.view

import android.view.View
import android.widget.TextView
import com.netease.lottery.R

val View.vDateTime: TextView get() = findViewById<TextView>(R.id.vDateTime)!!
val View.vSource: TextView get() = findViewById<TextView>(R.id.vSource)!!
val View.vTitle: TextView get() = findViewById<TextView>(R.id.vTitle)!!
