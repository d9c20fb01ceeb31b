/*
 * Passes order data to the imported b_2 class and then asks the user to report the outcome.
 * start() packs the order id, merchant and sign data into the intent. onCreate hands them to
 * payAuthor.a with the panel hidden, and onActivityResult reveals the panel. The success view
 * posts PayEvent(5), the fail view posts UserInfoEvent, and then the screen closes; the back key
 * is ignored.
 */
package com.netease.lottery.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jdpaysdk.author.b_2;
import com.netease.lottery.R;
import com.netease.lottery.base.BaseActivity;
import com.netease.lottery.event.PayEvent;
import com.netease.lottery.event.UserInfoEvent;
import com.netease.lottery.util.AppCommonUtil;

import org.greenrobot.eventbus.EventBus;

public class PayJingdongActivity extends BaseActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_jingdong);
        ButterKnife.bind(this);
        success.setOnClickListener(this);
        fail.setOnClickListener(this);
        b_2 payAuthor=new b_2();
        // The extra keys must match those written in start(); a missing extra arrives as null.
        payAuthor.a(this,getIntent().getStringExtra("pay_orderid"),getIntent().getStringExtra("pay_merchant"), "YOUR_JDPAY_APP_ID",getIntent().getStringExtra("pay_signData"),"");
        jd_dialog.setVisibility(View.GONE);
    }

    LinearLayout jd_dialog;
    TextView success;
    TextView fail;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned result, whatever its request or result code, brings up the success and fail
        // choice.
        jd_dialog.setVisibility(View.VISIBLE);
        if (data != null && 1024 == resultCode) {
            data.getStringExtra("jdpay_Result");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.success:
                EventBus.getDefault().post(new PayEvent(5));
                break;
            case R.id.fail:
                EventBus.getDefault().post(new UserInfoEvent());
                break;
        }
        // finish() is skipped when AppCommonUtil reports that the activity is already destroyed.
        if (!AppCommonUtil.isActivityDestroyed(this)) {
            finish();
        }
    }
    public static void start(Activity act, String orderid,String merchant,String signData){
        Intent intent=new Intent(act,PayJingdongActivity.class);
        intent.putExtra("pay_orderid",orderid);
        intent.putExtra("pay_merchant",merchant);
        intent.putExtra("pay_signData",signData);
        act.startActivity(intent);
    }

    /**
     * Overriding without calling super means the back key does nothing here; the user leaves
     * through the success or fail view.
     */
    @Override
    public void onBackPressed() {
    }
}
