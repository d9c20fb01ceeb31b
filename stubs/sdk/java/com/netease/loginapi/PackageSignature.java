// Stand-in for the URS passport sign-in SDK's PackageSignature (not served; written from the callers): app signature.
package com.netease.loginapi;

import android.content.Context;
import android.content.pm.PackageManager;

import java.security.MessageDigest;

/** The MD5 hex of the app's signing certificate. */
public final class PackageSignature {
    private PackageSignature() {
    }

    @SuppressWarnings("deprecation")
    public static String getSignature(Context context) {
        try {
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(cert)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
