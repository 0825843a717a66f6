/*
 * Decrypts Base64 AES/ECB text with the key's UTF-8 bytes used directly as the AES key, so that
 * key must be 16, 24 or 32 bytes long.
 */
package com.common.base.common.utils

import android.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * AES 解密（AES/ECB/PKCS5Padding，密文为 Base64）
 */
object AESUtils {

    /**
     * @return 明文，密钥或密文无效时为 null
     */
    @JvmStatic
    fun decrypt(key: String?, content: String?): String? {
        if (key.isNullOrEmpty() || content.isNullOrEmpty()) return null
        return try {
            val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"))
            // Any failure is caught below and turns into null, including a bad key length, input
            // that isn't Base64, or padding that doesn't check out.
            String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
