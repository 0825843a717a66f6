/*
 * Holds an integer withdraw_account_type and a nullable withdraw_account string, both required and
 * mutable.
 */
package com.fennonia.net.body

data class AccountBody(
    var withdraw_account_type: Int ,
    var withdraw_account:String?
)
