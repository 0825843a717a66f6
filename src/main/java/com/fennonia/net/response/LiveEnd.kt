package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

/**
 * 直播结束
 * @property float_income Double 收益
 * @property people Int 直播间人数
 * @property call_income Double 通话收益
 * @property duration Long 持续时间
 * @property live_call_income Double 连麦产生收益
 */
data class LiveEnd(
    var float_income: Double = 0.0,
    var duration: Long = 0,
    var people: Int = 0,
    var live_call_income: Double = 0.0,
    var call_income: Double = 0.0
)

/**
 * 将实体转成成json
 */
fun LiveEnd?.toGson(): String? {
    /**
     * A null receiver gives the text "null".
     */
    return GsonUtils.gson.toJson(this)
}

/**
 * 解析json转成实体
 */
fun String?.toLiveEnd(): LiveEnd? {
    // Gson returns null for null or empty input, not a default LiveEnd.
    return GsonUtils.gson.fromJson(this, LiveEnd::class.java)
}
