/*
 * Encrypts and decrypts text with AES under a caller-supplied key string, passing the ciphertext
 * around as Android Base64 text. Each method builds a fresh Cipher per call and uses the key
 * string's bytes directly as the AES key. On any failure it prints the stack trace and returns
 * null.
 */
package com.netease.lottery.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesBase64 {


    /**
     * Encrypts userData and returns Base64 of the ciphertext, or null on any failure;
     * decryptAesEcb with the same key gets the text back.
     */
    public static String encryptAesEcb(String secretKey, String userData) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");//"算法/模式/补码方式"
            // The key text's bytes in the platform default charset are the raw key, so they must
            // come to 16, 24 or 32 bytes; any other length makes init throw, and the method
            // returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");//AES是加密方式 secretKey是秘钥
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);//ENCRYPT_MODE:加密
            byte[] resultBytes = cipher.doFinal(userData.getBytes());
            // Base64.DEFAULT breaks long output into lines and ends it with a newline.
            return Base64.encodeToString(resultBytes, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The reverse of {@link #encryptAesEcb}: Base64 text in, the plain text out (null when it fails). */
    public static String decryptAesEcb(String secretKey, String base64Data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] resultBytes = cipher.doFinal(Base64.decode(base64Data, Base64.DEFAULT));
            return new String(resultBytes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as encryptAesEcb except for the padding name asked of the provider; a provider without
     * PKCS7Padding makes getInstance throw, and null is returned.
     */
    public static String encryptAesPkcs7(String secretKey, String userData) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            SecretKeySpec secretKeySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            byte[] resultBytes = cipher.doFinal(userData.getBytes());
            return Base64.encodeToString(resultBytes, Base64.DEFAULT);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }
}
