/*
 * Wraps a type number, a user string and a content string as an instant-message payload. encode
 * writes the object as UTF-8 JSON that the byte-array constructor reads back. The Parcel
 * constructor reads fields in the order writeToParcel writes them.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = "app:push", flag = 0)
class PushMessage : MessageContent {

    var type: Int = 0
    var user: String? = null
    var content: String? = null

    constructor() {
    }

    /**
     * Uses plain Parcel calls in the order type, user, content, matching writeToParcel exactly;
     * adding a field means changing both places in the same position.
     */
    constructor(parcel: Parcel) : this() {
        this.type = parcel.readInt()
        this.user = parcel.readString()
        this.content = parcel.readString()
    }


    /**
     * A null array throws at data!! and bad JSON throws inside fromJson; both are caught, leaving
     * type 0 and user and content null.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val jsonObj = GsonUtils.getGson().fromJson(jsonStr, PushMessage::class.java)
            this.type = jsonObj.type
            this.user = jsonObj.user
            this.content = jsonObj.content
        } catch (je: Exception) {
            je.printStackTrace()
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(user)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns an empty array instead of throwing when Gson serialization fails, after printing the
     * stack trace.
     */
    override fun encode(): ByteArray {
        val jsonStr: String
        try {
            jsonStr = GsonUtils.getGson().toJson(this)
            return jsonStr.toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return byteArrayOf()
    }

    companion object CREATOR : Parcelable.Creator<PushMessage> {
        override fun createFromParcel(parcel: Parcel): PushMessage {
            return PushMessage(parcel)
        }

        override fun newArray(size: Int): Array<PushMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "PushMessage(type=$type, user=$user, content=$content)"
    }

}
