/*
 * Carries account number, password and gender for registration; gender defaults to 2.
 */
package com.fennonia.net.body

data class RegisterBody(var account_number: String?, var password: String?, var gender: Int = 2)
