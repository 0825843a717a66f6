/*
 * Defines a stored, counted message that pairs the sender's text with the other party's text under
 * a shared id, so several messages can be shown together in one dialog. encode and the ByteArray
 * constructor round-trip the three fields as UTF-8 JSON. writeToParcel and the Parcel constructor
 * carry the same fields between processes, and each reader must mirror its writer's field order.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

/**
 * @param my_content 我的消息内容
 * @param other_content 对方的消息内容
 * @param my_id 是否同一组
 */

@MessageTag(value = IMessageType.APP_GROUP_MSG, flag = MessageTag.ISCOUNTED or MessageTag.ISPERSISTED)
class GroupMsgMessage : MessageContent {

    /**
     * 我的消息内容
     */
    var my_content: String? = null
    /**
     * 对方的消息内容
     */
    var other_content: String? = null
    /**
     * 给个 唯一id 如果同一组 id一样
     */
    var my_id: Int = 0

    /**
     * Leaves both contents null and my_id at 0.
     */
    constructor()

    /**
     * Copies fields from a temporary instance parsed by GsonUtils.gson. Null or malformed data is
     * caught and printed, so the defaults stay in place.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            val jsonStr = String(data!!, StandardCharsets.UTF_8)
            val msg = GsonUtils.gson.fromJson(jsonStr, GroupMsgMessage::class.java)
            my_content = msg.my_content
            other_content = msg.other_content
            my_id = msg.my_id
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns an empty array rather than throwing if serialization fails.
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
     * Reads two nullable strings and then an int, matching writeToParcel.
     */
    constructor(p: Parcel) : this() {
        my_content = p.readString()
        other_content = p.readString()
        my_id = p.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(my_content)
        parcel.writeString(other_content)
        parcel.writeInt(my_id)
    }

    companion object CREATOR : Parcelable.Creator<GroupMsgMessage> {
        override fun createFromParcel(parcel: Parcel): GroupMsgMessage {
            return GroupMsgMessage(parcel)
        }

        override fun newArray(size: Int): Array<GroupMsgMessage?> {
            return arrayOfNulls(size)
        }

    }

}
