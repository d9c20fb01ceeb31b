// Views of R.layout.dialog_trenddes as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.dialog_trenddes

import android.app.Dialog
import android.widget.LinearLayout
import com.netease.lottery.R

val Dialog.exp_trend_list: LinearLayout get() = findViewById<LinearLayout>(R.id.exp_trend_list)!!
