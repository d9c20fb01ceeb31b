package kotlinx.android.synthetic.main.dialog_unlock_analyze

import android.app.Dialog
import android.view.View
import android.widget.TextView
import com.netease.lottery.R

val Dialog.mLeftName: TextView get() = findViewById(R.id.mLeftName)
val Dialog.mRightName: TextView get() = findViewById(R.id.mRightName)
val Dialog.mScore: TextView get() = findViewById(R.id.mScore)
val Dialog.vNegative: View get() = findViewById(R.id.vNegative)
val Dialog.vPositive: View get() = findViewById(R.id.vPositive)
val Dialog.vUnlockTips: TextView get() = findViewById(R.id.vUnlockTips)
