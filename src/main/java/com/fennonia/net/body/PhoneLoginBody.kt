/*
 * Phone login request with number, captcha, an optional adid, and a gender that defaults to 0.
 */
package com.fennonia.net.body

data class PhoneLoginBody(var phone:String? = null, var captcha:String? = null, var gender:Int = 0, var adid:String? = null)
