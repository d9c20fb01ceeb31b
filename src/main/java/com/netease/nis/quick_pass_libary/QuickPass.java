/*
 * Obtains a carrier gateway login token for a phone number. getMobileToken validates the input and
 * the network, arms a timeout, then calls requestPreCheck. A pre-check result of 201 yields an
 * OperatorInfo, and requestToken picks the CMCC SDK, a mobile-network HTTP call or a plain HTTP
 * call. Results pass through ReportingCallback, which reports stats, then GuardedCallback, which
 * notifies the optional StatusListener, wraps a success token and clears requesting. The
 * requesting, timedOut and timeoutTask fields are shared between the caller, HTTP/SDK callbacks
 * and the timer thread, and only one request runs per instance at a time.
 */
package com.netease.nis.quick_pass_libary;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.quick_pass_libary.utils.CommonUtil;
import com.netease.nis.quick_pass_libary.utils.HttpUtil;
import com.netease.nis.quick_pass_libary.utils.urs.ErrorCode;
import com.netease.nis.quick_pass_libary.utils.urs.UrsConfig;
import com.netease.nis.quick_pass_libary.utils.urs.UrsStats;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class QuickPass implements ErrorCode {
    public static boolean debugEnabled = false;
    /**
     * Built from the application context in the constructor and used only on the CMCC path of
     * requestToken.
     */
    private com.cmic.sso.sdk.b.a_2 cmccSdk;
    private Context appContext;
    private Timer timeoutTimer;
    /**
     * The latest scheduled timeout task; claimBeforeTimeout reads it from callback threads, hence
     * volatile.
     */
    private volatile TimerTask timeoutTask;
    private StatusListener statusListener;

    /**
     * Reset on each request. When true, the non-CMCC token call is forced onto the mobile network,
     * and it selects the network type sent to UrsStats.
     */
    private volatile boolean mobileDataAndWifi = false;
    /**
     * Read when startTimeout schedules its task, so setTimeout only affects requests started
     * afterwards; a negative value makes Timer.schedule throw.
     */
    private int timeoutMillis = 10000;
    /**
     * Set by the timer task. Once true, callbackFailure drops errors and the pre-check success
     * handler returns early.
     */
    private volatile boolean timedOut = false;
    /**
     * Set just before the timer starts and cleared only in GuardedCallback's finally blocks.
     */
    private volatile boolean requesting = false;

    /**
     * Passed when there is no exception, so callbackFailure forwards the message unchanged.
     */
    private static final Throwable NO_CAUSE = null;

    /**
     * QuickPass Android构造方法
     * @param appContext 请传入Application Context
     */
    public QuickPass(Context appContext) {
        // Both the SDK and the stored field take the application context, so this object keeps no
        // reference to an Activity passed in.
        cmccSdk = com.cmic.sso.sdk.b.a_2.a(appContext.getApplicationContext());
        this.appContext = appContext.getApplicationContext();
    }

    /**
     * 设置等待超时，不设置默认为10秒
     * @param timeout
     */
    public void setTimeout(int timeout){
        this.timeoutMillis = timeout;
    }

    /**
     * 设置appId
     * @param appId
     */
    public static void setUrsAppId(String appId){
        UrsConfig.appId = appId;
    }

    /**
     * 通过手机号和appKey获取Token
     *
     * @param appId    注册的APPID<br>
     * @param appKey   申请的APPKEY<br>
     * @param mobile   需要做免密登录的用户手机号<br/>
     * @param callback 该回调运行在子线程
     */
    public void getMobileToken(String appId, String appKey, String mobile, final TokenCallback callback) {
        // A second call while one is in flight returns silently without ever invoking its
        // callback.
        if (requesting) {
            CommonUtil.log("Requesting....");
            return;
        }
        // Notified before validation, so the listener sees PRE_DATA even when validation fails
        // right away.
        notifyStage(StatusListener.Stage.PRE_DATA);
        // Every outcome below goes through this wrapper, so even validation failures reach the
        // listener and clear requesting.
        final TokenCallback guardedCallback = new GuardedCallback(callback);
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)){
            callbackFailure(guardedCallback, -3, "appId或appKey为空",NO_CAUSE);
            return;
        }
        if (!CommonUtil.isValidPhone(mobile)) {
            callbackFailure(guardedCallback, -3, "输入手机号不合法，请检查后重新输入",NO_CAUSE);
            return;
        }
        CommonUtil.NetworkType networkType = CommonUtil.getNetworkType(appContext);
        mobileDataAndWifi = false;
        // Types without a case, including MOBILE_DATA_ONLY, continue with the flag false. UNKNOWN
        // and Wi-Fi-only fail with -6 and are reported with zero elapsed time.
        switch (networkType) {
            case MOBILE_DATA_AND_WIFI:
                mobileDataAndWifi = true;
                break;
            case UNKNOWN:
            case MOBILE_WIFI_ONLY:
                callbackFailure(guardedCallback, -6, "当前网络不支持网关验证",NO_CAUSE);
                UrsStats.report(appId, mobile, 0, false, networkType.code, -6, "Mobile data is off");
                return;
        }
        // Set before the timer and the network call, so a reentrant call made meanwhile is
        // rejected.
        this.requesting = true;
        //标记一个超时操作
        startTimeout(guardedCallback);
        // The timer starts first, so the pre-check and the operator token step share one timeout
        // window.
        requestPreCheck(appId, appKey, mobile, guardedCallback);
    }

    /**
     * Outermost wrapper around the caller's callback, which may be null. Each method forwards to
     * the listener first, then to the caller, and clears requesting in finally even if the caller
     * throws.
     */
    class GuardedCallback implements TokenCallback {
        private TokenCallback delegate;

        GuardedCallback(TokenCallback callback) {
            this.delegate = callback;
        }

        @Override
        public void onError(int code, String message) {
            try {
                notifyError(code, message);
                if (delegate != null) {
                    delegate.onError(code, message);
                }
            } finally {
                clearRequesting();
            }
        }

        @Override
        public void onSuccess(String token) {
            try {
                // The listener has no success method, so success is signalled through onError with
                // code 200.
                notifyError(200, "success");
                if (delegate != null) {
                    delegate.onSuccess(buildTokenJson(appContext, token));
                }
            } finally {
                clearRequesting();
            }
        }
    }

    private void clearRequesting() {
        this.requesting = false;
    }

    /**
     * Puts the operator token together with the device IMSI and IMEI into a JSON object and passes
     * its text through CommonUtil.encrypt. If a put throws, the remaining fields are skipped and
     * the partial object is still encrypted.
     */
    private String buildTokenJson(Context context, String token) {
        JSONObject tokenObject = new JSONObject();
        try {
            tokenObject.put("accessToken", token);
            tokenObject.put("imsi", CommonUtil.getImsi(context));
            tokenObject.put("imei", CommonUtil.getImei(context));
        } catch (Exception e) {
        }
        return CommonUtil.encrypt(NBSJSONObjectInstrumentation.toString(tokenObject));
    }

    private void startTimeout(final TokenCallback callback) {
        // Captured locally so the task cancels the timer it was scheduled on, even if a later
        // request has replaced timeoutTimer.
        final Timer timer = new Timer();
        timeoutTimer = timer;
        // Reset here because an earlier request may have left it true.
        timedOut = false;
        timeoutTimer.schedule(timeoutTask = new TimerTask() {
            @Override
            public void run() {
                timedOut = true;
                timer.cancel();
                if (callback != null) {
                    // Calls the callback directly, because callbackFailure would drop the error
                    // now that timedOut is true.
                    callback.onError(-5, "请求超时");
                }
            }
        }, timeoutMillis);
    }

    /**
     * Cancels the whole timer so its pending task never fires. It leaves timedOut and timeoutTask
     * as they are.
     */
    private void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer.purge();
        }
    }

    /**
     * True only if the timer has not fired and this call is the one that cancels the
     * still-scheduled task. TimerTask.cancel returns false once the task has run or has already
     * been cancelled, so at most one racing caller wins. With no task yet, the result is false.
     */
    private boolean claimBeforeTimeout() {
        TimerTask task = timeoutTask;
        return !timedOut && task != null && task.cancel();
    }

    /**
     * Asks the URS pre-data endpoint about the number. Result 201 continues to requestToken
     * through a ReportingCallback. Any other result stops the timer and fails, using that result
     * code as the error code and the raw response body as the message.
     */
    private void requestPreCheck(final String appId,
                                 final String appKey,
                                 final String mobile, final TokenCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("packageName", appContext.getPackageName());
        params.put("envType", "1");
        HttpUtil.doUrsGetRequest(UrsConfig.PRE_DATA.getUrl(),appId,
                appKey,
                params,
                new HttpUtil.HttpCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // This path only checks timedOut and does not claim the task, so the
                        // timeout stays armed for the token step.
                        if (timedOut) {
                            return;
                        }
                        CommonUtil.log("result:%s", response);
                        int result = -1;
                        try {
                            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(response);
                            result = jsonObject.getInt("result");
                            if (result == 201) {
                                notifyError(200, "success");
                                OperatorInfo operatorInfo = new OperatorInfo(jsonObject);
                                // The network type is rebuilt from the flag set in getMobileToken,
                                // for stats only.
                                requestToken(operatorInfo, new ReportingCallback(appId, mobile, mobileDataAndWifi
                                        ? CommonUtil.NetworkType.MOBILE_DATA_AND_WIFI : CommonUtil.NetworkType.MOBILE_DATA_ONLY, callback));
                            } else {
                                cancelTimeout();
                                callbackFailure(callback, result, response,NO_CAUSE);
                            }
                        } catch (Exception e) {
                            // Reached by a parse failure, including a missing result, ot or url,
                            // or missing CMCC appKey/appId in OperatorInfo. It fails with -4 and
                            // appends the exception text.
                            cancelTimeout();
                            callbackFailure(callback, -4, "Get pre-data failed",e);
                        }
                    }

                    @Override
                    public void onError(int code, String error) {
                        CommonUtil.log("error:%s", error);
                        // Network failures pass the HTTP layer's code and text through unchanged.
                        cancelTimeout();
                        callbackFailure(callback, code, error,NO_CAUSE);
                    }
                },
                UrsConfig.checkKey
        );
        CommonUtil.log("Req urs pre-check..");
    }

    /**
     * Sits between the token step and GuardedCallback and times from construction, which happens
     * right after a successful pre-check. The UrsStats report is made in finally, after the
     * delegate, so it happens even if the delegate throws, and its elapsed time excludes the
     * pre-check.
     */
    class ReportingCallback implements TokenCallback {
        private String appId;
        private String phone;
        CommonUtil.NetworkType stage;
        private TokenCallback delegate;
        volatile long startTime;

        ReportingCallback(String appId, String phone, CommonUtil.NetworkType stage, TokenCallback callback) {
            this.appId = appId;
            this.phone = phone;
            this.stage = stage;
            this.startTime = System.currentTimeMillis();
            this.delegate = callback;
        }

        @Override
        public void onError(int code, String message) {
            try {
                delegate.onError(code, message);
            } finally {
                UrsStats.report(appId, phone, System.currentTimeMillis() - startTime, false, stage.code, code, "message:" + message);
            }
        }

        @Override
        public void onSuccess(String token) {
            try {
                delegate.onSuccess(token);
            } finally {
                UrsStats.report(appId, phone, System.currentTimeMillis() - startTime, true, stage.code, 200, "message:success");
            }
        }
    }

    /**
     * Parsed from the pre-check response: ot and url are required and token is optional. appKey
     * and appId are required only when ot is 2 (CMCC); ot 1 is CTCC.
     */
    class OperatorInfo {
        private int operatorType;
        private String url;
        private String token;
        private String cmKey;
        private String cmId;

        public OperatorInfo(JSONObject jsonObject) throws JSONException {
            operatorType = jsonObject.getInt("ot");
            url = jsonObject.getString("url");
            token = jsonObject.optString("token");
            if (operatorType == 2) {
                cmKey = jsonObject.getString("appKey");
                cmId = jsonObject.getString("appId");
            }
        }

        public boolean isCmcc() {
            return operatorType == 2;
        }

        public boolean isCtcc() {
            return operatorType == 1;
        }

        @Override
        public String toString() {
            return "\n OperatorType:" + operatorType +
                    "\n OperatorUrl:" + url +
                    "\n cmKey:" + cmKey +
                    "\n cmId:" + cmId;
        }
    }

    /**
     * Non-CMCC carriers fetch operatorInfo.url over HTTP, on the mobile network when Wi-Fi is also
     * up. CMCC goes through the SDK with the key and id from the pre-check.
     */
    private void requestToken(OperatorInfo operatorInfo, final TokenCallback callback) {
        CommonUtil.log("请求token:%s", operatorInfo.operatorType);
        notifyStage(StatusListener.Stage.GET_TOKEN);
        if (!operatorInfo.isCmcc()) {
            if (mobileDataAndWifi) {
                requestMobileNetToken(operatorInfo, callback);
            } else {
                HttpUtil.doGetRequest(operatorInfo.url, new OperatorTokenCallback(operatorInfo, callback));
            }
        } else {
            // Empty CMCC credentials fail with -3 before the SDK is called.
            if (TextUtils.isEmpty(operatorInfo.cmKey) || TextUtils.isEmpty(operatorInfo.cmId)) {
                cancelTimeout();
                callbackFailure(callback, -3, "移动key和id参数为空",NO_CAUSE);
                return;
            }
            cmccSdk.a(operatorInfo.cmId, operatorInfo.cmKey,
                    new com.cmic.sso.sdk.b.b() {
                        @Override
                        public void a(JSONObject jsonObject) {
                            // Drops the SDK result if the timer already fired or the task was
                            // already claimed.
                            if (!claimBeforeTimeout()) {
                                return;
                            }
                            cancelTimeout();
                            // Defaults to -4 and a fixed message when the SDK returns null, or a
                            // result with no token and no resultCode/resultDesc.
                            int result = -4;
                            String error = null;
                            if (jsonObject != null) {
                                String token = jsonObject.optString("token");
                                if (!TextUtils.isEmpty(token)) {
                                    callback.onSuccess(token);
                                    return;
                                }
                                result = jsonObject.optInt("resultCode",-4);
                                error = jsonObject.optString("resultDesc",null);
                            }
                            callbackFailure(callback, result, error == null ? "Get CMCC token failed" : error,NO_CAUSE);
                        }
                    });
        }
    }

    private void requestMobileNetToken(OperatorInfo info, TokenCallback callback) {
        HttpUtil.doGetRequestByMobileNet(appContext, info.url,
                new OperatorTokenCallback(info, callback), null);
    }

    /**
     * Once timedOut is set, failures are dropped here, leaving the timer's -5 as the reported
     * outcome. An empty message becomes a default text, and a throwable's toString() is appended
     * after a space, e.g. "Get pre-data failed" plus " " plus the exception text.
     */
    private void callbackFailure(TokenCallback callback, int code, String message, Throwable throwable) {
        if (callback != null && !timedOut) {
            message = TextUtils.isEmpty(message)?"执行异常":message;
            callback.onError(code,throwable!=null? (message+ " " + throwable.toString()):message);
        }
    }

    private void notifyStage(StatusListener.Stage stage) {
        if (statusListener != null) {
            statusListener.onStage(stage);
        }
    }

    private void notifyError(int code, String message) {
        if (statusListener != null) {
            statusListener.onError(code, message);
        }
    }

    /**
     * Handles the raw HTTP response of a non-CMCC token request and must claim the timeout before
     * acting. For CTCC (ot 1) the token is taken from data when result is 0. Any other ot is
     * treated as CUCC, whose whole response JSON is encrypted and passed on as the token, and
     * GuardedCallback then wraps it again.
     */
    @NBSInstrumented
    class OperatorTokenCallback implements HttpUtil.HttpCallback {
        private OperatorInfo operatorInfo;
        private TokenCallback callback;

        public OperatorTokenCallback(OperatorInfo operatorInfo, TokenCallback callback) {
            this.operatorInfo = operatorInfo;
            this.callback = callback;
        }

        @Override
        public void onError(int errorCode, String error) {
            if (!claimBeforeTimeout()) {
                return;
            }
            cancelTimeout();
            callbackFailure(callback, errorCode, error,NO_CAUSE);
        }

        @Override
        public void onSuccess(String res) {
            if (!claimBeforeTimeout()) {
                return;
            }
            cancelTimeout();
            CommonUtil.log("getOperatorToken onSuccess:" + res);
            if (operatorInfo.isCtcc()) {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(res);
                    int result = jsonObject.getInt("result");
                    if (result == 0) {
                        String token = jsonObject.getString("data");
                        callback.onSuccess(token);
                    } else {
                        callbackFailure(callback, result, "Get CTCC token failed",NO_CAUSE);
                    }
                } catch (JSONException e) {
                    callbackFailure(callback, -4, "Get CTCC token failed",e);
                }
            } else {
                try {
                    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(res);
                    int result = jsonObject.getInt("result");
                    if (result == 0) {
                        callback.onSuccess(CommonUtil.encrypt(NBSJSONObjectInstrumentation.toString(jsonObject)));
                    } else {
                        callbackFailure(callback, result, "Get CUCC token failed",NO_CAUSE);
                    }
                } catch (JSONException e) {
                    callbackFailure(callback, -4, "Get CUCC token failed",e);
                }
            }
        }
    }

    /**
     * Receives stage and result updates. Each Stage pairs a code key with a time key, e.g.
     * PRE_DATA with preCode and preTime.
     */
    public interface StatusListener {
        enum Stage {
            PRE_DATA("preCode", "preTime"),
            GET_TOKEN("getACCode", "getACTime"),
            EXCHANGE_TOKEN("CheckACCode", "CheckACTime");

            public String codeKey, timeKey;

            Stage(String codeKey, String timeKey) {
                this.codeKey = codeKey;
                this.timeKey = timeKey;
            }
        }

        void onError(int code, String message);

        void onStage(StatusListener.Stage stage);
    }
}
