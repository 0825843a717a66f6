/*
 * Defines a live-stream co-hosting message with a type code, an id, a timeout, a user id, and that
 * user's nickname and avatar. It uses MessageTag.NONE, so it is neither stored nor counted. JSON
 * bytes from encode are read back by the ByteArray constructor, and the Parcel pair carries four
 * ints and then two strings in a fixed order. Two top-level extensions convert it to and from a
 * plain JSON string outside the messaging library.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = IMessageType.APP_LIVE_PK, flag = MessageTag.NONE)
class LivePKMessage : MessageContent {
    var type: Int = 0
    var id = 0
    var timeout = 0
    var userId = 0
    var nickname: String? = null
    var avatar: String? = null

    constructor() : super()

    /**
     * Null or malformed data throws inside the try and is printed, leaving every int at 0 and both
     * strings null.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val msg = GsonUtils.gson.fromJson(jsonStr, LivePKMessage::class.java)
            type = msg.type
            id = msg.id
            timeout = msg.timeout
            userId = msg.userId
            nickname = msg.nickname
            avatar = msg.avatar
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty array instead of throwing if serialization fails.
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
     * Reads type, id, timeout and userId, then nickname and avatar, mirroring writeToParcel field
     * for field.
     */
    constructor(parcel: Parcel) : this() {
        type = parcel.readInt()
        id = parcel.readInt()
        timeout = parcel.readInt()
        userId = parcel.readInt()
        nickname = parcel.readString()
        avatar = parcel.readString()
    }

    override fun toString(): String {
        return "LivePKMessage(type=$type, id=$id, timeout=$timeout, userId=$userId, nickname=$nickname, avatar=$avatar)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeInt(id)
        parcel.writeInt(timeout)
        parcel.writeInt(userId)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LivePKMessage> {
        override fun createFromParcel(parcel: Parcel): LivePKMessage {
            return LivePKMessage(parcel)
        }

        override fun newArray(size: Int): Array<LivePKMessage?> {
            return arrayOfNulls(size)
        }
    }

}

/**
 * Serializes with GsonUtils.gson. Because the receiver is nullable it can be called on null, which
 * Gson renders as the text "null".
 */
fun LivePKMessage?.toJson() = GsonUtils.gson.toJson(this)
/**
 * Parses a string into a LivePKMessage. A null string yields null with Gson, and malformed JSON
 * throws because, unlike the ByteArray constructor, nothing here catches it.
 */
fun String?.toLivePKMessage() = GsonUtils.gson.fromJson(this, LivePKMessage::class.java)
