/*
 * Connects the login screen's layout views to the fields of LoginActivity through ButterKnife, and
 * clears them again. bind looks up each field's view by its resource id in the given source,
 * checks it against the field's widget type and stores it straight into the target's field. unbind
 * sets the same 29 fields back to null. bind has to run after the layout is inflated into the
 * source, and the activity can use these fields only between bind and unbind.
 */
package com.netease.lottery.login;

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

/**
 * The type parameter lets this binder also serve subclasses of LoginActivity, since it touches
 * only fields they inherit. Those fields must stay non-private and in this package for the direct
 * assignments below to compile.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup goes through finder, which decides how the source is searched. If an id is
     * missing from the layout, findRequiredView fails with the quoted field description in its
     * message, so bind either fills every field or stops partway with an exception.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, and each value is held only long enough to be cast
        // into its field.
        View view;
        view = finder.findRequiredView(source, R.id.login, "field 'loginBtn'");
        // castView turns the found View into the field's widget type. If the layout holds a view
        // of another class, it fails and names the field, rather than leaving a reference of the
        // wrong type.
        target.loginBtn = (Button) finder.castView(view, R.id.login, "field 'loginBtn'");
        view = finder.findRequiredView(source, R.id.login_weixin, "field 'weixinLogin'");
        target.weixinLogin = (ImageView) finder.castView(view, R.id.login_weixin, "field 'weixinLogin'");
        view = finder.findRequiredView(source, R.id.login_weibo, "field 'weiboLogin'");
        target.weiboLogin = (ImageView) finder.castView(view, R.id.login_weibo, "field 'weiboLogin'");
        view = finder.findRequiredView(source, R.id.login_qq, "field 'qqLogin'");
        target.qqLogin = (ImageView) finder.castView(view, R.id.login_qq, "field 'qqLogin'");
        // The account field is an AutoCompleteTextView so the activity can attach a suggestion
        // adapter to it; the phone field bound further down uses the same widget type.
        view = finder.findRequiredView(source, R.id.et_name, "field 'idView'");
        target.idView = (AutoCompleteTextView) finder.castView(view, R.id.et_name, "field 'idView'");
        view = finder.findRequiredView(source, R.id.et_pw, "field 'pwView'");
        target.pwView = (EditText) finder.castView(view, R.id.et_pw, "field 'pwView'");
        view = finder.findRequiredView(source, R.id.tv_reg, "field 'reg'");
        target.reg = (TextView) finder.castView(view, R.id.tv_reg, "field 'reg'");
        view = finder.findRequiredView(source, R.id.is_agree, "field 'isAgree'");
        target.isAgree = (CheckBox) finder.castView(view, R.id.is_agree, "field 'isAgree'");
        view = finder.findRequiredView(source, R.id.is_agree_clause, "field 'isAgreeClause'");
        target.isAgreeClause = (TextView) finder.castView(view, R.id.is_agree_clause, "field 'isAgreeClause'");
        view = finder.findRequiredView(source, R.id.tv_forget_psd, "field 'forgetPsd'");
        target.forgetPsd = (TextView) finder.castView(view, R.id.tv_forget_psd, "field 'forgetPsd'");
        view = finder.findRequiredView(source, R.id.clear, "field 'clearView'");
        target.clearView = (ImageView) finder.castView(view, R.id.clear, "field 'clearView'");
        view = finder.findRequiredView(source, R.id.phoneNum_clear, "field 'phoneNumClearView'");
        target.phoneNumClearView = (ImageView) finder.castView(view, R.id.phoneNum_clear, "field 'phoneNumClearView'");
        view = finder.findRequiredView(source, R.id.back, "field 'mBackView'");
        target.mBackView = (ImageView) finder.castView(view, R.id.back, "field 'mBackView'");
        view = finder.findRequiredView(source, R.id.switch_phoneNum_login_type_tv, "field 'switchPhoneNumLoginTypeTV'");
        target.switchPhoneNumLoginTypeTV = (TextView) finder.castView(view, R.id.switch_phoneNum_login_type_tv, "field 'switchPhoneNumLoginTypeTV'");
        view = finder.findRequiredView(source, R.id.switch_eamil_login_type_tv, "field 'switchEmailLoginTypeTV'");
        target.switchEmailLoginTypeTV = (TextView) finder.castView(view, R.id.switch_eamil_login_type_tv, "field 'switchEmailLoginTypeTV'");
        // The whole switch row is bound as a layout, not just its two labels, because the activity
        // makes the row clickable and disables it while a mode change is animating.
        view = finder.findRequiredView(source, R.id.switch_login_type_layout, "field 'loginTypeSwitchLayout'");
        target.loginTypeSwitchLayout = (RelativeLayout) finder.castView(view, R.id.switch_login_type_layout, "field 'loginTypeSwitchLayout'");
        view = finder.findRequiredView(source, R.id.phone_login_name_layout, "field 'phoneLoginNameLayout'");
        target.phoneLoginNameLayout = (FrameLayout) finder.castView(view, R.id.phone_login_name_layout, "field 'phoneLoginNameLayout'");
        view = finder.findRequiredView(source, R.id.email_login_name_layout, "field 'emailLoginNameLayout'");
        target.emailLoginNameLayout = (FrameLayout) finder.castView(view, R.id.email_login_name_layout, "field 'emailLoginNameLayout'");
        view = finder.findRequiredView(source, R.id.phone_login_password_layout, "field 'phoneLoginPasswordLayout'");
        target.phoneLoginPasswordLayout = (RelativeLayout) finder.castView(view, R.id.phone_login_password_layout, "field 'phoneLoginPasswordLayout'");
        view = finder.findRequiredView(source, R.id.email_login_password_layout, "field 'emailLoginPasswordLayout'");
        target.emailLoginPasswordLayout = (RelativeLayout) finder.castView(view, R.id.email_login_password_layout, "field 'emailLoginPasswordLayout'");
        // This label doubles as the code-request button and the countdown display, so the activity
        // changes its text, colors and enabled state instead of using a separate button.
        view = finder.findRequiredView(source, R.id.countdown_tv, "field 'countdownTV'");
        target.countdownTV = (TextView) finder.castView(view, R.id.countdown_tv, "field 'countdownTV'");
        view = finder.findRequiredView(source, R.id.phone_num_et, "field 'phoneNumET'");
        target.phoneNumET = (AutoCompleteTextView) finder.castView(view, R.id.phone_num_et, "field 'phoneNumET'");
        view = finder.findRequiredView(source, R.id.phone_pw_et, "field 'phonePWET'");
        target.phonePWET = (EditText) finder.castView(view, R.id.phone_pw_et, "field 'phonePWET'");
        view = finder.findRequiredView(source, R.id.email_password_error_tv, "field 'emailPasswordErrorTV'");
        target.emailPasswordErrorTV = (TextView) finder.castView(view, R.id.email_password_error_tv, "field 'emailPasswordErrorTV'");
        view = finder.findRequiredView(source, R.id.phoneNum_password_error_tv, "field 'phoneNumPasswordErrorTv'");
        target.phoneNumPasswordErrorTv = (TextView) finder.castView(view, R.id.phoneNum_password_error_tv, "field 'phoneNumPasswordErrorTv'");
        // The two mode containers bound here and by the next pair are the views the activity fades
        // between when the login type changes.
        view = finder.findRequiredView(source, R.id.phoneNum_login_layout, "field 'phoneNumLoginLayout'");
        target.phoneNumLoginLayout = (LinearLayout) finder.castView(view, R.id.phoneNum_login_layout, "field 'phoneNumLoginLayout'");
        view = finder.findRequiredView(source, R.id.email_login_layout, "field 'emailLoginLayout'");
        target.emailLoginLayout = (LinearLayout) finder.castView(view, R.id.email_login_layout, "field 'emailLoginLayout'");
        view = finder.findRequiredView(source, R.id.look_password, "field 'lookPasswordImg'");
        target.lookPasswordImg = (ImageView) finder.castView(view, R.id.look_password, "field 'lookPasswordImg'");
        // Last binding. bind attaches no click listeners itself; the activity registers them after
        // binding.
        view = finder.findRequiredView(source, R.id.privacyText_entrance, "field 'privacyText_entrance'");
        target.privacyText_entrance = (TextView) finder.castView(view, R.id.privacyText_entrance, "field 'privacyText_entrance'");
    }

    /**
     * Releases the view references so the activity no longer holds the widgets it was bound to.
     * Afterwards these fields read as null, so work still pending for the activity, such as a
     * posted countdown tick, has to be stopped or has to check for null.
     */
    @Override
    public void unbind(T target) {
        target.loginBtn = null;
        target.weixinLogin = null;
        target.weiboLogin = null;
        target.qqLogin = null;
        target.idView = null;
        target.pwView = null;
        target.reg = null;
        target.isAgree = null;
        target.isAgreeClause = null;
        target.forgetPsd = null;
        target.clearView = null;
        target.phoneNumClearView = null;
        target.mBackView = null;
        target.switchPhoneNumLoginTypeTV = null;
        target.switchEmailLoginTypeTV = null;
        target.loginTypeSwitchLayout = null;
        target.phoneLoginNameLayout = null;
        target.emailLoginNameLayout = null;
        target.phoneLoginPasswordLayout = null;
        target.emailLoginPasswordLayout = null;
        target.countdownTV = null;
        target.phoneNumET = null;
        target.phonePWET = null;
        target.emailPasswordErrorTV = null;
        target.phoneNumPasswordErrorTv = null;
        target.phoneNumLoginLayout = null;
        target.emailLoginLayout = null;
        target.lookPasswordImg = null;
        target.privacyText_entrance = null;

    }
}
