// Views of R.layout.item_top_surprise_list as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.item_top_surprise_list.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.netease.lottery.R

/**
 * Each getter returns the first view in the receiver's subtree carrying that id. If a nested row
 * repeats an id, only the first one found is returned.
 */
val View.vBottomName: TextView get() = findViewById<TextView>(R.id.vBottomName)!!
val View.vBottomScore: TextView get() = findViewById<TextView>(R.id.vBottomScore)!!
val View.vCompetitionFlag: TextView get() = findViewById<TextView>(R.id.vCompetitionFlag)!!
val View.vConcedeTv: TextView get() = findViewById<TextView>(R.id.vConcedeTv)!!
/**
 * vPlayLayout is read as a plain View, while vPlayListLayout is cast to LinearLayout. Changing the
 * latter's tag in the layout to another ViewGroup breaks this cast at run time.
 */
val View.vPlayLayout: View get() = findViewById<View>(R.id.vPlayLayout)!!
val View.vPlayListLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.vPlayListLayout)!!
/**
 * The cast requires a TextView under R.id.vStatus. Any other class throws ClassCastException when
 * this is read.
 */
val View.vStatus: TextView get() = findViewById<TextView>(R.id.vStatus)!!
val View.vTopName: TextView get() = findViewById<TextView>(R.id.vTopName)!!
val View.vTopRightTip: TextView get() = findViewById<TextView>(R.id.vTopRightTip)!!
/**
 * Reading from a view of a different layout finds nothing and throws NullPointerException through
 * the !!.
 */
val View.vTopScore: TextView get() = findViewById<TextView>(R.id.vTopScore)!!
