/*
 * Runs the login screen, which starts in phone mode. It offers an account-and-password mode (type
 * 1), a phone-and-SMS-code mode (type 2) and three third-party login buttons. onCreate binds the
 * views, and initView attaches text watchers and click listeners. onClick checks the agreement box
 * and the input, shows a loading dialog and hands the request to UrsLoginHelper. The helper
 * answers through loginCallback, which starts the 60-second code countdown, shows an error under
 * the active form or closes the screen. onDestroy stops the countdown and posts a null LoginEvent
 * when no user is logged in.
 */
package com.netease.lottery.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.lottery.R;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseActivity;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.LinkInfo;
import com.netease.lottery.event.BindPhoneNumEvent;
import com.netease.lottery.event.LoginEvent;
import com.netease.lottery.hotfix.CheckHotFixManager;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.UserModel;
import com.netease.lottery.util.AnimationUtil;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.DialogUtil;
import com.netease.lottery.util.LogUtil;
import com.netease.lottery.util.NetworkUtil;
import com.netease.lottery.util.PrefUtil;
import com.netease.lottery.util.SystemUtil;
import com.netease.lottery.widget.LoadingDialog;
import com.netease.oauth.URSOauth;
import com.netease.oauth.expose.AuthConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @desc 登录Activity
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These widget fields are package-visible because LoginActivity$$ViewBinder assigns them
     * during ButterKnife.bind in onCreate. They are null before that call, and the binder's unbind
     * sets them back to null.
     */
    Button loginBtn;
    ImageView weixinLogin;
    ImageView weiboLogin;
    ImageView qqLogin;
    ImageView clearView;//邮箱登录
    ImageView phoneNumClearView;//手机号登录
    AutoCompleteTextView idView;
    EditText pwView;
    LinearLayout phoneNumLoginLayout; //手机号登录界面
    LinearLayout emailLoginLayout; //邮箱登录界面
    TextView reg;
    CheckBox isAgree;
    TextView isAgreeClause;
    TextView forgetPsd;
    ImageView mBackView;
    TextView switchPhoneNumLoginTypeTV;
    TextView switchEmailLoginTypeTV;
    RelativeLayout loginTypeSwitchLayout;
    FrameLayout phoneLoginNameLayout;
    FrameLayout emailLoginNameLayout;
    RelativeLayout phoneLoginPasswordLayout;
    RelativeLayout emailLoginPasswordLayout;
    TextView countdownTV;//手机号登录获取验证码
    AutoCompleteTextView phoneNumET;
    EditText phonePWET;
    TextView emailPasswordErrorTV;
    TextView phoneNumPasswordErrorTv;
    ImageView lookPasswordImg;
    TextView privacyText_entrance;

    /**
     * Performs every network step: account login, SMS code request and check, and third-party
     * authorization. It is created in initView with loginCallback and set to null in onDestroy.
     */
    private UrsLoginHelper loginPresenter;
    // 登陆界面的类型：1：邮箱类型  2：手机号码类型
    private int loginType = 2;
    private String defaultEmail = "tester@mail.example";
    private String defaultPwd = "PASSWORD_PLACEHOLDER";
    private LoadingDialog loadingDialog;
    /**
     * Filled in by checkAgreement, checkEmailInput, checkPhoneInput and the code-button handler.
     * Callers toast it only right after a check fails or the message is set, so an old value is
     * never shown on its own.
     */
    private String errorTip = "";
    /**
     * Tracks the eye toggle for the email password field only; the phone code field is never
     * switched.
     */
    private boolean passwordVisible = false;//密码是否可见
    /**
     * Created with the activity and used only for countdown ticks, so onDestroy can cancel them
     * with removeCallbacks.
     */
    private Handler handler = new Handler();
    /**
     * Seconds left on the code countdown. A successful code request sets it to 60, and zero or
     * less means no countdown is running, which switchLoginType checks before resetting the label.
     */
    private int countdownSeconds;//验证码倒计时时间
    private UrsLoginEmailAdapter emailAdapter;
    /**
     * Same object as this, stored in onCreate for the web-page launchers and the hot-fix check.
     */
    private Context context;
    /**
     * Each run first decrements, then shows the value, and reschedules itself one second later
     * while the value is positive. Started at 60 with no delay, the first run shows 59s and the
     * next shows 58s a second later. The run that reaches 0 restyles the label, sets the retry
     * text and enables it, without rescheduling.
     */
    Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Ends the chain once the views are unbound or the handler is gone, since
                // returning skips the next post.
                if (countdownTV == null || handler == null) {
                    return;
                }
                countdownSeconds--;
                if (countdownSeconds > 0) {
                    countdownTV.setText(countdownSeconds + "s");
                    handler.postDelayed(this, 1000);
                } else {
                    countdownTV.setBackgroundResource(R.drawable.shape_forget_psd_backgroud);
                    countdownTV.setTextColor(Color.rgb(0xe5, 0xe5, 0xe5));
                    countdownTV.setText("重新获取");
                    countdownTV.setEnabled(true);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    };

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start the screen from a Context that is not an Activity,
     * such as an application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same launch as start, with the LinkInfo attached to the intent as the LINK_INFO extra.
     */
    public static void startWithLink(Context context, LinkInfo linkInfo) {
        Intent intent = new Intent();
        intent.putExtra("LINK_INFO", linkInfo);
        intent.setClass(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void setPageName() {
        super.setPageName();
        getPageInfo()._pt = "登录页";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Registration comes first so bindPhoneNumEvent can receive events for the activity's
        // whole lifetime; onDestroy unregisters.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the binder looks the fields up in the inflated
        // layout. initView then relies on every field being set.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * 更新清除内容按钮
     */
    private void updateClearButton(int type) {
        // Type 1 checks the account field and its clear icon, and type 2 the phone field and its
        // icon; any other value changes nothing. The icon shows only while its field has text.
        if (type == 1) {
            if (idView.getText().length() > 0) {
                clearView.setVisibility(View.VISIBLE);
            } else {
                clearView.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            if (phoneNumET.getText().length() > 0) {
                phoneNumClearView.setVisibility(View.VISIBLE);
            } else {
                phoneNumClearView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更新按钮状态
     */
    private void updateLoginButton(int type) {
        // Both lengths start at 0, so a type other than 1 or 2 leaves the button disabled.
        int accountLength = 0;
        int passwordLength = 0;
        if (type == 1) {
            accountLength = idView.getText().length();
            passwordLength = pwView.getText().length();
        } else if (type == 2) {
            accountLength = phoneNumET.getText().length();
            passwordLength = phonePWET.getText().length();
        }

        // Enabled only when both fields of the chosen mode hold at least one character; for
        // example, account "a" with an empty password disables it. Spaces count here, so blank
        // input is caught after the tap by the trimmed checks in checkEmailInput and
        // checkPhoneInput.
        if (accountLength > 0 && passwordLength > 0) {
            loginBtn.setBackgroundResource(R.drawable.shape_reg_login_backgroud);
            loginBtn.setTextColor(getResources().getColor(R.color.main_text_color));
            loginBtn.setEnabled(true);
        } else {
            loginBtn.setBackgroundResource(R.drawable.shape_red_not_login_backgroud);
            loginBtn.setTextColor(0xffb4b4b4);
            loginBtn.setEnabled(false);
        }
    }

    /**
     * 切换登录界面。现在有两种登录界面：手机号登录界面，邮箱登录界面
     */
    private void switchLoginLayout(int loginType) {
        // Switches modes at once, without the fade that switchLoginType uses; initView calls it.
        // Each view gets both a visibility and an alpha, so an alpha left from an earlier fade
        // cannot keep a shown view transparent.
        if (loginType == 1) {
            //显示登录界面：邮箱登录界面
            emailLoginLayout.setVisibility(View.VISIBLE);
            switchPhoneNumLoginTypeTV.setVisibility(View.VISIBLE);

            emailLoginLayout.setAlpha(1.0f);
            switchPhoneNumLoginTypeTV.setAlpha(1.0f);

            //隐藏“手机号登录界面”
            phoneNumLoginLayout.setVisibility(View.GONE);
            switchEmailLoginTypeTV.setVisibility(View.GONE);

            phoneNumLoginLayout.setAlpha(0.0f);
            switchEmailLoginTypeTV.setAlpha(0.0f);

            // The hidden views also go through AnimationUtil.translateY, as the delayed steps in
            // switchLoginType do for the views they hide.
            AnimationUtil.translateY(phoneNumLoginLayout, 0, 50);
            AnimationUtil.translateY(switchEmailLoginTypeTV, 0, 50);
        } else if (loginType == 2) {
            //显示登录界面：手机号登录界面
            phoneNumLoginLayout.setVisibility(View.VISIBLE);
            switchEmailLoginTypeTV.setVisibility(View.VISIBLE);

            phoneNumLoginLayout.setAlpha(1.0f);
            switchEmailLoginTypeTV.setAlpha(1.0f);


            //隐藏“邮箱登录界面”
            emailLoginLayout.setVisibility(View.GONE);
            switchPhoneNumLoginTypeTV.setVisibility(View.GONE);

            emailLoginLayout.setAlpha(0.0f);
            switchPhoneNumLoginTypeTV.setAlpha(0.0f);

            AnimationUtil.translateY(emailLoginLayout, 0, 50);
            AnimationUtil.translateY(switchPhoneNumLoginTypeTV, 0, 50);
        }
    }

    /**
     * <事件>
     * 切换登陆类型，手机号登陆和邮箱登录切换
     *
     * @param loginType 当前登录类型
     * @resule:显示手机号登陆界面，若当前登录类型为2(手机号)，显示邮箱登陆界面
     * ，若当前登录类型为1(邮箱)，显示手机号登陆界面
     */
    private void switchLoginType(int loginType) {
        // Fade length in milliseconds. The delayed cleanup below waits the same time, so hiding
        // the old form and re-enabling the switch happen when the fade ends.
        int duration = 500;
        //当前登录类型是邮箱
        if (loginType == 1) {
            // The parameter is the mode being left. The field is flipped before the button and
            // clear-icon updates so that they read the mode being entered.
            this.loginType = 2;//切换到手机登录类型

            updateLoginButton(this.loginType);
            updateClearButton(this.loginType);

            //限制切换，防止连点时的异常
            loginTypeSwitchLayout.setEnabled(false);


            //显示手机号登录界面
            phoneNumLoginLayout.setVisibility(View.VISIBLE);
            // The incoming form is made visible at alpha 0 so that swapViews can fade it in while
            // the outgoing form fades out.
            phoneNumLoginLayout.setAlpha(0.0f);
            AnimationUtil.swapViews(emailLoginLayout, phoneNumLoginLayout);

            //切换“切换登录类型”文字
            switchEmailLoginTypeTV.setVisibility(View.VISIBLE);
            switchEmailLoginTypeTV.setAlpha(0.0f);
            AnimationUtil.swapViews(switchPhoneNumLoginTypeTV, switchEmailLoginTypeTV);

            //500ms后，渐变效果已经完成，可以隐藏邮箱登录界面。并取消限制。
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Posted on a new Handler rather than the countdown handler, so removing
                    // countdownRunnable in onDestroy does not cancel this step.
                    emailLoginLayout.setVisibility(View.GONE);
                    switchPhoneNumLoginTypeTV.setVisibility(View.GONE);
                    // Both error labels are hidden, so an error from the mode just left does not
                    // reappear when the user comes back to it.
                    emailPasswordErrorTV.setVisibility(View.GONE);
                    phoneNumPasswordErrorTv.setVisibility(View.GONE);
                    // Entering phone mode puts the code button back to its initial text and makes
                    // it clickable, unless a countdown is still running.
                    if (countdownSeconds <= 0) {
                        countdownTV.setText("获取验证码");
                        countdownTV.setEnabled(true);
                    }
                    AnimationUtil.translateY(emailLoginLayout, -50, 0, 50);
                    AnimationUtil.translateY(switchPhoneNumLoginTypeTV, -50, 0, 50);

                    // Switching is re-enabled only now, so a second tap during the fade cannot
                    // start another swap on views that are still animating.
                    loginTypeSwitchLayout.setEnabled(true);
                }
            }, duration);
        }
        //当前登录类型是手机号
        else {
            // Any current type other than 1 lands here and switches to email mode. Unlike the
            // other branch, this one leaves the countdown label alone.
            this.loginType = 1;

            updateLoginButton(this.loginType);
            updateClearButton(this.loginType);

            loginTypeSwitchLayout.setEnabled(false);

            //显示邮箱登录界面
            emailLoginLayout.setVisibility(View.VISIBLE);
            emailLoginLayout.setAlpha(0.0f);
            AnimationUtil.swapViews(phoneNumLoginLayout, emailLoginLayout);

            //切换“切换登录类型”文字
            switchPhoneNumLoginTypeTV.setVisibility(View.VISIBLE);
            switchPhoneNumLoginTypeTV.setAlpha(0.0f);
            AnimationUtil.swapViews(switchEmailLoginTypeTV, switchPhoneNumLoginTypeTV);

            //500ms后，渐变效果已经完成，可以隐藏手机登录界面。并取消限制。
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    phoneNumLoginLayout.setVisibility(View.GONE);
                    switchEmailLoginTypeTV.setVisibility(View.GONE);
                    emailPasswordErrorTV.setVisibility(View.GONE);
                    phoneNumPasswordErrorTv.setVisibility(View.GONE);
                    AnimationUtil.translateY(phoneNumLoginLayout, -50, 0, 50);
                    AnimationUtil.translateY(switchEmailLoginTypeTV, -50, 0, 50);
                    loginTypeSwitchLayout.setEnabled(true);
                }
            }, duration);

        }

    }

    private void initView() {
        // 手机号登录界面，默认不显示账户密码
        loginType = 2;
        // Button, clear icon and layout are set for phone mode before any listener is attached, so
        // the starting state does not depend on a text change.
        updateLoginButton(loginType);
        updateClearButton(loginType);
        switchLoginLayout(loginType);
        // The agreement box starts from the stored login_success_agree preference and defaults to
        // unchecked.
        isAgree.setChecked(PrefUtil.getBoolean("login_success_agree", false));

        // The helper gets this activity and loginCallback; every result from it comes back through
        // that callback.
        loginPresenter = new UrsLoginHelper(this, loginCallback);

        // Every click is handled by onClick, which dispatches on the view id.
        clearView.setOnClickListener(this);
        phoneNumClearView.setOnClickListener(this);
        mBackView.setOnClickListener(this);
        weixinLogin.setOnClickListener(this);
        weiboLogin.setOnClickListener(this);
        qqLogin.setOnClickListener(this);
        loginBtn.setOnClickListener(this);
        reg.setOnClickListener(this);
        isAgreeClause.setOnClickListener(this);
        forgetPsd.setOnClickListener(this);
        lookPasswordImg.setOnClickListener(this);
        loginTypeSwitchLayout.setOnClickListener(this);
        countdownTV.setOnClickListener(this);
        privacyText_entrance.setOnClickListener(this);

        // Typing in the account field hides the email error label, shows or hides the clear icon,
        // and rechecks the login button against the current loginType.
        idView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                idView.getText().length();
                emailPasswordErrorTV.setVisibility(View.GONE);
                if (s.length() > 0) {
                    clearView.setVisibility(View.VISIBLE);
                } else {
                    clearView.setVisibility(View.GONE);
                }

                updateLoginButton(loginType);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The suggestion list opens a fixed dimension-resource offset below the field, and
        // emailAdapter supplies its entries.
        idView.setDropDownVerticalOffset(getResources().getDimensionPixelOffset(R.dimen.ds9));
        emailAdapter = new UrsLoginEmailAdapter(this);
        idView.setAdapter(emailAdapter);
        // Edits to the password field recheck the button and hide the email error label.
        pwView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton(loginType);
                emailPasswordErrorTV.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Edits to the phone field recheck the button, hide the phone error label and toggle the
        // clear icon.
        phoneNumET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton(loginType);
                phoneNumPasswordErrorTv.setVisibility(View.GONE);

                if (s.length() > 0) {
                    phoneNumClearView.setVisibility(View.VISIBLE);
                } else {
                    phoneNumClearView.setVisibility(View.GONE);
                }

                // Exactly 11 characters gives the code button its active colors, and any other
                // length, such as 10 or 12, gives the muted ones. Only the style changes: the
                // button stays clickable either way, and its handler checks only that the number
                // is not blank.
                if (s.length() == 11) {
                    countdownTV.setTextColor(Color.rgb(0x66, 0x66, 0x66));
                    countdownTV.setBackgroundResource(R.drawable.shape_forget_psd_enable_backgroud);
                } else {
                    countdownTV.setTextColor(Color.rgb(0xbb, 0xbb, 0xbb));
                    countdownTV.setBackgroundResource(R.drawable.shape_forget_psd_backgroud);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phonePWET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateLoginButton(loginType);
                phoneNumPasswordErrorTv.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //检查热修复
        CheckHotFixManager.getInstance().checkHotFix(context);
    }

    /**
     * <事件>
     * 通过邮箱登录
     * 点击登陆按钮
     */
    private void loginByEmail() {
        // When the check fails, the toast shows the message that checkEmailInput stored and
        // nothing else changes.
        if (!checkEmailInput()) {
            ToastManager.showToast(errorTip);
            return;
        }

        // The button is disabled and the loading dialog shown before the request starts.
        // onLoginFailure undoes both, and on success the dialog is dismissed and the screen
        // usually closes.
        loginBtn.setEnabled(false);
        showLoading(true);

        // 隐藏输入法
        SystemUtil.hideSoftInput(this, idView);
        //调用URS登录api
        loginPresenter.loginByAccount(idView.getText().toString(), pwView.getText().toString());
    }

    /**
     * <事件>
     * 通过手机号登录
     * 点击登陆按钮
     */
    private void loginByPhone() {
        if (!checkPhoneInput()) {
            ToastManager.showToast(errorTip);
            return;
        }

        // Same sequence as loginByEmail, except that the phone number and the entered code go to
        // verifySmsCode.
        loginBtn.setEnabled(false);
        showLoading(true);

        // 隐藏输入法
        SystemUtil.hideSoftInput(this, phoneNumET);
        //调用手机号登录login api
        loginPresenter.verifySmsCode(phoneNumET.getText().toString(), phonePWET.getText().toString());
    }

    /**
     * Gate used directly by the three third-party buttons and the code button; the two form checks
     * repeat the same test first.
     */
    private boolean checkAgreement() {
        if (!isAgree.isChecked()) {
            errorTip = "请先阅读并同意服务和隐私条款";
            return false;
        }
        return true;
    }

    /**
     * 检查邮箱登录的账号密码输入是否合法
     */
    private boolean checkEmailInput() {
        // Checks run in the order agreement, account, password, and the first failure sets
        // errorTip. Fields are trimmed only for this test, so "  " counts as empty, while
        // loginByEmail sends the untrimmed text.
        if (!isAgree.isChecked()) {
            errorTip = "请先阅读并同意服务和隐私条款";
            return false;
        }

        if (TextUtils.isEmpty(idView.getText().toString().trim())) {
            errorTip = "账号不能为空";
            return false;
        }

        if (TextUtils.isEmpty(pwView.getText().toString().trim())) {
            errorTip = "密码不能为空";
            return false;
        }

        return true;

    }

    /**
     * 检查手机号的账号密码输入是否合法
     */
    private boolean checkPhoneInput() {
        if (!isAgree.isChecked()) {
            errorTip = "请先阅读并同意服务和隐私条款";
            return false;
        }

        // The phone number only has to be non-blank here; its length is not checked.
        if (TextUtils.isEmpty(phoneNumET.getText().toString().trim())) {
            errorTip = "手机号不能为空";
            return false;
        }

        // The code must have at least 4 characters after trimming. For example, "12 " trims to
        // "12", length 2, and fails, while "1234" passes.
        if (TextUtils.isEmpty(phonePWET.getText().toString().trim())
                || phonePWET.getText().toString().trim().length() < 4) {
            errorTip = "验证码格式不正确";
            return false;
        }

        return true;

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.log("LoginActivity", "onActivityResult: " + requestCode + "resultCode--" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the "accurate_app" OAuth instance so third-party authorizations
        // started by authorize can complete.
        URSOauth.obtain("accurate_app").onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.login:
                // Both error labels are cleared first, so a stale error disappears even when the
                // network check below ends the tap.
                phoneNumPasswordErrorTv.setVisibility(View.GONE);
                emailPasswordErrorTV.setVisibility(View.GONE);
                // Without a network the tap ends with a toast, and neither the button nor the
                // loading state is touched.
                if (!NetworkUtil.isNetworkAvailable(this)) {
                    ToastManager.showToast(R.string.default_network_error);
                    break;
                }

                // The shared loginType field picks the form; any value other than 1 takes the
                // phone path.
                if (loginType == 1) {
                    loginByEmail();
                } else {
                    loginByPhone();
                }
                break;
            case R.id.login_weixin:
                // Each third-party button needs the agreement box checked. Returning here ends
                // onClick just as break would.
                if (!checkAgreement()) {
                    ToastManager.showToast(errorTip);
                    return;
                }

                // The loading dialog stays up until loginCallback reports success or failure for
                // the authorization.
                showLoading(true);
                loginPresenter.authorize(AuthConfig.AuthChannel.WEIXIN);
                break;
            case R.id.login_weibo:
                if (!checkAgreement()) {
                    ToastManager.showToast(errorTip);
                    return;
                }

                showLoading(true);
                loginPresenter.authorize(AuthConfig.AuthChannel.SINAWEIBO);
                break;
            case R.id.login_qq:
                if (!checkAgreement()) {
                    ToastManager.showToast(errorTip);
                    return;
                }

                showLoading(true);
                loginPresenter.authorize(AuthConfig.AuthChannel.QQ);
                break;
            case R.id.clear:
                // Setting empty text fires the account TextWatcher, which hides the clear icon and
                // disables the login button; focus is then taken off the field.
                idView.setText("");
                idView.setFocusable(true);
                idView.setFocusableInTouchMode(true);
                idView.clearFocus();
                break;
            case R.id.phoneNum_clear:
                phoneNumET.setText("");
                phoneNumET.setFocusable(true);
                phoneNumET.setFocusableInTouchMode(true);
                phoneNumET.clearFocus();
                break;
            case R.id.is_agree_clause:
                BaseBridgeWebFragment.startWebFragment(context
                        , "精准比分服务条款"
                        , ApiUrls.webBaseUrl + "vuehtml/laaa");
                break;
            case R.id.tv_forget_psd:
                BaseBridgeWebFragment.startWebFragment(this, "忘记密码", "http://reg.passport.example/reg/reg_mob2_retake_pw.jsp");
                break;
            case R.id.tv_reg:
                BaseBridgeWebFragment.startWebFragment(this, "快速注册", "http://reg.passport.example/reg/reg_mob2.jsp?product=newsclient");
                break;
            case R.id.look_password:
                // Switches the email password field between plain and masked text and sets the
                // icon to match the new state.
                passwordVisible = !passwordVisible;
                if (passwordVisible) {
                    pwView.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    lookPasswordImg.setImageResource(R.mipmap.look);

                } else {
                    // 隐藏密码
                    pwView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    lookPasswordImg.setImageResource(R.mipmap.not_look);

                }
                break;
            // Passes the current mode, which switchLoginType flips. Taps are not delivered while
            // switchLoginType keeps the row disabled during the fade.
            case R.id.switch_login_type_layout:
                //切换登录界面
                switchLoginType(loginType);
                break;

            case R.id.countdown_tv:
                // A code request needs the agreement and a non-blank phone number. The label is
                // not disabled here; it is disabled only when onLoginSuccess reports type 5 and
                // starts the countdown.
                if (!checkAgreement()) {
                    ToastManager.showToast(errorTip);
                    return;
                }
                if (TextUtils.isEmpty(phoneNumET.getText().toString().trim())) {
                    errorTip = "手机号不能为空";
                    ToastManager.showToast(errorTip);
                    return;
                } else {
                    loginPresenter.requestSmsCode(phoneNumET.getText().toString());
                }
                break;
            case R.id.privacyText_entrance:
                BaseBridgeWebFragment.startWebFragment(context
                        , "精准比分隐私政策"
                        , ApiUrls.webBaseUrl + "vuehtml/pp");
                break;
            default:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving without a logged-in user posts a LoginEvent with null, so subscribers learn that
        // this screen closed without a login.
        if (!AppCommonUtil.isLoggedIn()) {
            EventBus.getDefault().post(new LoginEvent(null));
        }
        if (loginPresenter != null) {
            loginPresenter = null;
        }
        // Stops pending countdown ticks so none run after the activity is gone.
        handler.removeCallbacks(countdownRunnable);
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * <事件>
     * 绑定手机号
     */
    @Subscribe
    public void bindPhoneNumEvent(BindPhoneNumEvent bindPhoneNumEvent) {
        // Any BindPhoneNumEvent closes the screen unless the activity is already destroyed.
        if (AppCommonUtil.isActivityDestroyed(this)) {
            return;
        }
        finish();


    }

    /**
     * 显示加载动画
     */
    public void showLoading(boolean show) {
        // Any dialog already showing is dismissed first, so calling showLoading(true) twice leaves
        // one dialog and showLoading(false) only dismisses.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        if (show) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
        }
    }

    /**
     * Receives the results of UrsLoginHelper. Its loginType parameter is the type the helper
     * reports; it hides the activity field of the same name, which is reached as
     * LoginActivity.this.loginType.
     */
    private UrsLoginHelper.LoginCallback loginCallback = new UrsLoginHelper.LoginCallback() {
        @Override
        public void onLoginFailure(int loginType, String errorMsg) {
            // Results that arrive after the activity is destroyed are dropped, so no views or
            // dialogs of a finished screen are touched.
            if (AppCommonUtil.isActivityDestroyed(LoginActivity.this)) {
                return;
            }
            // Re-enables the button that loginByEmail or loginByPhone disabled and removes the
            // loading dialog.
            loginBtn.setEnabled(true);
            showLoading(false);

            // The label is chosen by the screen's current mode, not by the reported type. Only a
            // non-empty message is shown, and the label is moved through the offsets 0, -50, 50,
            // -30, 30, 0.
            if (LoginActivity.this.loginType == 1) {
                if (!TextUtils.isEmpty(errorMsg)) {
                    emailPasswordErrorTV.setText(errorMsg);
                    emailPasswordErrorTV.setVisibility(View.VISIBLE);
                    AnimationUtil.translateX(emailPasswordErrorTV, 0, -50, 50, -30, 30, 0);
                }
            } else {
                if (!TextUtils.isEmpty(errorMsg)) {
                    phoneNumPasswordErrorTv.setText(errorMsg);
                    phoneNumPasswordErrorTv.setVisibility(View.VISIBLE);
                    AnimationUtil.translateX(phoneNumPasswordErrorTv, 0, -50, 50, -30, 30, 0);
                }
            }
            // A failure reported as type 5 resets the code label to its initial text and makes it
            // clickable again.
            if (loginType == 5) {
                if (countdownTV != null) {
                    countdownTV.setText("获取验证码");
                    countdownTV.setEnabled(true);
                }
            }
        }

        @Override
        public void onLoginSuccess(int loginType, UserModel userModel) {
            if (AppCommonUtil.isActivityDestroyed(LoginActivity.this)) {
                return;
            }
            showLoading(false);
            // Type 5 keeps the screen open and starts the countdown. The label is disabled and
            // restyled, the count is set to 60, and countdownRunnable is posted with no delay, so
            // the first tick shows 59s at once.
            if (loginType == 5) {
                if (countdownTV != null) {
                    countdownTV.setEnabled(false);
                }

                countdownSeconds = 60;
                if (handler != null) {
                    handler.postDelayed(countdownRunnable, 0);
                    countdownTV.setBackgroundResource(R.drawable.shape_forget_psd_red_backgroud);
                    countdownTV.setTextColor(getResources().getColor(R.color.main_color));
                }
            } else if (loginType == 4) {
                //手机号登录需绑定手机号
                if (userModel == null || userModel.phoneUser == null || TextUtils.isEmpty(userModel.phoneUser.unBindPhoneMsg)) {
                    // For type 4, the screen closes here when the user model, its phoneUser or its
                    // unBindPhoneMsg is missing or empty. Otherwise the message is shown in a
                    // dialog, and the screen closes when its button is pressed.
                    finish();
                } else {
                    DialogUtil.showDialog(LoginActivity.this
                            , "温馨提示"
                            , userModel.phoneUser.unBindPhoneMsg
                            , ""
                            , "知道了"
                            , false
                            , new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }
                            , null);

                }
            } else {
                // Every other reported type closes the screen right away.
                finish();
            }
        }
    };


}
