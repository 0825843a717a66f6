package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * Custom command message of the IM wrapper the other (Flutter) client sends with: a messageType
 * (e.g. "app:call_up") and its string fields. NONE flag: delivered only, never stored or counted.
 */
@MessageTag(value = IMessageType.APP_FLUTTER_COMMAND, flag = MessageTag.NONE)
class RCIMIWCustomCommandMessage : MessageContent {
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
            val msg = GsonUtils.gson.fromJson(jsonStr, RCIMIWCustomCommandMessage::class.java)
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
        return "RCIMIWCustomCommandMessage(messageType=$messageType, messageFields=$messageFields)"
    }

    companion object CREATOR : Parcelable.Creator<RCIMIWCustomCommandMessage> {
        override fun createFromParcel(parcel: Parcel): RCIMIWCustomCommandMessage {
            return RCIMIWCustomCommandMessage(parcel)
        }

        override fun newArray(size: Int): Array<RCIMIWCustomCommandMessage?> {
            return arrayOfNulls(size)
        }
    }
}
