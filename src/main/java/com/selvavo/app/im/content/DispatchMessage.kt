/*
 * Defines a RongCloud message content under the tag "app:dispatch" with flag NONE, so it is
 * neither stored locally nor counted as unread. It carries two ids, a user's nickname, avatar and
 * gender, plus wallet and showPaid integers. encode serializes the object to UTF-8 JSON through
 * Gson, and the ByteArray constructor parses that JSON into a temporary instance and copies all
 * seven fields. The Parcelable side reads and writes the fields in declaration order through
 * ParcelUtils, and CREATOR rebuilds instances from a Parcel.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = "app:dispatch", flag = MessageTag.NONE)
class DispatchMessage : MessageContent {
    var id = 0
    var dispatchId = 0
    var nickname: String? = null
    var avatar: String? = null
    var gender = 0
    var wallet = 0
    var showPaid = 0

    constructor() {}
    /**
     * A null payload makes the !! throw a NullPointerException, which is caught along with JSON
     * errors and only logged, so the fields keep 0 or null.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val jsonObj: DispatchMessage = GsonUtils.getGson().fromJson(jsonStr, DispatchMessage::class.java)
            id = jsonObj.id
            dispatchId = jsonObj.dispatchId
            nickname = jsonObj.nickname
            avatar = jsonObj.avatar
            gender = jsonObj.gender
            wallet = jsonObj.wallet
            showPaid = jsonObj.showPaid
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The read order id, dispatchId, nickname, avatar, gender, wallet, showPaid must stay
     * identical to writeToParcel.
     */
    constructor(`in`: Parcel) : this() {
        id = ParcelUtils.readIntFromParcel(`in`)
        dispatchId = ParcelUtils.readIntFromParcel(`in`)
        nickname = ParcelUtils.readFromParcel(`in`)
        avatar = ParcelUtils.readFromParcel(`in`)
        gender = ParcelUtils.readIntFromParcel(`in`)
        wallet = ParcelUtils.readIntFromParcel(`in`)
        showPaid = ParcelUtils.readIntFromParcel(`in`)
    }

    override fun encode(): ByteArray {
        try {
            val body: String = GsonUtils.getGson().toJson(this)
            return body.toByteArray(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after a Gson failure, sending an empty body instead of throwing.
        return ByteArray(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any field added to the class must be written here and read in the Parcel constructor at the
     * same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, id)
        ParcelUtils.writeToParcel(parcel, dispatchId)
        ParcelUtils.writeToParcel(parcel, nickname)
        ParcelUtils.writeToParcel(parcel, avatar)
        ParcelUtils.writeToParcel(parcel, gender)
        ParcelUtils.writeToParcel(parcel, wallet)
        ParcelUtils.writeToParcel(parcel, showPaid)
    }

    companion object CREATOR : Parcelable.Creator<DispatchMessage> {
        override fun createFromParcel(parcel: Parcel): DispatchMessage {
            return DispatchMessage(parcel)
        }

        override fun newArray(size: Int): Array<DispatchMessage?> {
            return arrayOfNulls(size)
        }
    }
}
