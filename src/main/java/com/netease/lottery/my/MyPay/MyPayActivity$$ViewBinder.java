/*
 * Binds MyPayActivity's view fields to the views in its layout by id, and clears them again. bind
 * looks up each id with findRequiredView, which uses the field name in the error it raises when
 * the view is missing, then castView casts the view to the field's type. unbind sets the same
 * thirteen fields back to null.
 */
package com.netease.lottery.my.MyPay;

import android.view.View;
import android.widget.TextView;

import com.netease.lottery.R;

import butterknife.ButterKnife;

public class MyPayActivity$$ViewBinder<T extends MyPayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // These direct assignments require the target fields to be non-private and this binder to
        // stay in the activity's package.
        target.mBackView = finder.castView((View) finder.findRequiredView(source, R.id.back, "field 'mBackView'"), R.id.back, "field 'mBackView'");
        target.mAccountView = finder.castView((View) finder.findRequiredView(source, R.id.account, "field 'mAccountView'"), R.id.account, "field 'mAccountView'");
        target.recyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
        target.mOtherPayView = finder.castView((View) finder.findRequiredView(source, R.id.other_pay, "field 'mOtherPayView'"), R.id.other_pay, "field 'mOtherPayView'");
        target.mInputNumberView = finder.castView((View) finder.findRequiredView(source, R.id.input_pay_number, "field 'mInputNumberView'"), R.id.input_pay_number, "field 'mInputNumberView'");
        // The field redCount is bound to tv_input_number, the label that onTextChanged fills with
        // the typed amount converted to coins, not the account balance.
        target.redCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_input_number, "field 'redCount'"), R.id.tv_input_number, "field 'redCount'");
        target.mJingDongPayView =  finder.castView((View) finder.findRequiredView(source, R.id.jingdong_pay, "field 'mJingDongPayView'"), R.id.jingdong_pay, "field 'mJingDongPayView'");
        target.jingdong_pay_tips =  finder.castView((View) finder.findRequiredView(source, R.id.jingdong_pay_tips, "field 'jingdong_pay_tips'"), R.id.jingdong_pay_tips, "field 'jingdong_pay_tips'");
        target.mWeChatPayView = finder.castView((View) finder.findRequiredView(source, R.id.wechat_pay, "field 'mWeChatPayView'"), R.id.wechat_pay, "field 'mWeChatPayView'");
        target.mAliPayView = finder.castView((View) finder.findRequiredView(source, R.id.ali_pay, "field 'mAliPayView'"), R.id.ali_pay, "field 'mAliPayView'");
        target.neteasePayView = finder.castView((View) finder.findRequiredView(source, R.id.netease_pay, "field 'neteasePayView'"), R.id.netease_pay, "field 'neteasePayView'");
        target.isAgree = finder.castView((View) finder.findRequiredView(source, R.id.is_agree, "field 'isAgree'"), R.id.is_agree, "field 'isAgree'");
        // isAgreeClause gets an explicit TextView cast on top of castView's generic one; either
        // way the field ends up holding the same TextView.
        target.isAgreeClause = (TextView)finder.castView((View) finder.findRequiredView(source, R.id.is_agree_clause, "field 'isAgreeClause'"), R.id.is_agree_clause, "field 'isAgreeClause'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the views be garbage-collected; any later access to these
        // fields from the activity would then throw NullPointerException.
        target.mBackView = null;
        target.mAccountView = null;
        target.recyclerView = null;
        target.mOtherPayView = null;
        target.mInputNumberView = null;
        target.redCount = null;
        target.mJingDongPayView = null;
        target.jingdong_pay_tips = null;
        target.mWeChatPayView = null;
        target.mAliPayView = null;
        target.neteasePayView = null;
        target.isAgree = null;
        target.isAgreeClause = null;
    }
}
