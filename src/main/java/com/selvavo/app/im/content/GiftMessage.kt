/*
 * Defines a gift chat message that the messaging library stores and counts as unread, carrying a
 * gift's name, image, animation and quantity. The object moves in two forms. encode turns it into
 * UTF-8 JSON bytes, and the ByteArray constructor reads those bytes back. writeToParcel and the
 * Parcel constructor copy the same four fields between Android processes through ParcelUtils, and
 * the read side must visit fields in the order the write side produced them.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.common.ParcelUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * desc   : 礼物消息
 */
@MessageTag(value = IMessageType.APP_GIFT, flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class GiftMessage : MessageContent {

    var giftName: String? = null
    var giftImage: String? = null
    var giftAnim: String? = null


    /**
     * Quantity of the gift, starting at 1 unless a constructor sets it.
     */
    var count: Int = 1


    constructor()

    /**
     * count defaults to 1, so GiftMessage(name, image, anim) describes a single gift.
     */
    constructor(giftName: String?, giftImage: String?, giftAnim: String?, count: Int = 1) {
        this.giftName = giftName
        this.giftImage = giftImage
        this.giftAnim = giftAnim
        this.count =count
    }

    /**
     * Decodes bytes produced by encode by parsing them into a temporary GiftMessage and copying
     * its fields. A null array or malformed JSON throws inside the try and is only printed, so the
     * fields keep their defaults: null strings and a count of 1.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val msg = GsonUtils.gson.fromJson(jsonStr, GiftMessage::class.java)
            giftName = msg.giftName
            giftImage = msg.giftImage
            giftAnim = msg.giftAnim
            count=msg.count
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Serializes this object with GsonUtils.gson and returns an empty array instead of throwing if
     * anything fails.
     */
    override fun encode(): ByteArray {
        try {
            val jsonStr = GsonUtils.gson.toJson(this)
            return jsonStr.toByteArray(StandardCharsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ByteArray(0)
    }

    /**
     * Reads three strings and then the int count, the same order writeToParcel writes them;
     * changing only one side shifts every later field.
     */
    constructor(p: Parcel) : this() {
        giftName = ParcelUtils.readFromParcel(p)
        giftImage = ParcelUtils.readFromParcel(p)
        giftAnim = ParcelUtils.readFromParcel(p)
        count = ParcelUtils.readIntFromParcel(p)

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        ParcelUtils.writeToParcel(parcel, giftName)
        ParcelUtils.writeToParcel(parcel, giftImage)
        ParcelUtils.writeToParcel(parcel, giftAnim)
        ParcelUtils.writeToParcel(parcel, count)
    }

    /**
     * Lets Android rebuild instances from a Parcel, and the companion must be named CREATOR for
     * Parcelable to find it.
     */
    companion object CREATOR : Parcelable.Creator<GiftMessage> {
        override fun createFromParcel(parcel: Parcel): GiftMessage {
            return GiftMessage(parcel)
        }

        override fun newArray(size: Int): Array<GiftMessage?> {
            return arrayOfNulls(size)
        }

    }

    override fun toString(): String {
        return "GiftMessage(giftName=$giftName, giftImage=$giftImage, giftAnim=$giftAnim, count=$count)"
    }


}
