/*
 * Starts a recharge payment on one of four channel numbers and reports the outcome through
 * EventBus. pay() validates the request, turns the package or typed amount into order parameters
 * and dispatches on the channel. Channels 2 and 3 create an order and pass the returned pay string
 * to the aggregate pay SDK. Channel 4 opens NeteasePayActivity on the URL the server returns, and
 * channel 5 starts PayJingdongActivity with the returned order fields. SDK results arrive at
 * payCallback, which posts PayEvent with the channel number on success and UserInfoEvent
 * otherwise; errorMessage carries the reason from checkPayPrerequisites back to pay().
 */
package com.netease.lottery.pay;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.netease.lottery.R;
import com.netease.lottery.app.ErrorCodes;
import com.netease.lottery.base.BaseWebViewActivity;
import com.netease.lottery.event.PayEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.manager.ToastManager;
import com.netease.lottery.model.ApiGoodInfo;
import com.netease.lottery.model.ApiJingdongGoodInfo;
import com.netease.lottery.network.ApiCallback;
import com.netease.lottery.network.ApiClient;
import com.netease.lottery.util.AppCommonUtil;
import com.netease.lottery.util.NetworkUtil;
import com.netease.nepaggregate.sdk.open.NEPAggregatePay;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayCallback;
import com.netease.nepaggregate.sdk.open.NEPAggregatePayResult;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PayManager {

    private Activity activity;
    private IWXAPI wxApi;
    private String errorMessage;
    /**
     * Shared by every SDK call from launchSdkPay. It maps result.channel back to the numbers pay()
     * uses: CHANNEL_WX to 3, CHANNEL_ALIPAY to 2 and CHANNEL_EPAY to 4; any other channel leaves
     * paySource at 0.
     */
    NEPAggregatePayCallback payCallback = new NEPAggregatePayCallback() {
        @Override
        public void onResult(NEPAggregatePayResult result) {

            if (result.code == NEPAggregatePayResult.PayCode.SUCCESS) {
                ToastManager.showToast("支付成功");
                int paySource = 0;
                switch (result.channel) {
                    case CHANNEL_WX:
                        paySource = 3;
                        break;
                    case CHANNEL_ALIPAY:
                        paySource = 2;
                        break;
                    case CHANNEL_EPAY:
                        paySource = 4;
                        break;
                }

                EventBus.getDefault().post(new PayEvent(paySource));
            } else {
                ToastManager.showToast("支付失败");
                EventBus.getDefault().post(new UserInfoEvent());
            }
        }
    };

    public PayManager(Activity activity) {
        this.activity = activity;

        // The same app id is used both to create the API client and to register it.
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        wxApi.registerApp("YOUR_WECHAT_APP_ID");

    }

    public void pay(int paySource, long packageAmount, int inputAmount, int orderType) {

        if (!checkPayPrerequisites(paySource, packageAmount, inputAmount)) {
            ToastManager.showToast(errorMessage);
            return;
        }

        // Example: packageAmount 0 and inputAmount 50 send goodsId "0" with num 50, while
        // packageAmount 12 sends goodsId "12" with num 0 and ignores inputAmount. Both at zero
        // never reach here, since the check rejects them.
        int amount = 0;
        String amountStr = "";
        if (packageAmount == 0 && inputAmount != 0) {
            amount = inputAmount;
            amountStr = "0";
        } else if (packageAmount != 0) {
            amountStr = String.valueOf(packageAmount);
        }

        // An orderType of 0 is sent as 1; other values pass through.
        orderType = orderType == 0 ? 1 : orderType;


        Map<String, Object> params = new HashMap<>();
        params.put("channelId", String.valueOf(paySource));
        params.put("goodsId", amountStr);
        params.put("num", amount);
        params.put("orderTypeId", orderType);

        // Channel numbers outside 2 to 5 pass the checks but start no request.
        switch (paySource) {

            case 2://支付宝
            case 3://微信
                createOrderAndPay(paySource, params);
                break;
            case 4://网易宝
                createNeteasePayOrder(params);
                break;
            case 5://京东
                createJingdongOrder(params);
                break;
        }
    }

    /**
     * Checks run in order and the first failure wins, so a repeated fast click is reported even
     * when offline. Only a false return leaves a fresh message in errorMessage.
     */
    private boolean checkPayPrerequisites(int paySource, long packageAmount, int inputAmount) {

        if (AppCommonUtil.isFastClick()) {

            errorMessage = "操作过于频繁,请稍后再试!";
            return false;
        }
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            errorMessage = activity.getString(R.string.default_network_error);
            return false;
        }
        // The install check applies to channel 3 only.
        if (paySource == 3 && !AppCommonUtil.isWechatInstalled()) {

            errorMessage = activity.getString(R.string.WX_NOT_INSTALLED);
            return false;
        }
        if (packageAmount == 0 && inputAmount == 0) {

            errorMessage = "请输入充值金额!";
            return false;
        }

        return true;
    }

    private void createNeteasePayOrder(Map<String, Object> params) {
        ApiClient.getService().createPayOrder(params).enqueue(new ApiCallback<ApiGoodInfo>() {
            @Override
            public void onError(int errorCode, String message) {
                // An errorCode equal to ErrorCodes.noneCode shows the generic network error
                // string; any other code shows the server's message.
                if (errorCode != ErrorCodes.noneCode) {

                    ToastManager.showToast(message);
                } else {
                    ToastManager.showToast(R.string.default_network_error);
                }

            }

            @Override
            public void onErrorMessage(String message) {
            }

            @Override
            public void onSuccess(ApiGoodInfo apiGoodInfo) {
                // The returned data becomes the page URL for NeteasePayActivity, shown under a
                // fixed title.
                String data = apiGoodInfo.data;
                Intent intent = new Intent();
                intent.putExtra(BaseWebViewActivity.EXTRA_TITLE, "网易宝支付");
                intent.putExtra(BaseWebViewActivity.EXTRA_URL, data);
                intent.setClass(activity, NeteasePayActivity.class);
                activity.startActivity(intent);
            }
        });
    }

    private void createJingdongOrder(Map<String, Object> params) {
        ApiClient.getService().createJingdongPay(params).enqueue(new ApiCallback<ApiJingdongGoodInfo>() {
            @Override
            public void onError(int errorCode, String message) {
                if (errorCode != ErrorCodes.noneCode) {

                    ToastManager.showToast(message);
                } else {
                    ToastManager.showToast(R.string.default_network_error);
                }

            }

            @Override
            public void onErrorMessage(String message) {
            }

            @Override
            public void onSuccess(ApiJingdongGoodInfo apiGoodInfo) {

                // A null response or null data ends silently, with no toast.
                if (apiGoodInfo != null && apiGoodInfo.data != null) {
                    PayJingdongActivity.start(activity, apiGoodInfo.data.orderId, apiGoodInfo.data.merchant, apiGoodInfo.data.signData);
                }
            }
        });
    }

    /**
     * paySource is final so the callback can pass it on to launchSdkPay.
     */
    private void createOrderAndPay(final int paySource, Map<String, Object> params) {

        ApiClient.getService().createPayOrder(params).enqueue(new ApiCallback<ApiGoodInfo>() {
            @Override
            public void onError(int errorCode, String message) {
                if (errorCode != ErrorCodes.noneCode) {

                    ToastManager.showToast(message);
                } else {
                    ToastManager.showToast(R.string.default_network_error);
                }
            }

            @Override
            public void onErrorMessage(String message) {
            }

            @Override
            public void onSuccess(ApiGoodInfo apiGoodInfo) {

                String data = apiGoodInfo.data;
                // An empty or null pay string shows a failure toast instead of opening the SDK.
                if (!TextUtils.isEmpty(data)) {

                    launchSdkPay(paySource, data);

                } else {
                    ToastManager.showToast("支付失败!");
                }
            }
        });
    }

    private void launchSdkPay(int paySource, String payInfo) {

        // A new SDK instance is made for each payment and bound to the activity, and each branch
        // reports to payCallback; other channel numbers do nothing.
        NEPAggregatePay nepAggregatePay = new NEPAggregatePay(activity);
        switch (paySource) {
            case 2://支付宝
                nepAggregatePay.aliPay(payInfo, payCallback);
                break;
            case 3://微信
                nepAggregatePay.wxPay(payInfo, payCallback);
                break;
            case 4://网易宝
                nepAggregatePay.ePay(payInfo, payCallback, AppCommonUtil.getUserToken());
                break;
        }
    }
}
