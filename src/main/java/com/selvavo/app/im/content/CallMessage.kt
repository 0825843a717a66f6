/*
 * Defines a RongCloud message content under the tag "app:call", flagged to be stored locally and
 * counted as unread, that carries a call's type, state and time. For network transport, encode
 * turns the whole object into UTF-8 JSON with Gson, and the ByteArray constructor reverses this by
 * parsing into a temporary instance and copying its three fields. For passing between Android
 * components it is also Parcelable: writeToParcel and the Parcel constructor must use the same
 * field order, and CREATOR is the entry point Android uses to rebuild instances.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = "app:call", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
class CallMessage : MessageContent {
    var callType: Int = 0
    var callState: Int = 0
    var callTime: Long = 0

    constructor()
    override fun encode(): ByteArray {
        try {
            val body: String = GsonUtils.getGson().toJson(this)
            return body.toByteArray(StandardCharsets.UTF_8)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Reached only when Gson serialization throws, so the message body is then an empty array.
        return ByteArray(0)
    }

    override fun toString(): String {
        return "CallMessage(callType=$callType, callState=$callState, callTime=$callTime)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, callType)
        ParcelUtils.writeToParcel(parcel, callState)
        ParcelUtils.writeToParcel(parcel, callTime)
    }

    /**
     * A null or malformed payload makes the !! or fromJson throw inside the try, and the fields
     * keep their defaults of 0.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val jsonObj: CallMessage = GsonUtils.getGson().fromJson(jsonStr, CallMessage::class.java)
            callType = jsonObj.callType
            callState = jsonObj.callState
            callTime = jsonObj.callTime
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads callType, callState, then callTime, which must mirror the write order in writeToParcel
     * or the values land in the wrong fields.
     */
    constructor(`in`: Parcel) : this() {
        callType = ParcelUtils.readIntFromParcel(`in`)
        callState = ParcelUtils.readIntFromParcel(`in`)
        callTime = ParcelUtils.readLongFromParcel(`in`)
    }

    companion object CREATOR : Parcelable.Creator<CallMessage> {
        override fun createFromParcel(parcel: Parcel): CallMessage {
            return CallMessage(parcel)
        }

        override fun newArray(size: Int): Array<CallMessage?> {
            return arrayOfNulls(size)
        }
    }
}
