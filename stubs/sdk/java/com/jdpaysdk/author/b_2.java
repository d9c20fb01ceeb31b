// Stand-in for JD Pay (not served here), under the obfuscated names the caller uses: pays nothing; the result
// comes back at once as "cancelled" (result code 1024, extra "jdpay_Result").
package com.jdpaysdk.author;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

/** The pay author. */
public class b_2 {
    /** Start a payment for the order; answers "cancelled" through the activity's onActivityResult. */
    public void a(Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        Intent result = new Intent().putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\"}");
        PendingIntent pi = activity.createPendingResult(1024, result, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        try {
            pi.send(1024);
        } catch (PendingIntent.CanceledException ignored) {
        }
    }
}
