/*
 * Holds a support contact's profile and contact handles as returned by the network layer. Its
 * hand-written equality, hashing and text forms all cover the same seven fields in declaration
 * order, so equal objects always hash alike.
 */
package com.fennonia.net.response

data class Customer(
    var avatar: String,
    var facebook: String,
    var id: Int,
    var nickname: String,
    var user_no: String,
    var whatsapp: String,
    var work_time: String
) {

    /**
     * Folds each field into a running total with multiplier 31; the Int id is added as is rather
     * than through hashCode.
     */
    override fun hashCode(): Int {
        var result = avatar.hashCode()
        result = 31 * result + facebook.hashCode()
        result = 31 * result + id
        result = 31 * result + nickname.hashCode()
        result = 31 * result + user_no.hashCode()
        result = 31 * result + whatsapp.hashCode()
        result = 31 * result + work_time.hashCode()
        return result
    }

    override fun toString(): String {
        return "Customer(avatar=$avatar, facebook=$facebook, id=$id, nickname=$nickname, user_no=$user_no, whatsapp=$whatsapp, work_time=$work_time)"
    }

    /**
     * Returns false at the first differing field, and every field that feeds hashCode is compared
     * here.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if(other !is Customer){
            return  false
        }
        if (this.avatar != other.avatar) return false
        if (this.facebook != other.facebook) return false
        if (this.id != other.id) return false
        if (this.nickname != other.nickname) return false
        if (this.user_no != other.user_no) return false
        if (this.whatsapp != other.whatsapp) return false
        if (this.work_time != other.work_time) return false
        return true
    }
}
