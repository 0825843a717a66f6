/*
 * Every property is a mutable var with a default, so an instance can be built with no arguments
 * and filled in field by field.
 */
package com.fennonia.net.response

/**
 * Strings and nested objects start as null and numbers start at zero; the two duration fields are
 * nullable Longs that still start at 0, so they hold null only if something assigns it.
 */
data class AnchorWork(
    var account_number: String? = null,
    var account_password: String? = null,
    var car: Car? = null,
    var level_profile: Level? = null,
    var staff_grade: String? = null,
    var wallet: Int = 0,
    var wallet_money: String? = null,
    var money_amount: Double=0.0,
    var money_amount_money: String? = null,
    /*今日在线时间*/
    var today_online_duration: Long? =0,
    var month_online_duration: Long? = 0,
    var avg_call_duration: String? = null,
    var connect_rate: Int = 0,
    var good_rate: Int = 0,
    var bad_rate: Int = 0,
    var admin_whatsapp: String? = null,
    var beginner_tutorial_rule: Rule? = null,
    var working_standard_rule: Rule? = null,
    var anchor_rule: Rule? = null,
    var grade_rule: Rule? = null
)
