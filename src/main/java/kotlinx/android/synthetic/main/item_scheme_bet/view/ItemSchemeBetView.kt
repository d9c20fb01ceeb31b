// Views of R.layout.item_scheme_bet as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.item_scheme_bet.view

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R

val View.vHitFlag: ImageView get() = findViewById<ImageView>(R.id.vHitFlag)!!
val View.vItemVoList: LinearLayout get() = findViewById<LinearLayout>(R.id.vItemVoList)!!
val View.vPlayConcede: TextView get() = findViewById<TextView>(R.id.vPlayConcede)!!
val View.vPlayName: TextView get() = findViewById<TextView>(R.id.vPlayName)!!
