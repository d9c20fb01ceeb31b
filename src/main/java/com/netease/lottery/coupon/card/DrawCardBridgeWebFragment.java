package com.netease.lottery.coupon.card;

import com.netease.jsbridge.core.BridgeCallback;
import com.netease.jsbridge.core.BridgeRequest;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.event.updatePointCardEvent;

import org.greenrobot.eventbus.EventBus;

public class DrawCardBridgeWebFragment extends BaseBridgeWebFragment {
    @Override
    public void onNativeCall(BridgeCallback callback, BridgeRequest request) {
        try {
            if (request.method.equals("getPrize")) {
                EventBus.getDefault().post(new updatePointCardEvent());
            } else {
                super.onNativeCall(callback, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
