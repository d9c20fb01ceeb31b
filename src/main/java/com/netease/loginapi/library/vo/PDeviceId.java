/*
 * Builds the signed, encrypted parameters for the device-id request. onPreSerialize sets an AES
 * key and builds pinfo as four random chars plus that key, encrypted with the server's RSA public
 * key. It then signs product, SDK version, uniqueID and timestamp with the client private key. It
 * also appends the timestamp, the signature, the package signature, the package name and the
 * token. onSerialized then sorts the parameters by their position in a fixed name list.
 */
package com.netease.loginapi.library.vo;

import android.content.Context;
import android.text.TextUtils;

import com.netease.loginapi.AesKeyFactory;
import com.netease.loginapi.ErrorTraceInfo;
import com.netease.loginapi.NEConfig;
import com.netease.loginapi.PackageSignature;
import com.netease.loginapi.ParamName;
import com.netease.loginapi.RequestParam;
import com.netease.loginapi.RsaCipher;
import com.netease.loginapi.URSdk;
import com.netease.loginapi.UrlUtils;
import com.netease.loginapi.expose.URSException;
import com.netease.loginapi.library.URSBaseParam;
import com.netease.loginapi.util.Commons;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PDeviceId extends URSBaseParam {

    @ParamName("product")
    public String product;

    @ParamName("pinfo")
    public String pinfo;

    public String ydToken;

    public PDeviceId(NEConfig config, String token) {
        super(true, config);
        ydToken = token;
        disableIDCheck().setId(null);
    }

    /**
     * 随机前缀加 AES 密钥，用服务端公钥加密
     */
    private String createPinfo() {
        // Reads the AES key, so it must run after setAesKey in onPreSerialize.
        String rpinfo = getRandomStr(4) + getAesKey();
        String etcRpinfo = RsaCipher.encrypt(rpinfo.getBytes(), mConfig.getURSServerPublicKey());
        return Commons.delHiddenStr(etcRpinfo);
    }

    /***
     * 产生指定随机数
     *
     * @param length
     *            生成随机数的长度
     */
    private String getRandomStr(int length) {
        StringBuilder sRand = new StringBuilder();
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < length; i++) {
            // nextInt(255) yields 0 to 254, so the prefix chars are not limited to printable ones.
            char base64 = (char) random.nextInt(255);
            sRand.append(base64);
        }
        return sRand.toString();
    }

    private String createSign(String text) throws UnsupportedEncodingException {
        // An empty RSA signature reports trace code -65, and an empty encoded string reports -66.
        // In both cases the possibly empty string is still returned, and the caller turns an empty
        // result into an IOException.
        String signRsa = RsaCipher.sign(mConfig.getProduct(), mConfig.getURSClientPrivateKey(), text);
        String strEncode;// 签名串
        strEncode = Commons.delHiddenStr(signRsa);
        strEncode = URLEncoder.encode(strEncode, "utf-8");
        if (UrlUtils.isEmpty(signRsa)) {
            ErrorTraceInfo traceInfo = new ErrorTraceInfo(mConfig).setCode(-65);
            traceInfo.message = "int fail: signRSA";
            traceInfo.report(null);
        } else if (UrlUtils.isEmpty(strEncode)) {
            ErrorTraceInfo traceInfo = new ErrorTraceInfo(mConfig).setCode(-66);
            traceInfo.message = "int fail: strEncode";
            traceInfo.report(null);
        }
        return strEncode;
    }
    @Override
    public void onPreSerialize() {
        // The same ctime is sent as ctt and included in the signed text, so the two values match.
        final long ctime = System.currentTimeMillis();
        final String uniqueID = queryParam("uniqueID");

        // Records the stage reached for the error message. It stays empty if the failure comes
        // before pinfo creation, for example in setAesKey.
        String segment = "";
        try {
            setAesKey(AesKeyFactory.create("7a7405e0bab8b01ae3443747b5193b4b"));
            product = mConfig.getProduct();

            segment = "createPinfo";
            pinfo = createPinfo();

            appendParameter("ctt", ctime);

            segment = "createSign";
            StringBuilder sbOrg = new StringBuilder();
            sbOrg.append(product).append(NEConfig.SDK_VERSION)
                    .append(uniqueID).append(ctime);
            String sign = createSign(sbOrg.toString());
            if (UrlUtils.isEmpty(sign)) {
                throw new IOException("createSign is nil, for: " + sbOrg.toString());
            }
            appendParameter("sign", sign);

            segment = "getSignature";
            Context context = URSdk.getContext();
            if (context == null) {
                throw new IllegalArgumentException("Context is null");
            }
            appendParameter("packageSign", PackageSignature.getSignature(context));
            appendParameter("packageName", context.getPackageName());
            appendParameter("ydToken", ydToken);
        } catch (Exception e) {
            // For example, an empty private key gives a message ending "@createSign false, false,
            // true", where the three flags say whether product, server public key and client
            // private key are empty.
            throw URSException.ofIO(1006,
                    e.getClass().getName() +": 无法创建用于SDK初始化接口的参数:" +
                            e.getMessage() + "@" + segment + " " +
                    TextUtils.isEmpty(mConfig.getProduct()) + ", " +
                    TextUtils.isEmpty(mConfig.getURSServerPublicKey()) + ", " +
                    TextUtils.isEmpty(mConfig.getURSClientPrivateKey()));
        }
    }

    @Override
    public List<RequestParam> onSerialized(List<RequestParam> params) {
        final String[] pre = new String[] { "product", "pinfo", "params" };
        Collections.sort(params, new Comparator<RequestParam>() {

            @Override
            public int compare(RequestParam o1, RequestParam o2) {
                int index1 = Commons.indexInArray(pre, o1.getName());
                int index2 = Commons.indexInArray(pre, o2.getName());

                // Sorts by index in pre as returned by Commons.indexInArray. Subtraction does not
                // overflow for indices this small.
                return index1 - index2;
            }

        });
        return params;
    }

    @Override
    public String toString() {
        return "product:"+product+"\n"+"pinfo"+pinfo+"\n"+super.toString();
    }
}
