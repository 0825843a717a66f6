/*
 * Defines a RongCloud message content under the tag "app:call_up" with flag NONE, so it is neither
 * stored locally nor counted as unread. It holds a type, text content, a send time and a server
 * value. encode serializes the object to UTF-8 JSON through Gson, and the ByteArray constructor
 * parses that JSON back and copies all four fields. The Parcelable side writes and reads in the
 * order type, content, server, send_time, which differs from the declaration order, so both sides
 * must be changed together.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = "app:call_up", flag = MessageTag.NONE)
class CallUpMessage : MessageContent {
    var type = 0
    var content: String? = null
    var send_time: Long = 0

    /**
     * Not set by any constructor except the JSON and Parcel ones, so locally built messages send 0
     * here.
     */
    var server = 0

    constructor() {}
    /**
     * Leaves server at 0; set it afterwards if the receiver needs it.
     */
    constructor(type: Int, content: String?, sendTime: Long) {
        this.type = type
        this.content = content
        send_time = sendTime
    }

    /**
     * Null data or invalid JSON throws inside the try and is only logged, leaving type 0, content
     * null, server 0 and send_time 0.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val jsonObj: CallUpMessage =
                GsonUtils.getGson().fromJson(jsonStr, CallUpMessage::class.java)
            type = jsonObj.type
            content = jsonObj.content
            server = jsonObj.server
            send_time = jsonObj.send_time
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Field order here must match writeToParcel exactly, including server coming before send_time.
     */
    constructor(`in`: Parcel) : this() {
        type = ParcelUtils.readIntFromParcel(`in`)
        content = ParcelUtils.readFromParcel(`in`)
        server = ParcelUtils.readIntFromParcel(`in`)
        send_time = ParcelUtils.readLongFromParcel(`in`)
    }

    override fun encode(): ByteArray {
        try {
            val body: String = GsonUtils.getGson().toJson(this)
            return body.toByteArray(StandardCharsets.UTF_8)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Fallback body when Gson fails; receivers then get an empty payload.
        return ByteArray(0)
    }

    override fun toString(): String {
        return "CallUpMessage(type=$type, content=$content, server=$server, send_time=$send_time)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, type)
        ParcelUtils.writeToParcel(parcel, content)
        ParcelUtils.writeToParcel(parcel, server)
        ParcelUtils.writeToParcel(parcel, send_time)
    }

    companion object CREATOR : Parcelable.Creator<CallUpMessage> {
        override fun createFromParcel(parcel: Parcel): CallUpMessage {
            return CallUpMessage(parcel)
        }

        override fun newArray(size: Int): Array<CallUpMessage?> {
            return arrayOfNulls(size)
        }
    }
}
