package com.netease.lottery.dataservice.CrossTrade.CrossTradePay;

import android.content.Context;
import android.content.Intent;

import com.netease.lottery.base.FragmentContainerActivity;
import com.netease.lottery.dataservice.DataPayFragment;

/**
 * The cross-trade service's pay page: DataPayFragment for service type 2.
 */
public class CrossTradePayActivity extends FragmentContainerActivity {

    /** instantOff: the page closes once the service is bought. */
    public static void start(Context context, boolean instantOff) {
        if (context == null) return;
        Intent intent = new Intent(context, CrossTradePayActivity.class);
        intent.putExtra("fragment_name", DataPayFragment.class.getName());
        intent.putExtra("Instant_off", instantOff);
        intent.putExtra("service_type_id", 2);
        context.startActivity(intent);
    }
}
