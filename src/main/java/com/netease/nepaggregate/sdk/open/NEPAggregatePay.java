/*
 * Starts a payment through one of several optional channel modules and passes the outcome to the
 * caller's callback. Each pay method registers this object with ActivityRegistry, loads the
 * channel's PayPolicy class by name through reflection, stores the callback, and calls startPay
 * with the registry's currentClazz. If a channel's policy class is absent, the reflective
 * exception is caught, printed and shown as a long toast. The result later returns through
 * deliverResult, which hands it to whichever callback was stored last.
 */
package com.netease.nepaggregate.sdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nepaggregate.sdk.ActivityRegistry;
import com.netease.nepaggregate.sdk.policy.PayPolicy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * 用于发起支付
 */
public class NEPAggregatePay {
    /**
     * Holds the policy created by the last pay call that got past construction. It is public and
     * is replaced on each such call.
     */
    public PayPolicy payPolicy;
    /**
     * Assigned only after the policy is constructed, so a failed lookup leaves the previous
     * callback in place. It is null until a pay call first succeeds this far.
     */
    private NEPAggregatePayCallback callback;
    private Activity activity;

    public NEPAggregatePay(Activity activity) {
        this.activity = activity;
    }

    /**
     * 微信支付
     *
     * @param orderInfo 交易信息
     * @param callback  支付结果回调
     */
    public void wxPay(String orderInfo, NEPAggregatePayCallback callback) {
        // Registration happens before the class lookup, so it takes place even when the channel
        // module is missing.
        ActivityRegistry.getInstance().register(NEPAggregatePay.this);
        try {
            // The class is loaded by name, so this class needs no compile-time link to the WeChat
            // module. A missing class lands in the ClassNotFoundException handler below.
            Class<?> wePayPolicyClazz = Class.forName("com.netease.nepaggregate.sdk.wxpay.WePayPolicy");
            // Requires a public no-argument constructor. A missing constructor raises
            // NoSuchMethodException, and a class that is not a PayPolicy raises
            // ClassCastException. Both are reported with the same toast.
            payPolicy = (PayPolicy) wePayPolicyClazz.getConstructor().newInstance();
            this.callback = callback;
            payPolicy.startPay(activity, orderInfo, ActivityRegistry.getInstance().currentClazz);
        } catch (ClassNotFoundException e) {
            // Every failure path prints the stack trace and shows the same hint toast, and the
            // callback is not invoked.
            e.printStackTrace();
            showToast("请先接入微信支付模块");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            showToast("请先接入微信支付模块");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            showToast("请先接入微信支付模块");
        } catch (InstantiationException e) {
            e.printStackTrace();
            showToast("请先接入微信支付模块");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            showToast("请先接入微信支付模块");
        } catch (ClassCastException e) {
            e.printStackTrace();
            showToast("请先接入微信支付模块");
        }
    }

    /**
     * 支付宝支付
     *
     * @param orderInfo 交易信息
     * @param callback  支付结果回调
     */
    public void aliPay(String orderInfo, NEPAggregatePayCallback callback) {
        ActivityRegistry.getInstance().register(NEPAggregatePay.this);
        try {
            // Follows the same reflective pattern as wxPay, using the Alipay policy class.
            Class<?> alipayPolicyClazz = Class.forName("com.netease.nepaggregate.sdk.alipay.AliPayPolicy");
            payPolicy = (PayPolicy) alipayPolicyClazz.getConstructor().newInstance();
            this.callback = callback;
            payPolicy.startPay(activity, orderInfo, ActivityRegistry.getInstance().currentClazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            showToast("请先接入支付宝支付模块");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            showToast("请先接入支付宝支付模块");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            showToast("请先接入支付宝支付模块");
        } catch (InstantiationException e) {
            e.printStackTrace();
            showToast("请先接入支付宝支付模块");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            showToast("请先接入支付宝支付模块");
        } catch (ClassCastException e) {
            e.printStackTrace();
            showToast("请先接入支付宝支付模块");
        }
    }

    /**
     * 网易支付
     *
     * @param orderInfo 交易信息
     * @param callback  支付结果回调
     * @param account   账号
     */
    public void ePay(String orderInfo, NEPAggregatePayCallback callback, String account) {
        ActivityRegistry.getInstance().register(NEPAggregatePay.this);
        try {
            Class<?> epayPolicyClazz = Class.forName("com.netease.nepaggregate.sdk.epay.EpayPolicy");
            // Unlike the WeChat and Alipay policies, this policy is built through a constructor
            // that takes the account string, which is passed through unchanged.
            payPolicy = (PayPolicy) epayPolicyClazz.getConstructor(String.class).newInstance(account);
            this.callback = callback;
            payPolicy.startPay(activity, orderInfo, ActivityRegistry.getInstance().currentClazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            showToast("请先接入网易支付模块");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            showToast("请先接入网易支付模块");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            showToast("请先接入网易支付模块");
        } catch (InstantiationException e) {
            e.printStackTrace();
            showToast("请先接入网易支付模块");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            showToast("请先接入网易支付模块");
        } catch (ClassCastException e) {
            e.printStackTrace();
            showToast("请先接入网易支付模块");
        }
    }


    /**
     * 查询是否支持使用AndroidPay
     *
     * @param callback 查询结果
     */
    public void queryAndroidPayInfo(final QuerySEPayInfoCallback callback) {
        try {
            // Looks up the UnionPay SDK classes directly instead of a policy wrapper. This path
            // neither registers with ActivityRegistry nor replaces payPolicy or callback.
            Class<?> unionPayClazz = Class.forName("com.unionpay.UPPayAssistEx");
            Class sePayCallbackClazz = Class.forName("com.unionpay.UPQuerySEPayInfoCallback");
            Method queryAndroidPayInfoMethod = unionPayClazz.getMethod("getSEPayInfo", Context.class, sePayCallbackClazz);
            // The SDK's callback interface is known only at runtime. A dynamic proxy that
            // implements it is therefore created in the SDK's class loader, and it forwards calls
            // to the typed callback.
            Object sePayCallback = Proxy.newProxyInstance(unionPayClazz.getClassLoader(), new Class[]{sePayCallbackClazz}, new InvocationHandler() {
                @Override
                public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                    // The proxy dispatches by method name only. For onResult, the arguments are
                    // cast as two Strings, an Integer and a Bundle. Every call returns null,
                    // whether or not it was forwarded.
                    if (TextUtils.equals(method.getName(), "onResult")){
                        callback.onResult((String) args[0], (String) args[1], (Integer) args[2], (Bundle) args[3]);
                    }
                    if (TextUtils.equals(method.getName(), "onError")){
                        callback.onError((String) args[0], (String) args[1], (String) args[2], (String) args[3]);
                    }
                    return null;
                }
            });
            // The receiver is null because getSEPayInfo is invoked as a static method. An
            // exception thrown inside it arrives as InvocationTargetException and is shown with
            // the same toast.
            queryAndroidPayInfoMethod.invoke(null, activity, sePayCallback);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        }
    }

    /**
     * 使用AndroidPay
     *
     * @param orderInfo 交易信息
     * @param account   账号
     * @param callback  结果反馈
     */
    public void androidPay(String orderInfo, String account, NEPAggregatePayCallback callback) {
        ActivityRegistry.getInstance().register(NEPAggregatePay.this);
        try {
            Class<?> unionPayPolicyClazz = Class.forName("com.netease.nepaggregate.sdk.unionpay.UPPayPolicy");
            // Built with the account string, like EpayPolicy; unionPay reaches this line with an
            // empty account.
            payPolicy = (PayPolicy) unionPayPolicyClazz.getConstructor(String.class).newInstance(account);
            this.callback = callback;
            payPolicy.startPay(activity, orderInfo, ActivityRegistry.getInstance().currentClazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        } catch (InstantiationException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        } catch (ClassCastException e) {
            e.printStackTrace();
            showToast("请先接入AndroidPay模块");
        }
    }

    /**
     * 银联支付
     *
     * @param orderInfo 交易信息
     * @param callback  支付结果回调
     */
    public void unionPay(String orderInfo, NEPAggregatePayCallback callback){
        // Takes the same path as androidPay and differs only in the account argument.
        androidPay(orderInfo, "", callback);
    }

    private void showToast(CharSequence text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public void deliverResult(NEPAggregatePayResult result) {
        try {
            // A null result is dropped silently. If no pay call has stored a callback, the
            // resulting NullPointerException is caught here, and any exception thrown by the
            // caller's onResult is printed rather than propagated.
            if (result != null) callback.onResult(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
