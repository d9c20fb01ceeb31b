package com.netease.lottery.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.dataservice.DataServiceFragment;
import com.netease.lottery.event.MessageRedirectPageEvent1;
import com.netease.lottery.main.MainActivity;
import com.netease.lottery.my.MyMoney.MyMoneyActivity;
import com.netease.lottery.new_scheme.NewSchemeDetailFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's router: opens the page of a jump type (web openNativeActivity, pop-up jump data,
 * messages, activity-square items, VIP cards, pushes). Tab types go to the main page, which
 * switches its tab on {@link MessageRedirectPageEvent1}; unknown types open nothing.
 */
public class MessageRedirectUtil {
    /** 消息: 文章详情, param is the thread id. */
    public static final int TYPE_THREAD = 1;
    /** 消息: 跳转链接, param is the URL. */
    public static final int TYPE_URL = 2;
    /** 消息: 用户中心. */
    public static final int TYPE_USER_CENTER = 3;
    /** 余额中心. */
    public static final int TYPE_BALANCE = 17;

    public static void redirect(Activity activity, int type, String param) {
        redirectWithInfo(activity, type, param, null);
    }

    public static void redirect(Activity activity, Integer type, String param) {
        if (type != null) {
            redirectWithInfo(activity, type, param, null);
        }
    }

    /** A push's type: a number, else nothing is opened. */
    public static void redirect(Activity activity, String type, String param) {
        try {
            redirectWithInfo(activity, Integer.parseInt(type == null ? "" : type.trim()), param, null);
        } catch (NumberFormatException ignored) {
        }
    }

    public static void redirectWithInfo(Activity activity, int type, String param, LinkInfo linkInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        switch (type) {
            case TYPE_THREAD:
                long threadId = parseLong(param);
                if (threadId > 0) {
                    NewSchemeDetailFragment.startWithLink(activity, linkInfo, threadId, 0);
                }
                break;
            case TYPE_URL:
                if (!TextUtils.isEmpty(param)) {
                    BaseBridgeWebFragment.startWebFragmentWithLink(activity, linkInfo, "", param);
                }
                break;
            case TYPE_BALANCE:
                MyMoneyActivity.start(activity, linkInfo);
                break;
            case 22:     // 数据服务: 五星指数
            case 27:     // 数据服务: 红彩指数
                DataServiceFragment.open(activity, type == 22 ? 1 : 0, linkInfo);
                break;
            case TYPE_USER_CENTER:   // 我的 tab
            case 5:      // 专家 tab, 关注
            case 201:    // 专家 tab, 足球
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:     // 赛事 tab (7/9/11/13 足球, 8/10/12 篮球)
            case 15:     // 赛事 tab, 关注
            case 29:
            case 200:    // 首页
                toMainPage(activity, type);
                break;
            default:
                break;
        }
    }

    /** The main page switches the tab; from another page the main page is brought back first. */
    private static void toMainPage(Activity activity, int type) {
        MessageRedirectPageEvent1 event = new MessageRedirectPageEvent1();
        event.redirectType = type;
        if (activity instanceof MainActivity) {
            EventBus.getDefault().post(event);
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("native_skip", event);
        activity.startActivity(intent);
    }

    private static long parseLong(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
