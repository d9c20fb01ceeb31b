/*
 * Shows short toasts one at a time on the main thread from a shared queue, dropping empty text and
 * any text already waiting. showToast appends to the queue while holding the lock on the messages
 * list, then posts a runnable. Each time that runnable runs, it removes the message just shown
 * from the head, shows the new head and re-posts itself a second later, stopping once the queue is
 * empty. currentMessage records what is on screen so the next run knows what to drop. The alias
 * methods all route to the two showToast overloads.
 */
package com.netease.lottery.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.lottery.app.Lottery;

import java.util.ArrayList;

/**
 * Toast显示工具类
 */
public class ToastManager {
    // 待显示的消息队列
    private static ArrayList<String> messages = new ArrayList<>();

    // 正在显示的消息
    private static String currentMessage;

    // 应用级 Context
    private static Context context = Lottery.getContext();

    public static void showToast(int resID) {
        showToast(context.getString(resID));
    }

    // 是否缓存有该条消息信息
    private static boolean isQueued(String message) {
        // Callers hold the messages lock. TextUtils.equals rejects a duplicate of any queued text,
        // including the one currently on screen.
        if (messages.isEmpty()) {
            return false;
        }

        int size = messages.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(message, messages.get(i))) {
                return true;
            }
        }

        return false;
    }

    // 移除当前正在显示的消息
    private static void removeCurrent() {
        if (TextUtils.isEmpty(currentMessage)) {
            return;
        }

        if (!messages.isEmpty()) {
            // The message is removed only if it is still at the head, which is where the runnable
            // took it from.
            if (currentMessage.equals(messages.get(0))) {
                messages.remove(0);
            }
        }

        // Cleared so that a later run does not remove a different head message.
        currentMessage = null;
    }

    /**
     * 显示一条消息
     */
    public static void showToast(final String msg) {
        // Null or empty text is ignored before any locking.
        if (TextUtils.isEmpty(msg)) {
            return;
        }

        synchronized (messages) {
            if (isQueued(msg)) {
                return;
            }

            // Without an application context no toast can be built, so nothing is queued.
            if (context == null) {
                return;
            }

            messages.add(msg);
        }

        // The display loop runs on the main looper whatever thread called showToast.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {

                synchronized (messages) {
                    // Each run first retires the previous message. Example: with queue [A, B], the
                    // first run shows A. One second later the run removes A and shows B. The run
                    // after that empties the queue and stops re-posting.
                    removeCurrent();

                    if (!messages.isEmpty()) {
                        currentMessage = messages.get(0);

                        Toast.makeText(context, currentMessage, Toast.LENGTH_SHORT).show();

                        // Re-posts this same runnable after 1000 ms, so the loop advances one
                        // message per second while the queue is non-empty.
                        handler.postDelayed(this, 1000);
                    }
                }

            }
        });
    }

    // The names the pages call: one text form and one resource form, both showToast.
    public static void show(String msg) { showToast(msg); }
    public static void show(int resID) { showToast(resID); }
    public static void showText(String msg) { showToast(msg); }
    public static void showMessage(String msg) { showToast(msg); }
    public static void showTextToast(String msg) { showToast(msg); }
    public static void showToastRes(int resID) { showToast(resID); }
    public static void showResToast(int resID) { showToast(resID); }
    public static void showRes(int resID) { showToast(resID); }
    public static void showResource(int resID) { showToast(resID); }
    public static void showShortToast(int resID) { showToast(resID); }
    public static void showTextRes(int resID) { showToast(resID); }
    public static void showToastById(int resID) { showToast(resID); }
}
