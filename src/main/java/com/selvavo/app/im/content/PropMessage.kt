/*
 * Carries a type number and a url as an instant-message payload that converts between UTF-8 JSON
 * bytes for the messaging SDK and an Android Parcel. encode produces the JSON that the byte-array
 * constructor parses back. writeToParcel writes the fields in the order the Parcel constructor
 * reads them.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = "app:prop", flag = 3)
class PropMessage : MessageContent {

    var type: Int? = 0
    var url: String? = null

    constructor() {
    }

    constructor(type: Int?, url: String?) {
        this.type = type
        this.url = url
    }

    /**
     * Null data fails at data!! and JSON errors are also caught, so in both cases the object keeps
     * type 0 and url null instead of throwing.
     */
    constructor(data: ByteArray?) : super(data) {
        type = 0
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val jsonObj: PropMessage = GsonUtils.getGson().fromJson(jsonStr, PropMessage::class.java)
            this.type = jsonObj.type
            this.url = jsonObj.url
        } catch (je: Exception) {
            je.printStackTrace()
        }
    }

    /**
     * Reads type then url through ParcelUtils, the same helper and order writeToParcel uses;
     * changing either side alone misaligns the fields.
     */
    constructor(parcel: Parcel) : this() {
        this.type = ParcelUtils.readIntFromParcel(parcel)
        this.url = ParcelUtils.readFromParcel(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, this.type)
        ParcelUtils.writeToParcel(parcel, this.url)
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
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when rebuilding this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PropMessage> {
        override fun createFromParcel(parcel: Parcel): PropMessage {
            return PropMessage(parcel)
        }

        override fun newArray(size: Int): Array<PropMessage?> {
            return arrayOfNulls(size)
        }
    }


    override fun toString(): String {
        return "PropMessage(type=$type, url=$url)"
    }
}
