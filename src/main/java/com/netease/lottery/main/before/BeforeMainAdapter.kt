/*
 * Supplies the four bottom tabs of the pre-main screen to a pager. The lazily built tab list sets
 * the item count and the item tags, and `createFragment` maps each position to its page. The tab
 * order (home, football news, basketball news, my) must match the positions in `createFragment`.
 */
package com.netease.lottery.main.before

import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.netease.lottery.R
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.homepager.HomePagerFragment
import com.netease.lottery.model.TabEntity
import com.netease.lottery.my.MyFragmentBefore
import com.netease.lottery.news.NewsPageFragment

class BeforeMainAdapter(fragment: BaseFragment) : BaseFragmentStateAdapter(fragment) {

    /**
     * Built on first access rather than when the adapter is constructed. Its order fixes positions
     * 0 to 3, which `createFragment` and the host fragment's index-3 checks rely on.
     */
    val tabEntities: ArrayList<CustomTabEntity> by lazy {
        val list = ArrayList<CustomTabEntity>()
        list.add(TabEntity(fragment.getString(R.string.home_pager), R.mipmap.bottom_home_icon_pressed, R.mipmap.bottom_home_icon_normal))
        list.add(TabEntity(fragment.getString(R.string.news_football), R.mipmap.bottom_news_football_icon_pressed, R.mipmap.bottom_news_football_icon_normal))
        list.add(TabEntity(fragment.getString(R.string.news_basketball), R.mipmap.bottom_news_basketball_icon_pressed, R.mipmap.bottom_news_basketball_icon_normal))
        list.add(TabEntity(fragment.getString(R.string.my), R.mipmap.bottom_my_icon_pressed, R.mipmap.bottom_my_icon_normal))
        list
    }

    /**
     * Positions outside 0..3 give an empty tag instead of throwing.
     */
    override fun getItemTag(position: Int) = tabEntities.getOrNull(position)?.tabTitle ?: ""

    override fun getItemCount(): Int = tabEntities.size

    /**
     * Each position must match the same index in `tabEntities`. Any position beyond 3 yields a
     * plain `BaseFragment`.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> HomePagerFragment()
        // 足球
        1 -> NewsPageFragment.newInstance(1, 0)
        // 篮球
        2 -> NewsPageFragment.newInstance(2, 0)
        3 -> MyFragmentBefore()
        else -> BaseFragment()
    }

}
