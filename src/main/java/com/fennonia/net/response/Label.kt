package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

/**
 * A tag or label. type 1 marks the "add" chip of the label pickers.
 */
data class Label(
    var type: Int = 0,
    var id: Int = 0,
    var name: String? = null,
) {
    var select: Boolean = false
    var required: Boolean? = null
}

/**
 * json转Label
 */
fun toLabel(json: String?): Label? {
    return GsonUtils.gson.fromJson(json, Label::class.java)
}
