// Views of R.layout.fragment_competition_sub_pager as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_competition_sub_pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.netease.lottery.R
import com.netease.lottery.competition.main_tab2.page_1.CompetitionTabLayout

/**
 * The lookup casts to the app's own CompetitionTabLayout, so a different tab widget under
 * R.id.mTabLayout throws ClassCastException when read.
 */
val Fragment.mTabLayout: CompetitionTabLayout get() = requireView().findViewById<CompetitionTabLayout>(R.id.mTabLayout)!!
/**
 * fragment_before_main and fragment_information_view_pager also declare a getter with this name
 * and body, and the import decides which one is called.
 */
val Fragment.vViewpager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.vViewpager)!!
