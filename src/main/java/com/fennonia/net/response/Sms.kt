/*
 * Holds the captcha string from an SMS response, null when absent.
 */
package com.fennonia.net.response

data class Sms(
    var captcha:String? = null,
)
