package com.netease.lottery.manager;

import com.netease.lottery.manager.privacy.PrivacyStrategyManager;

/**
 * What the current session may show: pushes wait for the privacy consent, the game entry is for
 * the full mode only (not the review mode of {@link SwitchManager}).
 */
public class SessionManager {

    public static boolean isPushBlocked() {
        return !PrivacyStrategyManager.getPrivacyAgreed();
    }

    public static boolean isGameEnabled() {
        return !SwitchManager.isChannelOpen();
    }
}
