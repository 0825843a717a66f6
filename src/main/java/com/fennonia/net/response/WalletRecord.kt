/*
 * One wallet transaction. Although this is a data class, equals and hashCode use only id, so
 * copies differing in amount, text or user still compare equal.
 */
package com.fennonia.net.response

data class WalletRecord(
    var id: Int = 0,  // 交易id
    var type: Int = 0,  // 交易类型
    var amount: Int = 0,  // 交易金额
    var float_amount: Double = 0.0,  // 浮点交易金额
    var desc: String? = null,  // 交易描述
    var user: SimpleUser? = null,  // 用户信息
    var created_at: String? = null,  // 创建日期
    var highlight:String?=null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WalletRecord) return false

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Returning id keeps the hash consistent with the id-only equals.
        return id
    }
}
