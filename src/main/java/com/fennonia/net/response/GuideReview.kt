/*
 * Holds one review record with defaulted fields, and gives it a string identity, taken from id,
 * through the SData interface.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

data class GuideReview(
    var id: Int? = 0,
    var user_id: Int? = 0,
    var user_no: String? = null,
    var phone: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var reason: String? = null,
    var created_at: Long = 0,
    var updated_at: Long? = 0,
    var status: Int? = null,
): SData {
    /**
     * A null id yields null, and an id of 42 yields "42".
     */
    override fun dataId(): String? {
        return id?.toString()
    }

}
