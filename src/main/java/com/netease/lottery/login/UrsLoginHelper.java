/*
 * Drives every login route of the app through the URS SDK: account and password, SMS code, and
 * third-party OAuth via WeChat, QQ and Weibo. Each entry method marks the privacy agreement as
 * accepted and starts an SDK call with this object as the callback. onSuccess turns the SDK result
 * into a parameter map and a numeric login type, then loginToServer calls initUser, stores the
 * returned user and reports back through LoginCallback. onError maps SDK error codes to a message
 * and reports failure. The login type codes are 0 account, 1 WeChat, 2 QQ, 3 Weibo, 4 SMS
 * verification and 5 SMS code request.
 */
package com.netease.lottery.login;

import android.app.Activity;
import android.text.TextUtils;

import com.netease.loginapi.URSdk;
import com.netease.loginapi.expose.OauthToken;
import com.netease.loginapi.expose.URSAPI;
import com.netease.loginapi.expose.URSAPICallback;
import com.netease.loginapi.expose.vo.LoginOptions;
import com.netease.loginapi.expose.vo.URSCaptchaConfiguration;
import com.netease.lottery.R;
import com.netease.lottery.app.AppConstants;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.galaxy.GalaxyStats;
import com.netease.lottery.main.MainActivity;
import com.netease.lottery.manager.SwitchManager;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.manager.privacy.PrivacyStrategyManager;
import com.netease.lottery.model.ApiUserInit;
import com.netease.lottery.model.UserModel;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.PrefUtil;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.oauth.URSOauth;
import com.netease.oauth.expose.AuthConfig;
import com.netease.oauth.tencent.QQOauthAccessToken;
import com.netease.oauth.tencent.WechatAccessToken;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class UrsLoginHelper implements URSAPICallback {

    /**
     * Results are keyed by the login type code. A success with type 5 carries a null user and only
     * means the SMS code was sent.
     */
    public interface LoginCallback {

        void onLoginSuccess(int type, UserModel userModel);

        void onLoginFailure(int type, String msg);
    }

    private Activity activity;

    private LoginCallback loginCallback;

    private String activityName = "";

    private URSCaptchaConfiguration captchaConfiguration = null;

    public UrsLoginHelper(Activity activity, LoginCallback loginCallback) {
        this.activity = activity;
        this.loginCallback = loginCallback;
        // Built once per helper and reused by both account login and SMS code requests.
        this.captchaConfiguration = URSCaptchaConfiguration.createCaptchaConfigurationBuilder(new CaptchaConfiguration.a_2().a(10 * 1000L), this.activity);
    }

    /**
     * Only QQ is checked for an installed client before the SDK call. When QQ is missing, a toast
     * is shown and failure is reported with type 2, without contacting the SDK.
     */
    public void authorize(AuthConfig.AuthChannel channel) {
        if (activity instanceof LoginActivity) {
            activityName = LoginActivity.class.getName();
        }
        if (activity instanceof MainActivity) {
            activityName = MainActivity.class.getName();
        }
        if (channel == AuthConfig.AuthChannel.WEIXIN) {
            GalaxyStats.recordEvent("Login", "微信");
        } else if (channel == AuthConfig.AuthChannel.QQ) {
            GalaxyStats.recordEvent("Login", "QQ");
            if (!AppCommonUtil.isQqInstalled()) {
                ToastManager.showToast("未安装QQ");
                if (loginCallback != null) {
                    loginCallback.onLoginFailure(2, "未安装QQ");
                }
                return;
            }
        } else if (channel == AuthConfig.AuthChannel.SINAWEIBO) {
            GalaxyStats.recordEvent("Login", "微博");
        }
        PrivacyStrategyManager.INSTANCE.setPrivacyAgreed(true);
        // OAuth runs under the "accurate_app" product id, the same id that every URSdk call in
        // this class uses.
        URSOauth instance = URSOauth.obtain("accurate_app");
        instance.authorize(activity, channel, this);
    }

    public void loginByAccount(String account, String password) {
        GalaxyStats.recordEvent("Login", "通行证");
        PrivacyStrategyManager.INSTANCE.setPrivacyAgreed(true);
        // The result arrives in onSuccess or onError with ursApi LOGIN.
        URSdk.attach("accurate_app", this).requestURSLogin(account, password, captchaConfiguration);
    }

    public void verifySmsCode(String phoneNumber, String smsCode) {
        PrivacyStrategyManager.INSTANCE.setPrivacyAgreed(true);
        LoginOptions options = new LoginOptions(LoginOptions.AccountType.MOBILE);
        // Verification uses mobile-account options; a match arrives in onSuccess as
        // VERTIFY_SMS_CODE and logs the user in.
        URSdk.attach("accurate_app", this).vertifySmsCode(phoneNumber, smsCode, options);
    }

    public void requestSmsCode(String phoneNumber) {
        PrivacyStrategyManager.INSTANCE.setPrivacyAgreed(true);
        // This only sends the code; success is reported as type 5, with no server login.
        URSdk.attach("accurate_app", this).aquireSmsCode(phoneNumber, captchaConfiguration);
    }

    @Override
    public void onSuccess(URSAPI ursApi, Object data, Object obj) {
        int loginType = 0;
        HashMap<String, Object> params = new HashMap<>();
        params.put("avatar", "");
        params.put("nickname", URSdk.getConfig("accurate_app").getUserName());
        // "urs" is saved first; the SMS branch then overwrites it with the phone key.
        AppCommonUtil.saveLoginType("urs");
        switch (ursApi) {
            case LOGIN:
                loginType = 0;
                //邮箱登录成功
                AppCommonUtil.saveLoginInfo();
                break;
            case VERTIFY_SMS_CODE:
                loginType = 4;
                //短信登录成功
                AppCommonUtil.saveLoginType(AppCommonUtil.phoneKey);
                AppCommonUtil.saveLoginInfoWithToken();
                break;
            case AQUIRE_SMS_CODE:
                if (loginCallback != null) {
                    loginCallback.onLoginSuccess(5, null);
                }
                // Returns early because requesting a code is not a login: no map is sent to the
                // server and no login info is saved.
                return;
            case AUTH_SINA_WEIBO:
                //微博登录成功
                loginType = 3;
                // The OAuth result wraps the provider's token. For Weibo, the uid and token are
                // passed to the server together with the platform name.
                Oauth2AccessToken token = (Oauth2AccessToken) ((OauthToken) data).getOauthTokenObject();
                String uid = token.getUid();
                String accessToken = token.getToken();
                params.put("uid", uid);
                params.put("accessToken", accessToken);
                params.put("platform", "weibo");
                AppCommonUtil.saveLoginInfo();
                break;
            case AUTH_WX:
                //微信登录成功
                loginType = 1;
                // WeChat and QQ both send openid plus access token and differ only in the platform
                // value.
                WechatAccessToken weChat = (WechatAccessToken) ((OauthToken) data).getOauthTokenObject();
                String openId = weChat.openId;
                String wechatAccessToken = weChat.accessToken;
                params.put("openid", openId);
                params.put("accessToken", wechatAccessToken);
                params.put("platform", "wechat");
                AppCommonUtil.saveLoginInfo();
                break;
            case AUTH_QQ:
                //QQ登录成功
                loginType = 2;
                QQOauthAccessToken qqToken = (QQOauthAccessToken) ((OauthToken) data).getOauthTokenObject();
                String qqOpenId = qqToken.openId;
                String qqAccessToken = qqToken.accessToken;
                params.put("openid", qqOpenId);
                params.put("accessToken", qqAccessToken);
                params.put("platform", "qq");
                AppCommonUtil.saveLoginInfo();
                break;
            // Any other SDK API saves login info and goes to the server with type 0, carrying only
            // avatar and nickname.
            default:
                AppCommonUtil.saveLoginInfo();
                break;
        }
        loginToServer(params, loginType);
    }

    @Override
    public void onError(URSAPI ursApi, int processCode, int errorCode, String resultMessage, Object data, Object obj) {
        int loginType = 0;
        String message = "登录失败";
        switch (ursApi) {
            case LOGIN:
                loginType = 0;
                message = AppConstants.mLoginStatsMaps.get(errorCode);
                break;
            case VERTIFY_SMS_CODE:
                loginType = 4;
                message = AppConstants.mSmsListenerVertifyStatsMaps.get(errorCode);
                break;
            case AQUIRE_SMS_CODE:
                loginType = 5;
                message = AppConstants.mSmsListenerAcquireStatsMaps.get(errorCode);
                break;
            case AUTH_SINA_WEIBO:
                loginType = 3;
                // Code 502 here, -2 for WeChat and 302 for QQ are treated as the user cancelling,
                // and the cancel text is shown instead of the provider's message.
                if (errorCode == 502) {
                    ToastManager.showToast(R.string.user_cancel);
                } else {
                    ToastManager.showToast(data.toString());
                }
                break;
            case AUTH_WX:
                loginType = 1;
                if (errorCode == -2) {
                    ToastManager.showToast(R.string.user_cancel);
                } else if (errorCode == 400) {
                    ToastManager.showToast(R.string.WX_NOT_INSTALLED);
                } else {
                    ToastManager.showToast(data.toString());
                }
                break;
            case AUTH_QQ:
                loginType = 2;
                if (errorCode == 302) {
                    ToastManager.showToast(R.string.user_cancel);
                } else {
                    // For QQ errors other than cancel, message still holds the default "登录失败",
                    // because this branch does no lookup.
                    ToastManager.showToast(message);
                }
                break;
        }
        if (TextUtils.isEmpty(message)) {
            message = "登录失败";
        }
        if (loginCallback != null) {
            loginCallback.onLoginFailure(loginType, message);
        }
    }

    /**
     * Sends the collected map to initUser. A reply missing data or userDetail counts as a failure
     * with the given login type.
     */
    private void loginToServer(HashMap<String, Object> params, final int loginType) {
        com.netease.lottery.network.ApiClient.getService().initUser(params).enqueue(new ApiCallback<ApiUserInit>() {

            @Override
            public void onSuccess(ApiUserInit apiUserInit) {
                if (apiUserInit == null || apiUserInit.data == null || apiUserInit.data.userDetail == null) {
                    if (loginCallback != null) {
                        loginCallback.onLoginFailure(loginType, "登录失败");
                    }
                    return;
                }
                final UserModel userModel = apiUserInit.data.userDetail;
                // Login type and agreement are stored, the user is saved, analytics are
                // re-initialised and switches fetched again before the activity is checked, so all
                // of these happen even if the activity is gone.
                PrefUtil.putInt("login_type", loginType);
                PrefUtil.putBoolean("login_success_agree", true);
                // 保存用户信息
                AppCommonUtil.saveUser(userModel);
                GalaxyStats.initGalaxy(activity);
                //重新获取开关
                SwitchManager.fetchSwitches();
                if (!AppCommonUtil.isActivityDestroyed(activity)) {
                    // A user without a phone is sent to bind one, and the caller gets a failure
                    // with an empty message rather than a success; no LoginEvent is posted.
                    if (TextUtils.isEmpty(userModel.phone)) {
                        BindPhoneFragment.Companion.start(activity, null);
                        if (loginCallback != null) {
                            loginCallback.onLoginFailure(loginType, "");
                        }
                    } else {
                        //发送登录成功事件
                        LoginEvent event = new LoginEvent(true);
                        event.userModel = userModel;
                        // Success is broadcast on EventBus before the callback, so other screens
                        // learn of the login as well as the caller.
                        EventBus.getDefault().post(event);
                        if (loginCallback != null) {
                            loginCallback.onLoginSuccess(loginType, userModel);
                        }
                    }
                } else{
                    // With the activity destroyed, neither the binding screen nor the success
                    // callback is used; the logout decision is left to AppCommonUtil.
                    AppCommonUtil.logoutIfPhoneMissing();
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                //登陆失败
                AppCommonUtil.clearLoginData();
                URSdk.getConfig("accurate_app").clearLoginData();
                SwitchManager.fetchSwitches();
                if (loginCallback != null) {
                    loginCallback.onLoginFailure(loginType, errorMsg);
                }
            }

            @Override
            public void onErrorMessage(String msg) {

            }
        });
    }

}
