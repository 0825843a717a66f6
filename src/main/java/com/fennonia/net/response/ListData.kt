/*
 * Holds a generic list of rows plus many optional counters and amounts; every field is mutable and
 * has a default (zero, null or one), so an instance can be built with any subset of fields set.
 */
package com.fennonia.net.response

/**
 * The deprecated Int fields wallet, amount and income each point to a Double counterpart. count
 * alone defaults to 1 rather than 0.
 */
data class ListData<T>(
    var total: Int = 0,
    var online_total: Int = 0,
    var offline_total: Int = 0,
    var rejected: Int = 0,
    var in_review: Int = 0,
    var passed: Int = 0,
    var apply_staff_dined: Int = 0,

    var info1: Int = 0,
    var info2: Int = 0,
    var rows: List<T>? = null,
    var quantity_options: List<Int>? = null,
    var dft: Country? = null,

    var vip_count: Int = 0,
    @Deprecated("使用wallet_amount")
    var wallet: Int = 0,
    var wallet_amount: Double = 0.0,
    var member_count: Int = 0,
    var admin_count: Int = 0,
    var max: Int = 0,
    var role: Int = 0,
    //房间内发言
    var comment_count: Int = 0,
    @Deprecated("使用float_amount")
    var amount: Int = 0,
    var float_amount: Double = 0.0,
    var money: Double = 0.00,

    @Deprecated("使用float_income")
    var income: Int = 0,
    var float_income: Double = 0.0,

    var income_money : String ?= null , //收益
    var money_dollar : String ?= null , //映射美金
    var rule : String ?= null , //规则

    var count: Int = 1,
    var cost: Double = 0.0,
    var desc: String? = null,
)
