// Stand-in for JD Pay (not served here), under the obfuscated names the caller uses: pays nothing; its pay page
// (CashierActivity) answers "cancelled" to the activity that started the payment (result code 1024, extra "jdpay_Result").
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

/** The pay author. */
public class b_2 {
    /** Start a payment for the order: opens the pay page for a result, which comes back to the activity's onActivityResult. */
    public void a(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        activity.startActivityForResult(new Intent(activity, CashierActivity.class).putExtra("orderId", orderId), 1024);
    }
}
