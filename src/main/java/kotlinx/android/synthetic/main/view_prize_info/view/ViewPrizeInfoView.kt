// Views of R.layout.view_prize_info as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.view_prize_info.view

import android.view.View
import android.widget.LinearLayout
import com.netease.lottery.R

val View.vContent: LinearLayout get() = findViewById<LinearLayout>(R.id.vContent)!!
