/*
 * Starts an Alipay payment for an order string on a newly started thread and turns the SDK's
 * result map into an aggregate pay result for the caller. Status "9000" becomes SUCCESS; any other
 * status becomes ERROR_FAIL carrying that status parsed as an integer and the memo text. Results
 * reach the caller's callback through a wrapper that posts them to the main thread.
 */
package com.netease.nepaggregate.sdk.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.netease.nepaggregate.sdk.policy.PayPolicy;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult;

import java.util.Map;

public class AliPayPolicy implements PayPolicy {
    @Override
    public void startPay(final Activity activity, final String orderInfo, NEPAggregatePayCallback callback) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // The second argument asks the Alipay SDK to show its own loading indicator while
                // the payment runs.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                String resultStatus = result.get("resultStatus");
                String memo = result.get("memo");
                // Wraps the caller's callback so the result is posted to the main looper rather
                // than delivered on this worker thread.
                NEPAggregatePayCallback callback2 = new MainThreadCallback(callback);
                if (TextUtils.equals(resultStatus, "9000")) {
                    callback2.onResult(NEPAggregatePayResult.createWithDefaultDesc(NEPAggregatePayResult.PayCode.SUCCESS, NEPAggregatePayResult.Channel.CHANNEL_ALIPAY));
                } else {
                    // Example: status "6001" yields ERROR_FAIL with code 6001 and the memo
                    // returned by the SDK.
                    callback2.onResult(NEPAggregatePayResult.create(NEPAggregatePayResult.PayCode.ERROR_FAIL, NEPAggregatePayResult.Channel.CHANNEL_ALIPAY, Integer.parseInt(resultStatus), memo));
                }
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /** Forwards results to the wrapped callback on the main thread. */
    private class MainThreadCallback implements NEPAggregatePayCallback {
        private NEPAggregatePayCallback delegate;

        private MainThreadCallback(NEPAggregatePayCallback delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onResult(final NEPAggregatePayResult result) {
            // A Handler bound to the main looper is created for each result; the delegate runs
            // later on the main thread, not before onResult returns.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    MainThreadCallback.this.delegate.onResult(result);
                }
            });
        }
    }
}
