/*
 * Hosts the card draw web page in FragmentContainerActivity and answers the page's native calls. A
 * getPrize call posts an updatePointCardEvent on the default EventBus for any subscriber, and
 * every other method is handled by BaseBridgeWebFragment.
 */
package com.netease.lottery.coupon.card;

import android.app.Activity;
import android.os.Bundle;

import com.netease.jsbridge.core.BridgeCallback;
import com.netease.jsbridge.core.BridgeRequest;
import com.netease.lottery.app.ApiUrls;
import com.netease.lottery.base.BaseBridgeWebFragment;
import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.event.updatePointCardEvent;

import org.greenrobot.eventbus.EventBus;

public class DrawCardBridgeWebFragment extends BaseBridgeWebFragment {

    /** Opens the card draw page (under the web host's vuehtml pages, as the point-card note) in this fragment. */
    public static void start(Activity activity) {
        Bundle bundle = new Bundle();
        // The title and page address go into the bundle under the inherited webTitleKey and
        // webViewKey keys.
        bundle.putString(webTitleKey, "抽卡");
        bundle.putString(webViewKey, ApiUrls.webBaseUrl + "vuehtml/drawcard");
        FragmentContainerActivity.startFromContext(activity, DrawCardBridgeWebFragment.class.getName(), bundle);
    }

    @Override
    public void onNativeCall(BridgeCallback callback, BridgeRequest request) {
        // A null request.method makes equals throw; the catch prints it, and the call is neither
        // handled nor passed on.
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
