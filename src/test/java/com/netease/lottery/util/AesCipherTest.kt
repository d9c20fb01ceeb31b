package com.netease.lottery.util

import org.junit.Assert.assertEquals
import org.junit.Test
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/** The hex token sign-in stores (AppCommonUtil.getAesToken): AES of the session's text, as hex digits. */
class AesCipherTest {
    @Test
    fun theHexTokenDecryptsBackToItsText() {   // its cipher text holds bytes below 16, written 0X
        val key = "000102030405060708090A0B0C0D0E0F"
        val text = "tk20001demo&userip=10.0.2.15&encryptResult=0"
        val token = AesCipher.encryptToHex(text, key)
        val aes = Cipher.getInstance("AES/ECB/PKCS5Padding")
        aes.init(Cipher.DECRYPT_MODE, SecretKeySpec(AesCipher.hexToBytes(key), "AES"))
        assertEquals(text, String(aes.doFinal(AesCipher.hexToBytes(token)), Charsets.UTF_8))
    }
}
