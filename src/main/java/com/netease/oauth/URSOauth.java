/*
 * Registers an OAuth capability with URSdk for one product, builds one authorizer per supplied
 * channel config, and routes third-party login through them. authorize throttles repeated calls
 * per channel, keeps the caller's callback under a soft reference and starts the authorizer. Each
 * authorizer later posts an AuthResult to mResultHandler on the main looper. The handler clears
 * that channel's throttle time and callback and, if the callback is still reachable, passes the
 * token to URSdk's exchangeOAuthToken. sTimes and sCurrentProduct are static, so they are shared
 * by every product's instance.
 */
package com.netease.oauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.SparseArray;

import com.netease.loginapi.URSdk;
import com.netease.loginapi.URSdkCapability;
import com.netease.loginapi.URSdkEnv;
import com.netease.loginapi.expose.MethodReserved;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.AuthAccessToken;
import com.netease.loginapi.util.Trace;
import com.netease.oauth.expose.AlipayAuthConfig;
import com.netease.oauth.expose.AuthConfig;
import com.netease.oauth.expose.Authorizer;
import com.netease.oauth.expose.QQAuthConfig;
import com.netease.oauth.expose.SinaWeiboAuthConfig;
import com.netease.oauth.expose.WXAuthConfig;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.concurrent.TimeUnit;

public class URSOauth implements URSdkCapability, MethodReserved, IAuth {

    /** 业务名称 */
    private static final String NAME = "urs-oauth";

    /**
     * Keyed by channel code; holds the elapsedRealtime at which the last authorization started,
     * and the entry is removed when that channel's result arrives.
     */
    private static final SparseArray<Long> sTimes = new SparseArray<Long>();
    /**
     * Overwritten with this product on every authorize call; the WeChat callback activity reads it
     * to find the instance.
     */
    public static String sCurrentProduct = "";

    /** 两次授权请求的最小间隔(毫秒). */
    private static long CONFIG_MIN_REQ_INTERVAL = TimeUnit.SECONDS.toMillis(3);

    /** 全局Context */
    private Context mAppContext;

    private final String product;

    /**
     * 初始化SDK，并通过{@link URSdk#setup(String, URSdkCapability...)}注册.
     *
     * @param product 注册的业务名
     * @param configs 目标配置
     */
    public static void setup(String product, AuthConfig... configs) {

        // The instance is registered before the configs are processed, because WXAuthorizer's
        // constructor looks it up through obtain(product) to get the context.
        URSOauth oauth = new URSOauth(product);

        URSdk.setup(product, oauth);

        // A later config with the same channel code replaces the earlier authorizer; an
        // unsupported channel throws and stops the remaining configs.
        for (AuthConfig cfg : configs) {
            oauth.support(cfg, product);
        }
    }

    /**
     * 设置两次调用三方授权的最小间隔, 超过它才会实际执行
     * @param minInterval 毫秒
     */
    public static void setMinCallInterval(long minInterval) {
        // Because the field is static, the new interval applies to every product on later
        // authorize calls.
        CONFIG_MIN_REQ_INTERVAL = minInterval;
    }

    private URSOauth(String product) {
        this.product = product;
    }

    /**
     * 获得指定业务注册的{@link IAuth}能力.
     *
     * @param product 注册的业务名
     * @return null 表示未注册或初始化
     */
    public static URSOauth obtain(String product) {
        return (URSOauth) URSdk.getCapability(product, NAME);
    }

    /**
     * 获取{@link Authorizer}.
     *
     * @param authChannel 目标授权通道
     * @return 如果不存在返回null
     */
    @SuppressWarnings("unchecked")
    public <T extends Authorizer> T getAuthorizer(AuthConfig.AuthChannel authChannel) {
        // The cast is unchecked, so asking for a type other than the registered authorizer's fails
        // with ClassCastException at the caller's assignment.
        return (T) mAuthroizers.get(authChannel.code);
    }

    /**
     * 获取{@link AuthConfig}.
     *
     * @param authChannel 目标授权通道
     * @return 如果不存在返回null
     */
    @SuppressWarnings("unchecked")
    public <T extends AuthConfig> T getAuthConfig(AuthConfig.AuthChannel authChannel) {
        Authorizer authorizer = getAuthorizer(authChannel);
        return authorizer == null ? null : (T) authorizer.getAuthConfig();
    }

    // 三方登录执行器,由外部支持
    private final SparseArray<Authorizer> mAuthroizers = new SparseArray<Authorizer>();

    /**
     * A soft reference lets the collector reclaim the callback under memory pressure while the
     * third-party flow runs; in that case the result is traced but not delivered.
     */
    private final class AuthCallbackRef extends SoftReference<URSAPICallback> {

        public AuthCallbackRef(URSAPICallback referent) {
            super(referent);
        }

        public AuthCallbackRef(URSAPICallback r, ReferenceQueue<? super URSAPICallback> q) {
            super(r, q);
        }
    }

    private final SparseArray<AuthCallbackRef> mAuthCallbacks = new SparseArray<AuthCallbackRef>();

    /**
     * Handles the messages the authorizers post: arg1 carries the channel code and obj carries the
     * AuthResult.
     */
    private Handler mResultHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            mUsingChannel = null;

            int authChannel = msg.arg1;
            AuthResult authRet = (AuthResult) msg.obj;
            // Removing the time lets the same channel be authorized again at once, without waiting
            // out the interval.
            sTimes.remove(authChannel);

            AuthCallbackRef ref = mAuthCallbacks.get(authChannel);
            // The callback entry is removed whether or not the referent survived, so each stored
            // callback is used at most once.
            URSAPICallback callback = ref != null ? ref.get() : null;
            mAuthCallbacks.remove(authChannel);

            Trace.p(URSOauth.class, "3rd auth done");

            if (callback != null) {
                AuthAccessToken token = authRet.getAuthAccessToken();
                URSdk.attach(product, callback).exchangeOAuthToken(authChannel, token);
            }

            return true;
        }
    });

    private AuthConfig.AuthChannel mUsingChannel;

    /**
     * 执行指定渠道三方授权.
     *
     * @param activity    源Activity
     * @param authChannel 授权渠道.
     * @param callback    授权回调
     * @param params      授权参数
     */
    @Override
    public void authorize(Activity activity, AuthConfig.AuthChannel authChannel, URSAPICallback callback, String... params) {
        sCurrentProduct = product;
        Authorizer authorizer = mAuthroizers.get(authChannel.code);
        if (authorizer == null) {
            throw new UnsupportedOperationException(authChannel + "未找到或未注册");
        }
        // A channel with no recorded time compares against 0. With the 3000 ms default, a second
        // call 1200 ms after the first is only traced and ignored, and the first call's callback
        // stays in place.
        if (SystemClock.elapsedRealtime() - sTimes.get(authChannel.code, 0L) > CONFIG_MIN_REQ_INTERVAL) {
            sTimes.put(authChannel.code, SystemClock.elapsedRealtime());
            // The callback is stored before the authorizer starts, so it is already in place if
            // the authorizer reports a failure during authorize itself, as QQ and WeChat can.
            mAuthCallbacks.put(authChannel.code, new AuthCallbackRef(callback));
            authorizer.authorize(activity, params);
            mUsingChannel = authChannel;
        } else {
            Trace.p(URSOauth.class, "Auth too offen");
        }
    }

    /**
     * With a current channel, only that channel's authorizer gets the result. Without one, every
     * authorizer gets it and each filters by its own request codes. The channel is cleared
     * afterwards either way.
     */
    @Override
    @Deprecated
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 本方法仅为兼容性保留, 不建议使用
        if (mUsingChannel != null) {
            Trace.p(URSOauth.class, "On %s auth activity result", mUsingChannel);
            onActivityResult(mUsingChannel, requestCode, resultCode, data);
        } else {
            int num = mAuthroizers.size();
            for (int i = 0; i < num; i++) {
                mAuthroizers.valueAt(i).onActivityResult(requestCode, resultCode, data);
            }
        }
        mUsingChannel = null;
    }

    /**
     * 处理授权Activity的结果回调.
     *
     * @param authChannel  授权渠道
     * @param requestCode  请求码
     * @param resultCode   返回码
     * @param data         带回的数据
     */
    @Override
    public void onActivityResult(AuthConfig.AuthChannel authChannel, int requestCode, int resultCode, Intent data) {
        Authorizer authorizer = mAuthroizers.get(authChannel.code);
        if (authorizer != null) {
            authorizer.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 注销当前登录状态.
     */
    @Override
    public void logout() {
        int num = mAuthroizers.size();
        for (int i = 0; i < num; i++) {
            Authorizer authorizer = mAuthroizers.valueAt(i);
            if (authorizer != null) {
                authorizer.logout();
            }
        }
    }

    /**
     * 注销当前登录状态.
     *
     * @param authChannel 授权渠道
     */
    @Override
    public void logout(AuthConfig.AuthChannel authChannel) {
        Authorizer authorizer = mAuthroizers.get(authChannel.code);
        if (authorizer != null) {
            authorizer.logout();
        }
    }

    /**
     * 保存全局Context.
     *
     * @param urSdkEnv 全局环境
     */
    @Override
    public void setup(URSdkEnv urSdkEnv) {
        mAppContext = urSdkEnv.getContext();
    }

    /**
     * 释放所有的授权执行器.
     *
     * @throws URSCapabilityException 释放失败
     */
    @Override
    public void release() throws URSCapabilityException {
        // Pending messages with this what value are removed before the authorizers are released.
        mResultHandler.removeMessages(0xff);
        int num = mAuthroizers.size();
        for (int i = 0; i < num; i++) {
            mAuthroizers.valueAt(i).release();
        }
        // After clearing, authorize throws UnsupportedOperationException for every channel on this
        // instance.
        mAuthroizers.clear();
    }

    @Override
    public Object get() {
        return this;
    }

    /**
     * 业务名
     *
     * @return 业务名
     */
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * 最小依赖的SDK版本.
     *
     * @return 版本号
     */
    @Override
    public String requiredMinSdkVersion() {
        return "2.1.7";
    }

    /**
     * 依赖的权限.
     *
     * @return 返回所有依赖的权限
     */
    @Override
    public String[] requirePermissions() {
        return new String[0];
    }

    /**
     * 获取Context.
     *
     * @return Context
     */
    public Context getContext() {
        return mAppContext;
    }

    /**
     * QQ and QQ_UNIONID share QQAuthorizer, and ALIPAY and ALIPAY_V2 share AlipayAuthorizer; the
     * key is the config's own channel code, so both variants can be registered side by side.
     */
    private URSOauth support(AuthConfig config, String product) {
        Authorizer authorizer;
        switch (config.getAuthChannel()) {
            case QQ_UNIONID:
            case QQ:
                authorizer = new QQAuthorizer(product, (QQAuthConfig) config, mResultHandler);
                break;
            case ALIPAY_V2:
            case ALIPAY:
                authorizer = new AlipayAuthorizer((AlipayAuthConfig) config, mResultHandler);
                break;
            case WEIXIN:
                authorizer = new WXAuthorizer(product, (WXAuthConfig) config, mResultHandler);
                break;
            case SINAWEIBO:
                authorizer = new SineWBAuthorizer(product, (SinaWeiboAuthConfig) config, mResultHandler);
                break;
            default:
                throw new UnsupportedOperationException("暂不支持该三方授权");
        }
        ((AbstractAuthorizer)authorizer).setProduct(product);
        mAuthroizers.put(config.getAuthChannel().code, authorizer);
        return this;
    }
}
