package com.common.base.common.utils

import com.common.base.utils.LogUtils
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Hashes text with MD5 and writes the digest as hex, with a 16-character form cut from the
 * 32-character one. On failure, both methods return the input unchanged.
 */
object Md5Utils {

    /**
     * MD5加密(32位)(大小写可选)
     */
     fun getMD5String(str: String, isLowercase: Boolean = true): String {
        var digest: MessageDigest? = null
        try {
            // If MD5 is unavailable, digest stays null and str is returned as is.
            digest = MessageDigest.getInstance("MD5")
            digest!!.reset()
            digest!!.update(str.toByteArray(StandardCharsets.UTF_8))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }

        if (digest != null) {
            val byteArray = digest!!.digest()
            val md5StrBuff = StringBuilder()
            for (b in byteArray) {
                // Masking with 0xFF maps a signed byte to 0..255, and one-digit results are
                // padded. For example, byte 10 gives "a" and then "0a", so 16 bytes give 32
                // characters.
                if (Integer.toHexString(0xFF and b.toInt()).length == 1)
                    md5StrBuff.append("0").append(Integer.toHexString(0xFF and b.toInt()))
                else
                    md5StrBuff.append(Integer.toHexString(0xFF and b.toInt()))
            }

            return if (isLowercase)
                md5StrBuff.toString().lowercase(Locale.getDefault())
            else
                md5StrBuff.toString()
        } else
            return str
    }

    /**
     * MD5加密(16位)(大小写可选)
     */
    fun getMD5String16(str: String,isLowercase: Boolean = true): String {
        try {
            LogUtils.d("transfer str start:$str")
            val result = getMD5String(str,isLowercase)
            LogUtils.d("transfer str end:$result")
            // If the fallback input is shorter than 25 characters, substring throws and str is
            // returned.
            val res = result.substring(9, 25) //16位加密，从第9位到25位
            LogUtils.d("transfer str res:$res")
            return res
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return str
    }
}
