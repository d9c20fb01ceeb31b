// Views of R.layout.fragment_before_main as the removed kotlin-android-extensions plugin exposed them
package kotlinx.android.synthetic.main.fragment_before_main

import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.CommonTabLayout
import com.netease.lottery.R

val Fragment.vTabLayout: CommonTabLayout get() = requireView().findViewById<CommonTabLayout>(R.id.vTabLayout)!!
val Fragment.vViewpager: ViewPager2 get() = requireView().findViewById<ViewPager2>(R.id.vViewpager)!!
