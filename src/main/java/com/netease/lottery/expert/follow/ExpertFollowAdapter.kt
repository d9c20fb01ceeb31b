/*
 * Supplies the pager for followed experts: position 0 gets a football page and every other
 * position gets a basketball page. Each page receives link info built from the hosting fragment's
 * page info. The page count follows the titles list, which setTitles replaces in place.
 * getTabEntities always yields exactly two tab entries and falls back to the built-in titles when
 * the list is shorter.
 */
package com.netease.lottery.expert.follow

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.CustomTabEntity
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.expert.follow.ExpCare.ExpBasketBallCareFragment
import com.netease.lottery.expert.follow.ExpCare.ExpFootBallCareFragment
import com.netease.lottery.model.TabEntity

class ExpertFollowAdapter(fragment: BaseFragment): BaseFragmentStateAdapter(fragment) {

    private val titles: ArrayList<String> by lazy {
        val titles = ArrayList<String>()
        titles.add("足球专家")
        titles.add("篮球专家")
        titles
    }

    fun getTabEntities(): ArrayList<CustomTabEntity> {
        val entities = ArrayList<CustomTabEntity>()
        // 固定两个 tab，标题缺失时使用默认标题
        entities.add(TabEntity(titles.getOrElse(0) { "足球专家" }, 0, 0))
        entities.add(TabEntity(titles.getOrElse(1) { "篮球专家" }, 0, 0))
        return entities
    }

    fun setTitles(titles: List<String>) {
        this.titles.clear()
        this.titles.addAll(titles)
    }

    /**
     * The count is driven by titles. After setTitles with three titles there are three pages, and
     * position 2 also gets a basketball fragment.
     */
    override fun getItemCount(): Int {
        return titles.size
    }

    override fun getItemTag(position: Int): String {
        return titles.getOrNull(position) ?: ""
    }

    override fun createFragment(position: Int): Fragment {
        var fragment = when(position) {
            0 -> ExpFootBallCareFragment()
            else -> ExpBasketBallCareFragment()
        }
        val bundle = Bundle()
        // 构建子 fragment 的 link 信息
        bundle.putSerializable("LINK_INFO", this.fragment.pageInfo.createLinkInfo())
        fragment.arguments = bundle
        return fragment
    }
}
