/*
 * Open user record that other response types extend to share its fields.
 */
package com.fennonia.net.response

import com.google.gson.annotations.SerializedName

open class UserB {
    /**
     * Gson accepts "id" or "user_id" for this field.
     */
    @SerializedName(value = "id", alternate = ["user_id"])
    var id = 0
    var user_no: String? = null
    var nickname: String? = null
    var avatar: String? = null
    var age = 0
    var gender = 0
    var beauty = false
    var level = 0
    var role = 0
    var vip: Int = 0
}
