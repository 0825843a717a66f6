/*
 * Defines a chat red-envelope message holding a type code, an amount and an expiry time. Its
 * MessageTag flag is NONE, so the messaging library neither stores it nor counts it as unread.
 * encode and the ByteArray constructor convert it to and from UTF-8 JSON. The Parcel constructor
 * and writeToParcel use a fixed order of int, double, long.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * @description: 聊天红包消息
 * @type 消息类型
 * @money 金额
 * @expired_time 过期时间
 */
@MessageTag(value = IMessageType.APP_CHAT_REWARD, flag = MessageTag.NONE)
class ImRewardMessage : MessageContent {

    var type: Int = 0
    var money: Double = 0.0
    var expired_time: Long = 0


    constructor()

    /**
     * Must read the int, double and long in exactly the order writeToParcel writes them.
     */
    constructor(p: Parcel) : this() {
        type = p.readInt()
        money = p.readDouble()
        expired_time = p.readLong()

    }

    /**
     * Parses the JSON into a temporary instance and copies its three fields. Null or malformed
     * data is caught and printed, leaving 0, 0.0 and 0.
     */
    constructor(data: ByteArray?) : super(data) {

        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val msg = GsonUtils.gson.fromJson(jsonStr, ImRewardMessage::class.java)
            type = msg.type
            money = msg.money
            expired_time = msg.expired_time
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Falls back to an empty array if serialization throws.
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

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeDouble(money)
        parcel.writeLong(expired_time)
    }


    companion object CREATOR : Parcelable.Creator<ImRewardMessage> {
        override fun createFromParcel(parcel: Parcel): ImRewardMessage {
            return ImRewardMessage(parcel)
        }

        override fun newArray(size: Int): Array<ImRewardMessage?> {
            return arrayOfNulls(size)
        }
    }

}
