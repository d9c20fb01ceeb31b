/*
 * Gathers device and app facts for requests and display: version, model, user agent, request tag,
 * carrier and local IPv4 address. It converts between dp, sp and pixels using the display density,
 * and shows and hides the soft keyboard. The version code and name are fixed literals, and the
 * user agent and device info strings embed the name.
 */
package com.netease.lottery.util;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.lottery.app.Lottery;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class SystemUtil {

    private static final String TAG = "k";

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getDeviceInfo() {
        StringBuilder sb = new StringBuilder();
        sb.append("设备：").append(getDeviceModel()).append(" | 系统： ").append(Build.VERSION.RELEASE)
                .append(" | 客户端版本：").append(getVersionName());
        return sb.toString();
    }

    public static String getUserAgent() {
        // Builds a string such as "JZBF/2.9.1 Android/30 (brand/model)" and escapes it. The outer
        // escape finds only printable ASCII, because the inner pass has already rewritten
        // everything else.
        return escapeUnicode(escapeUnicode("JZBF/" + getVersionName() + " Android/" + Build.VERSION.SDK_INT + " (" + Build.BRAND + "/" + Build.MODEL + ")"));
    }

    private static String escapeUnicode(String unicodeStr) {
        StringBuffer retBuf = new StringBuffer();
        int maxLoop = unicodeStr.length();
        for (int i = 0; i < maxLoop; i++) {
            char ch = unicodeStr.charAt(i);
            if ((ch > 0x1F) && (ch < 0x7F)) {
                retBuf.append(ch);
            } else {
                retBuf.append(String.format("\\u%04x", (int) ch));
            }
        }
        return retBuf.toString();
    }

    /**
     * 版本号
     */
    public static int getVersionCode() {
        return 291;
    }

    /**
     * 版本名称
     */
    public static String getVersionName() {
        return "2.9.1";
    }

    /**
     * 请求标签：线程时间_设备id_用户id
     */
    public static String buildRequestTag() {
        // Joins the current thread's running time in milliseconds, the device id and the user id
        // with underscores. An empty device id or a user id of 0 leaves its slot blank, so the tag
        // always has two underscores, as in "1234__".
        StringBuffer sb = new StringBuffer();
        sb.append(String.valueOf(SystemClock.currentThreadTimeMillis()));
        long userId = AppCommonUtil.getUserIdValue();
        if (!TextUtils.isEmpty(com.netease.galaxy.DeviceUtil.getDeviceId(Lottery.getContext()))) {
            sb.append("_").append(com.netease.galaxy.DeviceUtil.getDeviceId(Lottery.getContext()));
        } else {
            sb.append("_");
        }
        if (userId != 0) {
            sb.append("_").append(userId);
        } else {
            sb.append("_");
        }
        return sb.toString();
    }

    public static String getCarrierName() {
        String carrier = "";
        // Returns an empty string when there is no SIM operator, when its code matches none of the
        // listed prefixes, or when any step throws, including when there is no telephony service.
        try {
            TelephonyManager telephonyManager = (TelephonyManager) Lottery.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getSimOperator();

            if (TextUtils.isEmpty(operator)) {
                return "";
            }

            if (operator.startsWith("46000") || operator.startsWith("46002") || operator.startsWith("46007")) {
                carrier = "cm";
            } else if (operator.startsWith("46001")) {
                carrier = "cu";
            } else if (operator.startsWith("46003") || operator.startsWith("46005")) {
                carrier = "ct";
            }
        } catch (Exception e) {
            // ignore
        }
        return carrier;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = getDisplayMetrics(context).density;
        // Adding 0.5 before truncating rounds to the nearest value for non-negative input: 10dp at
        // density 2.75 is 27.5, and adding 0.5 gives 28px.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * sp is a boxed Float, so passing null throws on unboxing. scaledDensity also includes the
     * user's font scale.
     */
    public static int spToPx(Context ctx, Float sp) {
        final float scale = ctx.getResources().getDisplayMetrics().scaledDensity;
        return Math.round(sp * scale);
    }

    public static int pxToDp(Context context, float px) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // 28px at density 2.75 is about 10.18, and adding 0.5 then truncating gives 10dp.
        return (int) (px / scale + 0.5f);
    }

    public static int getScreenWidth(Context contxet) {
        return getDisplayMetrics(contxet).widthPixels;
    }

    public static int getScreenHeight(Context contxet) {
        return getDisplayMetrics(contxet).heightPixels;
    }

    /**
     * 获取状态栏的高度
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        Resources res = context.getResources();
        // Looks up the platform's status_bar_height dimension by name and returns 0 when the
        // resource id is not found.
        int resId = res.getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusHeight = res.getDimensionPixelSize(resId);
        }
        return statusHeight;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order, or an empty
     * string when there is none or the interfaces cannot be read.
     */
    public static String getLocalIpAddress() {
        try {
            Enumeration<NetworkInterface> en = null;
            en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (inetAddress instanceof Inet4Address && !inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void hideSoftInput(final Context context, final View editText) {
        // Takes the input method service from the passed context rather than the view's context.
        // The view only supplies the window token.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    public static void showSoftInput(View editText) {
        InputMethodManager inputMethodManager = (InputMethodManager) editText.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);// 显示软键盘
        if (inputMethodManager != null) {
            // Focus is requested first because the input method shows only for the focused view.
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public static void hideKeyboard(View v) {
        Context c = v.getContext();
        InputMethodManager imm = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
