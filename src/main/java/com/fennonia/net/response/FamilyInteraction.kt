/*
 * Holds one family interaction record for list display; its id string serves as the item's
 * identity.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class FamilyInteraction(
    var id: Int = 0,
    var stat: Int = 0,
    var createAt: Long = 0,
    var tp: Int = 0,
    var user: SimpleUser? = null,
    var family: FamilyInfo? = null
) : SData {
    override fun dataId(): String? = "$id"
}
