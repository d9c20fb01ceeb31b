// Stand-in for JD Pay's own pay page (the SDK is not served here): it takes no payment and answers "cancelled"
// (result code 1024, extra "jdpay_Result") to the activity that opened it, as the SDK's page does when the payer backs out.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CashierActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(1024, new Intent().putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\"}"));
        finish();
    }
}
