// Views of R.layout.fragment_information_view_pager as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_information_view_pager

import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R

/**
 * Each read searches the fragment's view tree again. Code that touches both tabs often can keep
 * the returned TextView rather than reading the property repeatedly.
 */
val Fragment.vTab0: TextView get() = requireView().findViewById<TextView>(R.id.vTab0)!!
val Fragment.vTab1: TextView get() = requireView().findViewById<TextView>(R.id.vTab1)!!
/**
 * Typed as ViewPager2, so a view of another class under R.id.vViewpager throws ClassCastException
 * rather than returning.
 */
val Fragment.vViewpager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.vViewpager)!!
