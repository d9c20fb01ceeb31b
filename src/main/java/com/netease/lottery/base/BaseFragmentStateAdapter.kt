package com.netease.lottery.base

import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 自定义的 ViewPager2 使用的 FragmentStateAdapter
 *
 */
abstract class BaseFragmentStateAdapter(fragment: BaseFragment) : FragmentStateAdapter(fragment) {

    protected val fragment: BaseFragment = fragment

    fun findFragment(position: Int): BaseFragment? {
        // childFragmentManager is unusable before attach, so null is returned instead.
        if (!fragment.isAdded) {
            return null
        }
        // ViewPager2 tags each page "f" plus its item id, which equals the position unless
        // getItemId is overridden.
        val fragment = fragment.childFragmentManager.findFragmentByTag("f$position")
        return fragment as? BaseFragment
    }

    /**
     * 根据具体 Fragment 名称生成不同的 Tag 以便查找修复时不会出错
     */
    open fun getItemTag(position: Int): String = getPageTitle(position)

    /**
     * The tab title of a page (ViewPager2Helper shows it); an adapter gives its tag or its title, each
     * standing for the other.
     */
    open fun getPageTitle(position: Int): String = getItemTag(position)

}
