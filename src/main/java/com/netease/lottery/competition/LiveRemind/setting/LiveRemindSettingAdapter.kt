/*
 * Serves a fixed list of pre-built views to a ViewPager. Page n is the list's view at n, added on
 * instantiate and removed on destroy, and that view is itself the page key that isViewFromObject
 * compares.
 */
package com.netease.lottery.competition.LiveRemind.setting

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList

/**
 * @Description: 设置页面Adapter
 */
class LiveRemindSettingAdapter(private val viewList: ArrayList<View>) :
    PagerAdapter() {
    override fun getCount(): Int {
        return viewList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        container.addView(viewList[position])
        return viewList[position]
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(viewList[position])
    }

}
