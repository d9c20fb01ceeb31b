package com.netease.lottery.base

import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 自定义的 ViewPager2 使用的 FragmentStateAdapter
 *
 */
abstract class BaseActivityStateAdapter protected constructor(activity: FragmentActivity) : FragmentStateAdapter(activity) {
}
