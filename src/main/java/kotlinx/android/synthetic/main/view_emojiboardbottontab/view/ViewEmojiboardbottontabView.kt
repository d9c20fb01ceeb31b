// Views of R.layout.view_emojiboardbottontab as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.view_emojiboardbottontab.view

import android.view.View
import com.netease.lottery.R

val View.vTab1: View get() = findViewById<View>(R.id.vTab1)!!
val View.vTab2: View get() = findViewById<View>(R.id.vTab2)!!
