/*
 * Holds a title and content as an instant-message payload that moves between UTF-8 JSON bytes and
 * an Android Parcel. encode produces the JSON that the byte-array constructor parses.
 * writeToParcel writes title then content, the order the Parcel constructor reads.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = "app:system", flag = 3)
class SystemMessage : MessageContent {

    var title: String? = null
    var content: String? = null

    constructor() {
    }

    /**
     * Reads title before content; any change to the order in writeToParcel must be mirrored here.
     */
    constructor(parcel: Parcel) : this() {
        this.title = parcel.readString()
        this.content = parcel.readString()

    }


    constructor(data: ByteArray?) : super(data) {
        try {
            // Null data skips parsing entirely, so title and content stay null; parse errors are
            // caught and give the same result.
            data?.let {
                val jsonStr = String(data, StandardCharsets.UTF_8)
                val jsonObj: SystemMessage = GsonUtils.getGson().fromJson(jsonStr, SystemMessage::class.java)
                this.title = jsonObj.title
                this.content = jsonObj.content
            }
        } catch (je: Exception) {
            je.printStackTrace()
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(content)
    }

    override fun describeContents(): Int {
        return 0
    }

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

    /**
     * The companion is named CREATOR so that Android finds it as the static Parcelable factory
     * field of this class.
     */
    companion object CREATOR : Parcelable.Creator<SystemMessage> {
        override fun createFromParcel(parcel: Parcel): SystemMessage {
            return SystemMessage(parcel)
        }

        override fun newArray(size: Int): Array<SystemMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "SystemMessage(title=$title, content=$content)"
    }

}
