/*
 * Base for every push channel. Constructing it with a Context runs onInit once, and start runs
 * onStart; both are wrapped so that any Throwable from a subclass is logged instead of thrown.
 * Subclasses override only the two hooks, which default to doing nothing.
 */
package com.netease.push.newpush.channel;

import android.content.Context;

import com.netease.push.newpush.util.PushLog;

/**
 * Push渠道SDK基类，定义渠道统一的初始化及启动动作
 */
public class PushChannel implements Pusher  {

    /**
     * An instance field set before the constructor body runs, so it already holds the subclass's
     * simple name when initPush logs.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context context;


    /**
     * Skips initPush; a subclass using it must set context and call initPush itself.
     */
    public PushChannel() {

    }

    public PushChannel(Context context) {
        this.context = context;
        // 初始化
        initPush();
    }

    public final void initPush() {
        PushLog.d(TAG, "initPush");
        try {
            onInit();
        } catch (Throwable throwable) {
            PushLog.e(TAG, throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    @Override
    public final void start() {
        PushLog.d(TAG, "startPush");
        try {
            onStart();
        } catch (Throwable throwable) {
            PushLog.e(TAG, throwable.getMessage());
            throwable.printStackTrace();
        }
    }

    /**
     * 初始化推送渠道
     * @throws Exception
     */
    protected void onInit() throws Exception {

    }

    /**
     * 开启推送服务
     * @throws Exception
     */
    protected void onStart() throws Exception {

    }

}
