/*
 * Defines a stored, counted live-stream message carrying a room id and the inviting user's avatar
 * and nickname. Bytes from encode are UTF-8 JSON, which the ByteArray constructor turns back into
 * fields. The Parcel constructor reads the int and the two strings in the order writeToParcel
 * writes them.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = IMessageType.APP_LIVE, flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class LiveInviteMessage : MessageContent {
    var roomId: Int = 0
    var avatar: String? = null
    var nickname: String? = null


    /**
     * Returns early on null data, leaving roomId at 0 and both strings null. Malformed JSON is
     * caught and printed with the same result.
     */
    constructor(data: ByteArray?) : super(data) {
        if (data == null) return
        try {
            val jsonStr = String(data, StandardCharsets.UTF_8)
            val msg = GsonUtils.gson.fromJson(jsonStr, LiveInviteMessage::class.java)
            roomId = msg.roomId
            avatar = msg.avatar
            nickname = msg.nickname
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty array rather than throwing when serialization fails.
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

    constructor() : super()

    /**
     * Reads roomId, avatar and nickname in that order; this order must match writeToParcel.
     */
    constructor(parcel: Parcel) : this() {
        roomId = parcel.readInt()
        avatar = parcel.readString()
        nickname = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roomId)
        parcel.writeString(avatar)
        parcel.writeString(nickname)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this CREATOR companion to rebuild instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<LiveInviteMessage> {
        override fun createFromParcel(parcel: Parcel): LiveInviteMessage {
            return LiveInviteMessage(parcel)
        }

        override fun newArray(size: Int): Array<LiveInviteMessage?> {
            return arrayOfNulls(size)
        }
    }

}
