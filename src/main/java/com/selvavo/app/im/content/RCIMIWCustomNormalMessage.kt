package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * Custom normal message of the IM wrapper the other (Flutter) client chats with: a messageType
 * (e.g. "app:gift", "app:call") and its string fields. Stored and counted as unread.
 */
@MessageTag(value = "RC:IWNormalMsg", flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class RCIMIWCustomNormalMessage : MessageContent {
    var messageType: String? = null
    var messageFields: HashMap<String, String> = HashMap()

    constructor()

    constructor(messageType: String?, messageFields: HashMap<String, String>) {
        this.messageType = messageType
        this.messageFields = messageFields
    }

    /**
     * Malformed or null data is logged and leaves messageType null and no fields.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val msg = GsonUtils.gson.fromJson(jsonStr, RCIMIWCustomNormalMessage::class.java)
            messageType = msg.messageType
            messageFields = msg.messageFields ?: HashMap()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The parcel carries the encoded JSON, as writeToParcel writes it.
     */
    constructor(p: Parcel) : this(ParcelUtils.readFromParcel(p)?.toByteArray(StandardCharsets.UTF_8))

    override fun encode(): ByteArray {
        try {
            return GsonUtils.gson.toJson(this).toByteArray(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ByteArray(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, String(encode(), StandardCharsets.UTF_8))
    }

    override fun toString(): String {
        return "RCIMIWCustomNormalMessage(messageType=$messageType, messageFields=$messageFields)"
    }

    companion object CREATOR : Parcelable.Creator<RCIMIWCustomNormalMessage> {
        override fun createFromParcel(parcel: Parcel): RCIMIWCustomNormalMessage {
            return RCIMIWCustomNormalMessage(parcel)
        }

        override fun newArray(size: Int): Array<RCIMIWCustomNormalMessage?> {
            return arrayOfNulls(size)
        }
    }
}
