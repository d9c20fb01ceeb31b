package com.netease.lottery.manager.privacy

import com.netease.lottery.util.PrefUtil

/**
 * The user's privacy consent (given in the splash privacy dialog, or by signing in) and the server's
 * data-collection switch (SwitchManager). Statistics run only with both.
 */
object PrivacyStrategyManager {
    private const val KEY_AGREED = "privacy_strategy_agreed"
    private const val KEY_LAST_REQUEST = "privacy_strategy_last_request"

    /** Permissions are asked again at most once in this time. */
    private const val REQUEST_INTERVAL = 48 * 60 * 60 * 1000L

    @JvmStatic
    var dataCollectionAllowed = true

    @JvmStatic
    fun getPrivacyAgreed(): Boolean = PrefUtil.getBoolean(KEY_AGREED, false)

    @JvmStatic
    fun setPrivacyAgreed(agreed: Boolean) {
        PrefUtil.putBoolean(KEY_AGREED, agreed)
    }

    fun isConsentGiven(): Boolean = getPrivacyAgreed() && dataCollectionAllowed

    /** True when the permissions may be asked now; it then counts as asked. */
    @JvmStatic
    fun isPrivacyStrategyRequestDue(): Boolean {
        val now = System.currentTimeMillis()
        if (now - PrefUtil.getLong(KEY_LAST_REQUEST, 0L) < REQUEST_INTERVAL) {
            return false
        }
        PrefUtil.putLong(KEY_LAST_REQUEST, now)
        return true
    }
}
