/*
 * Pairs a phone number with a code; both are nullable and null by default.
 */
package com.fennonia.net.body

data class PhoneSmsBody(var phone:String? = null, var code:String? = null)
