// Views of R.layout.item_world_cup_match as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.item_world_cup_match.view

import android.view.View
import android.widget.TextView
import de.hdodenhof.circleimageview.CircleImageView
import com.netease.lottery.R

/**
 * This is cast to CircleImageView from the de.hdodenhof library, so an ordinary ImageView under
 * this id fails on read.
 */
val View.vLeftLogo: CircleImageView get() = findViewById<CircleImageView>(R.id.vLeftLogo)!!
val View.vLeftName: TextView get() = findViewById<TextView>(R.id.vLeftName)!!
val View.vLeftScore: TextView get() = findViewById<TextView>(R.id.vLeftScore)!!
val View.vRightLogo: CircleImageView get() = findViewById<CircleImageView>(R.id.vRightLogo)!!
val View.vRightName: TextView get() = findViewById<TextView>(R.id.vRightName)!!
val View.vRightScore: TextView get() = findViewById<TextView>(R.id.vRightScore)!!
/**
 * findViewById checks the receiver's own id first, so called on the view that itself has id vRoot,
 * this returns that same view.
 */
val View.vRoot: View get() = findViewById<View>(R.id.vRoot)!!
/**
 * The scores are three separate TextViews: vLeftScore, vRightScore and this combined vScore, each
 * looked up by its own id.
 */
val View.vScore: TextView get() = findViewById<TextView>(R.id.vScore)!!
