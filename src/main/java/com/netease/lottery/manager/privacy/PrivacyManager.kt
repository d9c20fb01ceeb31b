package com.netease.lottery.manager.privacy

/** The name the privacy hooks use for [PrivacyStrategyManager]'s consent. */
object PrivacyManager {
    fun isAgreed(): Boolean = PrivacyStrategyManager.getPrivacyAgreed()
}
