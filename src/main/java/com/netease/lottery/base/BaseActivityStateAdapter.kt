package com.netease.lottery.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 自定义的 ViewPager2 使用的 FragmentStateAdapter
 *
 */
abstract class BaseActivityStateAdapter protected constructor() : FragmentStateAdapter(null as Fragment) {
}
