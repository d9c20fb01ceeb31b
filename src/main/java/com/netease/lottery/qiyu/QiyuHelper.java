/*
 * Wraps the customer-service SDK used through Unicorn. It covers SDK start-up, default options,
 * opening the service chat, and logout. Before each chat opens, syncUserInfo sends the logged-in
 * user's id, token and a JSON array of profile items. Each item is built by buildUserInfoItem with
 * optional fields. When no user is logged in, the sync step sends nothing and the chat still
 * opens.
 */
package com.netease.lottery.qiyu;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.lottery.main.MainActivity;
import com.netease.lottery.model.UserModel;
import com.netease.lottery.util.AppCommonUtil;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;

public class QiyuHelper {

    public static void initSdk() {
        Unicorn.initSdk();
    }

    public static YSFOptions createOptions() {
        YSFOptions options = new YSFOptions();
        // Automatic user tracking is off; user details reach the SDK only through syncUserInfo.
        options.autoTrackUser = false;
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        // A tap on a chat notification in the status bar opens MainActivity.
        options.statusBarNotificationConfig.notificationEntrance = MainActivity.class;
        return options;
    }

    public static void openServiceChat(Context context) {
        // Runs before the chat screen opens, so the session carries the current user's details if
        // one is logged in.
        syncUserInfo();
        // All three consult-source fields are null, so no source page, title or custom data is
        // attached.
        ConsultSource source = new ConsultSource(null, null, null);
        Unicorn.openServiceActivity(context, "客服", source);
    }

    public static void syncUserInfo() {
        UserModel user = AppCommonUtil.getUser();
        if (user == null) {
            return;
        }
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = String.valueOf(user.userId);
        userInfo.authToken = AppCommonUtil.getUserToken();

        // The item array is sent as one JSON string in the data field, not as separate fields.
        userInfo.data = buildUserInfoArray(user).toJSONString();
        Unicorn.setUserInfo(userInfo);
    }

    public static void logout() {
        Unicorn.logout();
    }

    /**
     * Items with index -1 carry no position, so "real_name" and "mobile_phone" are sent without
     * one. "mobile_phone" is sent with a null value and marked hidden. "version" and "from" both
     * use index 7.
     */
    private static JSONArray buildUserInfoArray(UserModel user) {
        JSONArray array = new JSONArray();
        // String key; 数据的唯一键值
        // Object value; 数据内容
        // boolean hidden; 是否隐藏
        // int index; 展示该条数据的位置
        // String label; 展示的名字值
        // String href; 数据的链接


        // 用户昵称
        array.add(
                buildUserInfoItem("real_name",
                        user.nickname, false, -1, null, null));

        // 用户电话
        array.add(
                buildUserInfoItem("mobile_phone",
                        null, true, -1, null, null));

        // 账号
        array.add(
                buildUserInfoItem("account",
                        user.account, false, 0, "账号", null));

        // 用户ID
        array.add(
                buildUserInfoItem("userId",
                        user.userId, false, 4, "用户ID", null));

        // 性别
        array.add(
                buildUserInfoItem("gender",
                        user.gender, false, 5, "性别", null));

        // 剩余金币
        array.add(
                buildUserInfoItem("redCurrency",
                        user.redCurrency, false, 6, "剩余金币", null));

        // 版本
        array.add(
                buildUserInfoItem("version",
                        "2.9.1", false, 7, "版本", null));

        // 来源
        array.add(
                buildUserInfoItem("from",
                        "精准比分", false, 7, "来源", null));

        return array;
    }

    /**
     * Only "key" and "value" are always written. "hidden" is written only when true, "index" only
     * when it is 0 or more, and "label" and "href" only when non-empty. For example ("account",
     * "abc", false, 0, "账号", null) yields the keys key, value, index=0 and label.
     */
    private static JSONObject buildUserInfoItem(String key,
                                                Object value, boolean hidden, int index, String label, String href) {

        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        if (hidden) {
            item.put("hidden", true);
        }
        if (index >= 0) {
            item.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            item.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            item.put("href", href);
        }
        return item;
    }
}
