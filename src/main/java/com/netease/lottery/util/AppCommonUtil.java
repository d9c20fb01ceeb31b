/*
 * Holds the signed-in state and the current user's profile, and gathers UI and formatting helpers.
 * Login credentials come from the URS SDK config "accurate_app" and are stored DES-encrypted in
 * preferences by saveLoginInfo or saveLoginInfoWithToken. getUserId and getUserToken decrypt them
 * on every call, isLoggedIn needs both, and buildHeaders adds user headers only then. The
 * UserModel lives in a static field backed by a disk LRU cache entry: saveUser writes both,
 * getUser reads memory and then disk, and clearUser, reached through logout and clearLoginData,
 * empties both.
 */
package com.netease.lottery.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.gson.JsonObject;
import com.netease.loginapi.URSdk;
import com.netease.lottery.app.Lottery;
import com.netease.lottery.cache.CacheHelper;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.manager.SwitchManager;
import com.netease.lottery.model.UserModel;
import com.netease.lottery.qiyu.QiyuHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Locale;

/**
 * 类名称:AppCommonUtil
 * 类描述: APP常用方法<br>
 */
public class AppCommonUtil {
    public static String logTag = "CommonUtil";
    /**
     * Preference keys; the values stored under the user id and token keys are DES-encrypted, and
     * the login type and phone are stored as plain text.
     */
    public static String spLoginUserId = "sp_login_userid";
    public static String spLoginUserToken = "sp_login_user_token";
    public static String spUserInfo = "user_info";
    public static String spLoginType = "sp_login_type";
    public static String phoneKey = "phone";
    public static String spUserPhoneNum = "sp_user_phone_num";
    /**
     * In-memory copy of the cached profile, filled by saveUser or by the first successful getUser,
     * and cleared by clearUser.
     */
    private static UserModel userModel;

    /**
     * Returns an empty string when the SDK holds no token. Otherwise the token and the device's
     * local IP go through AesCipher.encryptToHex under the SDK key, giving uppercase hex.
     */
    public static String getAesToken() {
        String userToken = URSdk.getConfig("accurate_app").getToken();
        if (TextUtils.isEmpty(userToken)) {
            return "";
        }
        String url = "" + userToken + "&userip=" + SystemUtil.getLocalIpAddress() + "&encryptResult=0";
        LogUtil.log(logTag, "getAesToken --");
        // encryptToHex hex-decodes the key, so getKey() must return hex text of a valid AES key
        // length.
        String token = AesCipher.encryptToHex(url, URSdk.getConfig("accurate_app").getKey());

        LogUtil.log(logTag, "parmas --");
        return token;
    }

    /**
     * Stores the AES-hex token from getAesToken, not the raw SDK token; if the id or token is
     * empty, nothing is written and earlier values stay.
     */
    public static void saveLoginInfo() {
        String userId = URSdk.getConfig("accurate_app").getId();
        String userToken = getAesToken();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userToken)) {
            return;
        }
        PrefUtil.putString(spLoginUserId, DesCipher.encrypt(userId));
        PrefUtil.putString(spLoginUserToken, DesCipher.encrypt(userToken));
    }

    /**
     * Unlike saveLoginInfo, this stores the raw SDK token and uses getAesToken only as a non-empty
     * check, so getUserToken returns whichever form was saved last.
     */
    public static void saveLoginInfoWithToken() {
        String userId = URSdk.getConfig("accurate_app").getId();
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(getAesToken())) {
            return;
        }
        String userToken = URSdk.getConfig("accurate_app").getToken();
        PrefUtil.putString(spLoginUserId, DesCipher.encrypt(userId));
        PrefUtil.putString(spLoginUserToken, DesCipher.encrypt(userToken));
    }

    public static void saveLoginType(String type) {
        PrefUtil.putString(spLoginType, type);
    }

    public static String getLoginType() {
        return PrefUtil.getString(spLoginType, "");
    }

    /**
     * A null user is ignored. The memory field and the phone preference are set before the disk
     * cache is checked, so both are kept even when the cache is unavailable.
     */
    public static void saveUser(UserModel user) {
        if (user == null) {
            return;
        }
        AppCommonUtil.userModel = user;

        PrefUtil.putString(spUserPhoneNum, user.phone);

        DiskLruCache diskLruCache = CacheHelper.getDiskCache();
        if (diskLruCache == null) {
            return;
        }
        try {
            // edit returns null while the same entry is already being edited, and the disk write
            // is then skipped.
            DiskLruCache.Editor edit = diskLruCache.edit(AppCommonUtil.class.getName() + spUserInfo);
            if (edit == null) {
                return;
            }
            try {
                // Slot 0 holds the save time in milliseconds, slot 1 the text "true" and slot 2
                // the serialized user; getUser reads only slot 2.
                edit.set(0, String.valueOf(System.currentTimeMillis()));
                edit.set(1, String.valueOf(true));
                CacheHelper.writeObject(edit.getFile(2), user);
                edit.commit();
            } finally {
                // Aborts the edit when writeObject or commit threw, so the entry is not left
                // locked; after a successful commit it does nothing.
                edit.abortUnlessCommitted();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the cache is unavailable, no entry exists or reading fails. A null read is
     * not kept in memory, so the next call tries the disk again.
     */
    public static UserModel getUser() {
        if (userModel != null) {
            return userModel;
        }
        DiskLruCache diskLruCache = CacheHelper.getDiskCache();
        if (diskLruCache == null) {
            return null;
        }
        try {
            DiskLruCache.Value value = diskLruCache.get(AppCommonUtil.class.getName() + spUserInfo);
            if (value == null) {
                return null;
            }
            userModel = (UserModel) CacheHelper.readObject(value.getFile(2));
            return userModel;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clearUser() {
        // Memory is cleared first, so the old user is dropped from memory even when the disk cache
        // is unavailable.
        AppCommonUtil.userModel = null;
        DiskLruCache diskLruCache = CacheHelper.getDiskCache();
        if (diskLruCache == null) {
            return;
        }
        try {
            String name = AppCommonUtil.class.getName() + spUserInfo;
            if (TextUtils.isEmpty(name)) {
                return;
            }
            diskLruCache.remove(name);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Local data is cleared before the SDK's, and LoginEvent(false) is posted last, so its
     * subscribers already see isLoggedIn() as false.
     */
    public static void logout() {

        clearLoginData();

        URSdk.getConfig("accurate_app").clearLoginData();
        SwitchManager.fetchSwitches();

        EventBus.getDefault().post(new LoginEvent(false));
    }

    /**
     * Decrypts the id stored by saveLoginInfo; the preference is read and decrypted on every call,
     * with no caching.
     */
    public static String getUserId() {
        String userId = PrefUtil.getString(spLoginUserId, "");
        return DesCipher.decrypt(userId);
    }

    public static String getAccount() {
        UserModel userEntity = getUser();
        if (userEntity != null) {
            return userEntity.account;
        }
        return "";
    }

    public static String getNickname() {
        UserModel userEntity = getUser();
        if (userEntity != null) {
            return userEntity.nickname;
        }
        return "";
    }

    /**
     * Falls back to the phone preference that saveUser writes and clearLoginData removes.
     */
    public static String getPhone() {
        UserModel userEntity = getUser();
        if (userEntity != null) {
            return userEntity.phone;
        }
        return PrefUtil.getString(spUserPhoneNum, "");
    }

    /**
     * Returns true only when it has logged out, which happens when the user counts as signed in
     * yet has no phone in either the profile or the preference.
     */
    public static boolean logoutIfPhoneMissing() {
        if (isLoggedIn() && TextUtils.isEmpty(getPhone())) {
            logout();
            return true;
        }
        return false;
    }

    /**
     * Returns the numeric id from the cached profile, or 0 when there is none; getUserId returns
     * the decrypted preference text instead.
     */
    public static long getUserIdValue() {
        UserModel userEntity = getUser();
        if (userEntity != null) {
            return userEntity.userId;
        }
        return 0;
    }

    /**
     * 获取通行证请求头
     */
    public static JsonObject buildHeaders() {
        // Device, agent, channel and trace headers are always attempted, and user headers only
        // while logged in. An exception stops any further headers, but the object built so far is
        // still returned.
        JsonObject header = new JsonObject();
        try {
            header.addProperty("Device-Id", com.netease.galaxy.j.a(Lottery.getContext()));
            header.addProperty("User-Agent", SystemUtil.getUserAgent());
            header.addProperty("Channel-Name", ChannelUtil.getChannel(Lottery.getContext()));
            header.addProperty("Trace-Id", SystemUtil.buildRequestTag());
            if (isLoggedIn()) {
                header.addProperty("User-id", AppCommonUtil.getUserId());
                header.addProperty("User-tk", AppCommonUtil.getUserToken());
                header.addProperty("Login-Type", getLoginType());
                header.addProperty("nickname", getNickname());
                header.addProperty("userId", getUserIdValue());
                header.addProperty("account", getAccount());
                header.addProperty("phone", getPhone());
                // cardType is added only when every link from the user to the level id is
                // non-null; once a user is loaded, the repeated getUser calls return the memory
                // copy.
                if (AppCommonUtil.getUser() != null && AppCommonUtil.getUser().userGradeInfo != null &&
                        AppCommonUtil.getUser().userGradeInfo.getUserLevelInfo() != null && AppCommonUtil.getUser().userGradeInfo.getUserLevelInfo().getLevelId() != null)
                    header.addProperty("cardType", AppCommonUtil.getUser().userGradeInfo.getUserLevelInfo().getLevelId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return header;
    }

    public static String getUserToken() {
        String token = PrefUtil.getString(spLoginUserToken, "");
        return DesCipher.decrypt(token);
    }

    /**
     * 是否登录状态
     */
    public static boolean isLoggedIn() {
        // Both values are read and decrypted on every call; if either one is empty, the user
        // counts as logged out.
        if (TextUtils.isEmpty(getUserToken()) || TextUtils.isEmpty(getUserId())) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Does nothing when there is no profile; otherwise the whole record is rewritten through
     * saveUser.
     */
    public static void setNewUser(boolean isNewUser) {
        UserModel me = getUser();
        if (me != null) {
            me.isNewUser = isNewUser;
            saveUser(me);
        }
    }

    /**
     * 清除登陆数据
     */
    public static void clearLoginData() {
        PrefUtil.remove(spLoginUserId);
        PrefUtil.remove(spLoginUserToken);
        PrefUtil.remove("login_type");
        PrefUtil.remove("login_type");
        PrefUtil.remove("my_coupon_red_point");
        PrefUtil.remove(spUserPhoneNum);
        // The login type is overwritten with an empty value rather than removed; getLoginType
        // returns an empty string either way.
        saveLoginType("");
        clearUser();
        QiyuHelper.logout();
    }

    /**
     * 透明化activity
     */
    public static void makeActivityTranslucent(Activity activity) {
        // Uses reflection to call Activity's hidden convertToTranslucent, choosing the listener
        // parameter type from Activity's nested classes by simple name. If no such class is found
        // nothing is called, and any Throwable is swallowed, so in both cases the activity stays
        // as it was.
        try {
            int sdkVersion = Build.VERSION.SDK_INT;
            Class<?>[] activityClz = Activity.class.getDeclaredClasses();
            Method method = null;
            // 转入转出透明Activity
            if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
                // From Lollipop the method takes an extra ActivityOptions argument, so the lookup
                // signature and the invoke arguments differ between the branches; both pass null
                // for every argument.
                for (Class<?> clz : activityClz) {
                    if (clz.getSimpleName().contains("TranslucentConversionListener")) {
                        method = Activity.class.getDeclaredMethod("convertToTranslucent", clz, ActivityOptions.class);
                        break;
                    }
                }
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(activity, null, null);
                }
            } else {
                for (Class<?> clz : activityClz) {
                    if (clz.getSimpleName().contains("TranslucentConversionListener")) {
                        method = Activity.class.getDeclaredMethod("convertToTranslucent", clz);
                        break;
                    }
                }
                if (method != null) {
                    method.setAccessible(true);
                    method.invoke(activity, (Object) null);
                }
            }
        } catch (Throwable throwable) {

        }
    }

    /**
     * A single timestamp shared by all callers, so taps on two different views within 300 ms also
     * count as fast.
     */
    private static long lastClickTime;

    public static boolean isFastClick() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = currentTimeMillis - lastClickTime;
        // Updated on every call, fast or not, so taps 200 ms apart keep returning true; the first
        // call returns false because lastClickTime starts at 0.
        lastClickTime = currentTimeMillis;
        return elapsed < 300;
    }

    /**
     * 是否安装了微信
     */

    public static boolean isWechatInstalled() {
        IWXAPI api = WXAPIFactory.createWXAPI(Lottery.mContext, "");
        return api.isWXAppInstalled();
    }

    /**
     * Looks up the QQ package; NameNotFoundException leaves packageInfo null, which yields false.
     */
    public static boolean isQqInstalled() {
        PackageInfo packageInfo = null;
        try {
            packageInfo = Lottery.getContext().getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packageInfo != null;
    }

    /**
     * Cuts by char count: ("abcdef", 3) gives "abc...", so the result can be length + 3 chars
     * long. A null or empty string, or a non-positive length, gives an empty string.
     */
    public static String ellipsize(String str, int length) {
        if (TextUtils.isEmpty(str) || length <= 0) {
            return "";
        }

        // 如果字符串中字符数少于length
        if (str.length() <= length) {
            return str;
        }

        // 字符数大于length后，只保留前length个字符，再加"..."
        return str.substring(0, length) + "...";
    }

    /**
     * Counts ASCII chars as width 1 and all others as width 2. A null or empty string, or a
     * non-positive maxLen, is returned unchanged, and text whose total width is within maxLen is
     * returned whole.
     */
    public static String ellipsizeByWidth(String str, int maxLen) {
        if (TextUtils.isEmpty(str) || maxLen <= 0) {
            return str;
        }
        int tempLen = 0;
        int targetIndex = 0;
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch < 128) {
                tempLen += 1;
            } else {
                tempLen += 2;
            }
            // 一个汉字，截取到中文的前一个
            if (maxLen == tempLen
                    || (ch >= 128 && maxLen + 1 == tempLen)) {
                // Marks the char where the running width reaches maxLen, or where a wide char
                // overshoots it by one. The later substring leaves that char out: ("abcdef", 4)
                // marks index 3 and gives "abc...", and three wide chars with maxLen 3 mark index
                // 1 and keep only the first.
                targetIndex = i;
            }

        }
        String result = str;
        if (tempLen > maxLen) {
            result = str.substring(0, targetIndex) + "...";
        }
        return result;
    }

    public static String formatFloat(float f) {
        if (f >= 10 && f < 100) {
            return String.format(Locale.getDefault(), "", f);
        } else if (f >= 0 && f < 10) {
            return String.format(Locale.getDefault(), "", f);
        } else if (f >= 100) {
            // From 100 upward the value is truncated toward zero, e.g. 123.9f gives "123";
            // negative values and NaN go to the String.valueOf branch.
            return String.valueOf((int) f);
        } else {
            return String.valueOf(f);
        }
    }

    /**
     * A null fragment, or one with no activity, counts as destroyed; below API 17, which lacks
     * isDestroyed, a finishing activity counts as destroyed instead.
     */
    public static boolean isFragmentDestroyed(@Nullable Fragment fragment) {
        if (fragment == null || fragment.getActivity() == null)
            return true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return fragment.getActivity().isDestroyed();
        }
        return fragment.getActivity().isFinishing();
    }

    public static boolean isActivityDestroyed(@Nullable Activity activity) {
        if (activity == null)
            return true;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return activity.isDestroyed();
        }
        return activity.isFinishing();
    }

    /**
     * For example, 2.0f gives "2" and 2.5f stays "2.5"; values printed in exponent form, such as
     * "1.0E10", are left as they are.
     */
    public static String formatFloatString(float f) {
        return trimTrailingZero(String.valueOf(f));
    }

    /**
     * Only a literal ".0" suffix is cut: "10.0" becomes "10", and "2.50" is unchanged.
     */
    public static String trimTrailingZero(String value) {
        if (value.endsWith(".0")) {
            return value.substring(0, value.length() - 2);
        }
        return value;
    }

    /**
     * Turns milliseconds into zero-padded H:mm:ss without wrapping hours at 24. For example,
     * 90061000 gives 25 h, 1 min and 1 s, which prints as "25:01:01"; leftover milliseconds are
     * dropped.
     */
    public static String formatDuration(long time) {
        //时,分,秒
        long H = time / (60 * 60 * 1000);
        long M = time % (60 * 60 * 1000) / (60 * 1000);
        long S = time % (60 * 1000) / (1000);
        StringBuffer timeLong = new StringBuffer();
        if (H < 10) {
            timeLong.append(0);
        }
        timeLong.append(H);
        timeLong.append(":");
        if (M < 10) {
            timeLong.append(0);
        }
        timeLong.append(M);
        timeLong.append(":");
        if (S < 10) {
            timeLong.append(0);
        }
        timeLong.append(S);
        return timeLong.toString();
    }

    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        } else if (context instanceof Activity) {
            return (Activity) context;
        } else if (context instanceof Application || context instanceof Service) {
            // Application and Service are ContextWrappers too, so they are ruled out here before
            // the unwrapping loop.
            return null;
        } else {
            // Unwraps nested wrappers, such as themed contexts, until an Activity appears or the
            // base context is no longer a wrapper.
            while (context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
                if (context instanceof Activity) {
                    return (Activity) context;
                }
            }
            return null;
        }

    }

    public static boolean isSpecialStatus(int status) {
        return status == 2 || status == 3;
    }
}
