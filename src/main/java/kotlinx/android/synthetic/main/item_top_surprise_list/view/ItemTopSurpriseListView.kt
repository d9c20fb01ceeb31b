package kotlinx.android.synthetic.main.item_top_surprise_list.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R

val View.vBottomName: TextView get() = findViewById(R.id.vBottomName)
val View.vBottomScore: TextView get() = findViewById(R.id.vBottomScore)
val View.vCompetitionFlag: TextView get() = findViewById(R.id.vCompetitionFlag)
val View.vConcedeTv: TextView get() = findViewById(R.id.vConcedeTv)
val View.vPlayLayout: View get() = findViewById(R.id.vPlayLayout)
val View.vPlayListLayout: LinearLayout get() = findViewById(R.id.vPlayListLayout)
val View.vStatus: TextView get() = findViewById(R.id.vStatus)
val View.vTopName: TextView get() = findViewById(R.id.vTopName)
val View.vTopRightTip: TextView get() = findViewById(R.id.vTopRightTip)
val View.vTopScore: TextView get() = findViewById(R.id.vTopScore)
