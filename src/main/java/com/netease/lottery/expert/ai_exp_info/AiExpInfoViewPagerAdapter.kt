/*
 * Supplies two pager pages for one expert, both AiSchemeListFragment instances with types 1 and 2,
 * and chooses a title for each.
 */
package com.netease.lottery.expert.ai_exp_info

import androidx.fragment.app.Fragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.expert.ai_exp_info.scheme.AiSchemeListFragment
import com.netease.lottery.model.ExpPlanListModel

class AiExpInfoViewPagerAdapter(
    fragment: BaseFragment,
    private val expertId: Long,
    private val planModel: ExpPlanListModel,
) : BaseFragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment {
        // Position 0 yields type 1, and every other position yields type 2.
        return if (position == 0) {
            AiSchemeListFragment.newInstance(expertId, 1)
        } else {
            AiSchemeListFragment.newInstance(expertId, 2)
        }
    }

    override fun getPageTitle(position: Int): String {
        return if (position == 0) {
            // The first title depends on the plan model passed at construction; a null
            // aiExpertInfoVo or a false aiStatus picks the else title.
            if (planModel.aiExpertInfoVo?.aiStatus == true) {
                "免费AI方案"
            } else {
                "AI方案"
            }
        } else {
            "我的定制方案"
        }
    }
}
