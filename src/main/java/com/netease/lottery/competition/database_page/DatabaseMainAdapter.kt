/*
 * Supplies the two tabs of the data library pager, using one lazily built title list for both the
 * tab labels and the page count.
 */
package com.netease.lottery.competition.database_page

import com.netease.lottery.base.BaseFragment
import com.netease.lottery.base.BaseFragmentStateAdapter

class DatabaseMainAdapter(fragment: BaseFragment) : BaseFragmentStateAdapter(fragment) {

    private val titles by lazy(TabTitlesSupplier)

    private object TabTitlesSupplier : () -> List<String> {
        override fun invoke() = mutableListOf<String>().apply {
            add("足球")
            add("篮球")
        }
    }

    /**
     * Positions past the end of the title list get an empty title instead of throwing.
     */
    override fun getPageTitle(position: Int): String = titles.getOrNull(position) ?: ""

    // 第一页为足球（1），其余为篮球（2）
    override fun createFragment(position: Int): BaseFragment {
        val category = if (position == 0) 1 else 2
        return DatabasePageFragment.newInstance(category)
    }

    override fun getItemCount(): Int = titles.size

}
