/*
 * Encrypts UTF-8 text with AES in ECB mode under a key given as hex, and returns the ciphertext as
 * uppercase hex. encryptToHex decodes the key with hexToBytes, encrypts through encryptBytes and
 * encodes the result with bytesToHex. encryptBytes creates a single Cipher in a static field on
 * first use, shares it across calls, and re-initialises it with the given key on each call.
 */
package com.netease.lottery.util;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    /**
     * Set only by initCipher, so the Cipher and KeyGenerator are created once, on the first
     * encryptBytes call.
     */
    static boolean initialized = false;
    private static KeyGenerator keyGenerator;
    private static Cipher cipher;
    private final static Object algorithm = "AES";

    private static void initCipher() {
        try {
            keyGenerator = KeyGenerator.getInstance((String) algorithm);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        keyGenerator.init(128);

        try {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }
        initialized = true;
    }

    /**
     * 加密字节数组，返回值也是字节数组，加密用的密钥由指定的字节数组生成
     *
     * @param bytesToEncrypt 要加密的字节数组
     * @param keyBytes       指定的密钥字节数组
     * @return 加密后的字节数组，失败时为 null
     */
    private static byte[] encryptBytes(byte[] bytesToEncrypt, byte[] keyBytes) {

        if (!initialized) {
            initCipher();
        }
        // Key
        SecretKeySpec sksSpec = new SecretKeySpec(keyBytes, (String) algorithm);

        try {
            // keyBytes must be 16, 24 or 32 bytes long for AES; other lengths make init throw
            // InvalidKeyException.
            cipher.init(Cipher.ENCRYPT_MODE, sksSpec);
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }
        try {
            return cipher.doFinal(bytesToEncrypt);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }
        return null;

    }


    /**
     * Writes two uppercase hex digits per byte, high nibble first. For example, byte -1 masks to
     * 255 and gives "FF", while byte 10 gives "a", which is padded to "0a" and then "0A".
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            int v = bytes[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() == 1) {
                hv = ("0" + hv);
            }
            md5str.append(hv.toUpperCase());
        }
        return md5str.toString();
    }


    /**
     * Inverse of bytesToHex, accepting either case; each pair is parsed as high and low nibble,
     * e.g. "7f" gives 7*16+15 = 127. An odd trailing digit is dropped ("0A1" gives one byte), a
     * non-hex digit throws NumberFormatException, and empty input returns null.
     */
    public static byte[] hexToBytes(String hexString) {
        byte[] result = null;
        if (hexString.length() < 1)
            return null;
        else {
            result = new byte[hexString.length() / 2];
            for (int i = 0; i < hexString.length() / 2; i++) {
                int high = Integer.parseInt(hexString.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hexString.substring(i * 2 + 1, i * 2 + 2), 16);
                result[i] = (byte) (high * 16 + low);
            }
            return result;
        }
    }


    public static String encryptToHex(String param, String keyStr) {
        String result = "";
        try {
            // 需要加密的字串
            String cSrc = param;
            // keyStr is hex text, so a 32-digit key decodes to the 16 bytes of an AES-128 key.
            byte[] cByte = encryptBytes(cSrc.getBytes("UTF-8"), hexToBytes(keyStr));
            result = bytesToHex(cByte);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Stays empty only if UTF-8 is reported as unsupported.
        return result;

    }


}
