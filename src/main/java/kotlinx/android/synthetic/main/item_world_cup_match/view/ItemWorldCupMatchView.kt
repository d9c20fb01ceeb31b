package kotlinx.android.synthetic.main.item_world_cup_match.view

import android.view.View
import android.widget.TextView
import com.netease.lottery.R

val View.vLeftLogo: View get() = findViewById(R.id.vLeftLogo)
val View.vLeftName: TextView get() = findViewById(R.id.vLeftName)
val View.vLeftScore: TextView get() = findViewById(R.id.vLeftScore)
val View.vRightLogo: View get() = findViewById(R.id.vRightLogo)
val View.vRightName: TextView get() = findViewById(R.id.vRightName)
val View.vRightScore: TextView get() = findViewById(R.id.vRightScore)
val View.vRoot: View get() = findViewById(R.id.vRoot)
val View.vScore: TextView get() = findViewById(R.id.vScore)
