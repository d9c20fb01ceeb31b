// Views of R.layout.layout_anynine_betview as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.layout_anynine_betview.view

import android.view.View
import android.widget.LinearLayout
import com.netease.lottery.R

val View.vBetLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.vBetLayout)!!
