/*
 * On start, initializes the vivo push client, turns push on, and logs the resulting state code
 * through one lazily created listener.
 */
package com.netease.push.newpush.channel;

import android.content.Context;

import com.netease.push.newpush.util.PushLog;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;

public class VivoChannel extends PushChannel {

    private IPushActionListener listener;

    public VivoChannel(Context context) {
        super(context);
    }

    @Override
    protected void onStart() throws Exception {
        PushClient.getInstance(context).initialize();
        // 打开push开关
        PushClient.getInstance(context).turnOnPush(getListener());
    }

    /**
     * Synchronized so that concurrent starts share one listener instead of creating two.
     */
    private synchronized IPushActionListener getListener() {
        if (null == listener) {
            listener = new IPushActionListener() {
                @Override
                public void onStateChanged(int state) {
                    String message;
                    // Maps each listed state code to a Chinese description for the log, with codes
                    // 0 and 1 both meaning success. For example, state 1002 logs its description
                    // with code=1002, and any unlisted code logs "default" along with the number.
                    switch (state) {
                        case 0 : message = "操作成功";break;
                        case 1 : message = "操作成功，未操作前已设置成功";break;
                        case 101 : message = "系统不支持";break;
                        case 102 : message = "初始化异常";break;
                        case 1001 : message = "一天内调用次数超标";break;
                        case 1002 : message = "操作频率过快";break;
                        case 1003 : message = "操作超时";break;
                        case 1004 : message = "应用处于黑名单";break;
                        case 1005 : message = "当前Push服务不可用";break;
                        case 10000 : message = "未知异常";break;
                        default: message = "default";
                    }
                    PushLog.d(TAG, "startPush response state: message=" + message + " code=" + state);
                }
            };
        }
        return listener;
    }

}
