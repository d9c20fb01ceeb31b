package com.netease.lottery.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.netease.lottery.login.LoginActivity;
import com.netease.lottery.model.UserModel;

/**
 * The signed-in user and page-state checks under the names the pages use; the work is {@link AppCommonUtil}'s.
 * Match status: 1 not started, 2 playing, 3 over.
 */
public class UserUtils {
    /** Key suffix of the cached user, as AppCommonUtil stores it. */
    public static final String CACHE_SUFFIX = AppCommonUtil.spUserInfo;
    public static final String PHONE_KEY = AppCommonUtil.spUserPhoneNum;

    public static boolean isLogin() {
        return AppCommonUtil.isLoggedIn();
    }

    /** True when nobody is signed in; the sign-in page is opened then. */
    public static boolean needLogin(Fragment fragment) {
        if (isLogin()) {
            return false;
        }
        if (fragment != null && fragment.getActivity() != null) {
            LoginActivity.start(fragment.getActivity());
        }
        return true;
    }

    public static boolean isLoggedIn() {
        return AppCommonUtil.isLoggedIn();
    }

    public static long getUserId() {
        return AppCommonUtil.getUserIdValue();
    }

    public static UserModel getUser() {
        return AppCommonUtil.getUser();
    }

    public static UserModel getUserModel() {
        return AppCommonUtil.getUser();
    }

    public static void saveUser(UserModel user) {
        AppCommonUtil.saveUser(user);
    }

    public static String getPhone() {
        return AppCommonUtil.getPhone();
    }

    public static String getPhoneNumber() {
        return AppCommonUtil.getPhone();
    }

    public static String getUserAccount() {
        return AppCommonUtil.getAccount();
    }

    public static String getAccountName() {
        return AppCommonUtil.getAccount();
    }

    /** True when the fragment's page is gone, so a late answer must not touch its views. */
    public static boolean isFragmentInvalid(Fragment fragment) {
        return AppCommonUtil.isFragmentDestroyed(fragment);
    }

    public static boolean isInvalid(Fragment fragment) {
        return isFragmentInvalid(fragment);
    }

    public static boolean isFragmentDetached(Fragment fragment) {
        return isFragmentInvalid(fragment);
    }

    public static boolean isActivityDead(Fragment fragment) {
        return isFragmentInvalid(fragment);
    }

    public static boolean isDestroyed(Fragment fragment) {
        return isFragmentInvalid(fragment);
    }

    public static boolean isFragmentFinished(Fragment fragment) {
        return isFragmentInvalid(fragment);
    }

    public static boolean isFinishing(Fragment fragment) {
        return isFragmentInvalid(fragment);
    }

    public static boolean isActivityInvalid(Activity activity) {
        return AppCommonUtil.isActivityDestroyed(activity);
    }

    public static boolean isActivityDestroyed(Activity activity) {
        return AppCommonUtil.isActivityDestroyed(activity);
    }

    public static boolean isActivityFinishing(Activity activity) {
        return AppCommonUtil.isActivityDestroyed(activity);
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkAvailable();
    }

    /** A number without a trailing ".0", e.g. 12.0 -> "12", 12.5 -> "12.5". */
    public static String formatNumber(String value) {
        return value == null ? "" : AppCommonUtil.trimTrailingZero(value);
    }

    public static String formatNumber(float value) {
        return AppCommonUtil.formatFloatString(value);
    }

    public static String formatDecimal(String value) {
        return formatNumber(value);
    }

    public static String formatAmount(float value) {
        return AppCommonUtil.formatFloatString(value);
    }

    public static String formatHandicap(String handicap) {
        return formatNumber(handicap);
    }

    /** A remaining time as HH:mm:ss. */
    public static String formatTime(long millis) {
        return AppCommonUtil.formatDuration(millis);
    }

    public static String formatCountdown(long millis) {
        return AppCommonUtil.formatDuration(millis);
    }

    public static String formatRemainingTime(long millis) {
        return AppCommonUtil.formatDuration(millis);
    }

    /** At most length characters, then "...". */
    public static String truncate(String text, int length) {
        return AppCommonUtil.ellipsize(text, length);
    }

    public static String limitLength(String text, int length) {
        return AppCommonUtil.ellipsize(text, length);
    }

    /** Whether the match has started (playing or over), so it has a score. */
    public static boolean isMatchStarted(int matchStatus) {
        return matchStatus == 2 || matchStatus == 3;
    }

    public static boolean hasScore(int matchStatus) {
        return isMatchStarted(matchStatus);
    }
}
