/*
 * Holds one response record as a data class of mutable fields, so its equals, hashCode, copy and
 * toString cover every field listed here.
 */
package com.fennonia.net.response

/**
 * Every field except is_admin has a default, so callers must pass is_admin; state starts at -100
 * rather than 0, and wallet's deprecation message names wallet_amount.
 */
data class Response(
    var id:String? = null,
    var url:String? = null,
    var star:Boolean = false,
    var blocked:Boolean = false,
    var comment:Comment? = null,
    @Deprecated("wallet_amount")
    var wallet: Int = 0,
    var wallet_amount:Double = 0.0,
    var money_amount:Double = 0.0,
    var money_amount_money: String? = null,
    var rtm_token: String? = null,
    @Deprecated("")
    var apply_id: Int = 0,
    var text:String? = null,
    var vip: Int = 0,
    var price: Double = 0.0,
    var state:Int = -100,
    var success_timeout: Boolean = false,
    var whatsapp_account: String? = null,
    var do_not_disturb: Boolean = false,
    var follow: Boolean = false,
    var withdraw_account: String? = null,
    var match_call: Boolean = false,
    var ts:Long = 0,
    var rtc_token: String? = null,
    var mark: Boolean =  false,
    var is_admin:Boolean
)
