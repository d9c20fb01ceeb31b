/*
 * Encrypts and decrypts with DES, turning text into lowercase hex ciphertext and back. Each
 * instance builds one key from a password and sets up a paired encrypt and decrypt Cipher with it,
 * so any instance with the same password reverses another's output. The static encrypt and decrypt
 * build a fresh instance with a fixed password on every call.
 */
package com.netease.lottery.util;

import java.security.Key;
import java.security.Security;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    private static String defaultKey = "DEFAULT_DES_KEY_PLACEHOLDER"; // 默认的加密解密密码

    private Cipher encryptor = null;

    private Cipher decryptor = null;

    /**
     * Writes two lowercase hex digits per byte and pads values below 16 with a zero: {10, -1}
     * becomes "0aff", since -1 is first raised to 255.
     */
    public static String toHex(byte[] buf) throws Exception {
        int high = buf.length;
        StringBuffer result = new StringBuffer(high * 2);
        for (int i = 0; i < high; i++) {
            int value = buf[i];
            while (value < 0) {
                value += 256;
            }
            if (value < 16)
                result.append("0");
            result.append(Integer.toString(value, 16));
        }
        return result.toString();
    }

    /**
     * Reads the string two characters at a time, so it must hold an even number of hex digits.
     * "0aff" gives {10, -1}.
     */
    public static byte[] fromHex(String value) throws Exception {
        byte[] oredByte = value.getBytes();
        int high = oredByte.length;
        byte[] result = new byte[high / 2];
        for (int i = 0; i < high; i += 2) {
            String strTemp = new String(oredByte, i, 2);
            int date = Integer.parseInt(strTemp, 16);
            result[i / 2] = (byte) date;
        }
        return result;
    }

    public DesCipher() throws Exception {
        this(defaultKey);
    }

    public DesCipher(String pwd) throws Exception {
        // Installs the first registered provider that offers Cipher.DES before the getInstance
        // calls below ask for DES.
        Security.addProvider(Security.getProviders("Cipher.DES")[0]);
        Key key = buildKey(pwd.getBytes());
        encryptor = Cipher.getInstance("DES");
        encryptor.init(Cipher.ENCRYPT_MODE, key);
        decryptor = Cipher.getInstance("DES");
        decryptor.init(Cipher.DECRYPT_MODE, key);
    }

    public byte[] encryptBytes(byte[] data) throws Exception {
        return encryptor.doFinal(data);
    }

    public String encryptText(String data) throws Exception {
        return toHex(encryptBytes(data.getBytes()));
    }

    public byte[] decryptBytes(byte[] data) throws Exception {
        return decryptor.doFinal(data);
    }

    public String decryptText(String data) throws Exception {
        return new String(decryptBytes(fromHex(data)));
    }

    /**
     * Uses the first eight password bytes as the key and zero-fills a shorter password: "abc"
     * gives a, b, c and five zero bytes. A longer password is cut at eight bytes.
     */
    private Key buildKey(byte[] key) throws Exception {
        byte[] tmp = new byte[8];
        for (int i = 0; i < key.length && i < tmp.length; i++) {
            tmp[i] = key[i];
        }
        return new SecretKeySpec(tmp, "DES");
    }

    /**
     * If building the cipher or encrypting throws, the input string is returned unchanged.
     */
    public final static String encrypt(String str) {
        try {
            DesCipher des = new DesCipher("DES_KEY_PLACEHOLDER");
            str = des.encryptText(str);
        } catch (Exception e) {
        }
        return str;
    }


    public final static String decrypt(String str) {
        try {
            DesCipher des = new DesCipher("DES_KEY_PLACEHOLDER");
            str = des.decryptText(str);
        } catch (Exception e) {
        }
        return str;
    }
}
