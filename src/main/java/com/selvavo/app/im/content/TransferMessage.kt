/*
 * Carries a single content string as an instant-message payload. The byte-array constructor reads
 * the JSON that encode writes. The Parcel constructor and writeToParcel use ParcelUtils for the
 * one field.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = "app:transfer", flag = 3)
class TransferMessage : MessageContent {

    var content: String? = null

    constructor() {
    }

    constructor(parcel: Parcel) : this() {
        this.content = ParcelUtils.readFromParcel(parcel)
    }


    /**
     * A null array is skipped by data?.let and malformed JSON is caught, so content stays null in
     * both cases.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            data?.let {
                val jsonStr = String(data, StandardCharsets.UTF_8)
                val jsonObj = GsonUtils.getGson().fromJson(jsonStr, TransferMessage::class.java)
                this.content = jsonObj.content
            }
        } catch (je: Exception) {
            je.printStackTrace()
        }
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Must match the ParcelUtils format read in the Parcel constructor
        ParcelUtils.writeToParcel(parcel, content)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Serializes this object with the shared Gson instance; if that fails, the exception is
     * printed and an empty array is returned instead of throwing.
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

    /**
     * The companion is named CREATOR so that Android finds it as the static Parcelable factory
     * field when unparceling this class.
     */
    companion object CREATOR : Parcelable.Creator<TransferMessage> {
        override fun createFromParcel(parcel: Parcel): TransferMessage {
            return TransferMessage(parcel)
        }

        override fun newArray(size: Int): Array<TransferMessage?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "TransferMessage(content=$content)"
    }
}
