// Views of R.layout.item_homepager_rec_world_cup_match as the removed kotlin-android-extensions plugin exposed them on a View
package kotlinx.android.synthetic.main.item_homepager_rec_world_cup_match.view

import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.widget.indicator.CommonIndicator

/**
 * These extensions search the receiver and its descendants with no requireView step, so they work
 * on an item view before it is attached. Called on a view without the id, they fail the !! with
 * NullPointerException.
 */
val View.vBottomBg: View get() = findViewById<View>(R.id.vBottomBg)!!
val View.vDeadLineTips: View get() = findViewById<View>(R.id.vDeadLineTips)!!
/**
 * This is cast to the app's CommonIndicator.
 */
val View.vIndicator: CommonIndicator get() = findViewById<CommonIndicator>(R.id.vIndicator)!!
val View.vMatchState: TextView get() = findViewById<TextView>(R.id.vMatchState)!!
val View.vMatchTime: TextView get() = findViewById<TextView>(R.id.vMatchTime)!!
/**
 * Typed ViewPager2, so a plain ViewPager under R.id.vMatchVP throws ClassCastException on read.
 */
val View.vMatchVP: ViewPager2 get() = findViewById<ViewPager2>(R.id.vMatchVP)!!
val View.vTips1: TextView get() = findViewById<TextView>(R.id.vTips1)!!
val View.vTips2: TextView get() = findViewById<TextView>(R.id.vTips2)!!
/**
 * Each read walks the subtree again. An adapter that binds many rows can keep the results to avoid
 * repeated searches.
 */
val View.vToWap: TextView get() = findViewById<TextView>(R.id.vToWap)!!
