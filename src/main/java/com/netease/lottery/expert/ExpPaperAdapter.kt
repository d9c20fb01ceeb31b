/*
 * Supplies the three top-level expert tabs to a ViewPager2: follow, football and basketball. One
 * title list sets both the page count and the indicator tags. createFragment builds the page for
 * each position and passes the ball type and the host page's link info in the page's arguments.
 */
package com.netease.lottery.expert

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.expert.ball.ExpBallPagerFragment
import com.netease.lottery.expert.follow.ExpertFollowFragment

class ExpPaperAdapter(fragment: BaseFragment) : BaseFragmentStateAdapter(fragment) {

    /**
     * The order must match the positions in createFragment, and the list size is the page count.
     */
    private val titles by lazy {
        arrayListOf<String>().apply {
            add("关注")
            add("足球")
            add("篮球")
        }
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun getItemTag(position: Int): String {
        // getOrNull returns null for an out-of-range position instead of throwing, so such a
        // position gets an empty tag.
        return titles.getOrNull(position).orEmpty()
    }

    override fun createFragment(position: Int): Fragment {
        // The bundle is filled inside the branches but is attached only after LINK_INFO is added,
        // so the page receives it complete.
        val bundle = Bundle()
        val fragment = when (position) {
            0 -> {
                ExpertFollowFragment()
            }

            1 -> {
                // 1 = football
                ExpBallPagerFragment().apply {
                    bundle.putInt("BALL_PAGER_KEY", 1)
                }
            }

            2 -> {
                // 2 = basketball
                ExpBallPagerFragment().apply {
                    bundle.putInt("BALL_PAGER_KEY", 2)
                }
            }

            else -> {
                BaseFragment()
            }
        }
        // Every page, including the fallback, gets LINK_INFO.
        bundle.putSerializable("LINK_INFO", this.fragment.pageInfo.createLinkInfo())
        fragment.arguments = bundle
        return fragment
    }
}
