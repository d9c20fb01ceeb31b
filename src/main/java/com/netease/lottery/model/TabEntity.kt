package com.netease.lottery.model

import com.flyco.tablayout.listener.CustomTabEntity

/**
 * A bottom tab: its title and the icons for the selected and unselected states.
 */
class TabEntity(
    private val tabTitle: String,
    private val tabSelectedIcon: Int,
    private val tabUnselectedIcon: Int
) : CustomTabEntity {
    override fun getTabTitle(): String = tabTitle

    override fun getTabSelectedIcon(): Int = tabSelectedIcon

    override fun getTabUnselectedIcon(): Int = tabUnselectedIcon
}
