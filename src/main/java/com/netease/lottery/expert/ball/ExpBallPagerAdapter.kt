/*
 * Supplies the inner ranking tabs of one expert ball pager, chosen by ballType. The title list
 * fixes the page count: three for type 1, two for type 2 and none otherwise. createFragment maps
 * each position to a ranking or list page and passes the ball type only to the ranking pages.
 */
package com.netease.lottery.expert.ball

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter
import com.netease.lottery.expert.ball.EarningRate.EarningRateFragment
import com.netease.lottery.expert.ball.ExpBall.ExpBasketballFragment
import com.netease.lottery.expert.ball.ExpBall.ExpFootballFragment
import com.netease.lottery.expert.ball.Popularity.PopularityFragment

// ballType: 1 = football, 2 = basketball
class ExpBallPagerAdapter(fragment: BaseFragment, private val ballType: Int) : BaseFragmentStateAdapter(fragment) {
    /**
     * Lazy, so ballType is read once. An unknown type leaves the list empty, and the pager then
     * has no pages.
     */
    val titles: ArrayList<String> by lazy {
        val list = arrayListOf<String>()
        when (ballType) {
            1 -> {
                list.add("周盈利榜")
                list.add("周人气榜")
                list.add("全部")
            }
            2 -> {
                list.add("周人气榜")
                list.add("全部")
            }
            else -> {
            }
        }
        list
    }

    override fun getItemCount(): Int {
        return titles.size
    }

    override fun getItemTag(position: Int): String {
        return titles.getOrNull(position).orEmpty()
    }

    override fun createFragment(position: Int): Fragment {
        val bundle = Bundle()
        val fragment = when (position) {
            // Example: type 1 gives EarningRate, Popularity and ExpFootball at positions 0, 1 and
            // 2. Type 2 gives Popularity and ExpBasketball at positions 0 and 1, so position 2 is
            // only reached for type 1.
            0 -> {
                when (ballType) {
                    1 -> {
                        EarningRateFragment().apply {
                            bundle.putInt("BALL_PAGER_KEY", ballType)
                        }
                    }
                    else -> {
                        PopularityFragment().apply {
                            bundle.putInt("BALL_PAGER_KEY", ballType)
                        }
                    }
                }
            }

            1 -> {
                when (ballType) {
                    1 -> {
                        PopularityFragment().apply {
                            bundle.putInt("BALL_PAGER_KEY", ballType)
                        }
                    }

                    else -> {
                        ExpBasketballFragment()
                    }
                }
            }

            2 -> {
                ExpFootballFragment()
            }

            else -> {
                BaseFragment()
            }
        }
        // Added to every page, including pages whose bundle carries no ball type.
        bundle.putSerializable("LINK_INFO", this.fragment.pageInfo.createLinkInfo())
        fragment.arguments = bundle
        return fragment
    }
}
