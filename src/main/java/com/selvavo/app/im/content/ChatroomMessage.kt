/*
 * Defines a RongCloud message content under the tag "app:chatroom", stored and counted as unread,
 * describing a chat room event with room id, type, a user's avatar, nickname, position and
 * user_no, a list of users, a member count and a title. encode writes the whole object as UTF-8
 * JSON through Gson, and the ByteArray constructor parses it back field by field. Parceling uses
 * the raw Parcel API directly instead of ParcelUtils, and the constructor taking a Parcel reads
 * the nine fields in the same order writeToParcel writes them; any added field must go into both
 * at the same position.
 */
package com.selvavo.app.im.content

import android.os.Parcel
import android.os.Parcelable
import com.common.base.common.utils.GsonUtils
import io.rong.imlib.MessageTag
import io.rong.imlib.model.MessageContent
import java.nio.charset.StandardCharsets

@MessageTag(value = "app:chatroom", flag = MessageTag.ISPERSISTED or MessageTag.ISCOUNTED)
class ChatroomMessage : MessageContent {
    var roomId:Int = 0
    var type:Int = 0
    var avatar:String? = null
    var nickname:String? = null
    var pos:Int = 0
    var user_no:String? = null
    /**
     * Nullable; a null list survives both JSON and parcel round trips as null rather than as an
     * empty list.
     */
    var users:MutableList<String>? = null
    var member:Int = 0
    var title:String? = null

    constructor()
    /**
     * The order roomId, type, avatar, nickname, pos, user_no, users, member, title must match
     * writeToParcel, because Parcel values carry no field names.
     */
    constructor(`in`: Parcel) : this(){
        this.roomId = `in`.readInt()
        this.type = `in`.readInt()
        this.avatar = `in`.readString()
        this.nickname = `in`.readString()
        this.pos = `in`.readInt()
        this.user_no = `in`.readString()
        // Returns null when writeStringList was given null, otherwise a new ArrayList of the
        // written strings.
        this.users = `in`.createStringArrayList()
        this.member = `in`.readInt()
        this.title = `in`.readString()
    }

    /**
     * Unlike the sibling message classes, null data is checked explicitly, so it leaves every
     * field at its default without throwing; malformed JSON is still caught and only logged.
     */
    constructor(data: ByteArray?) : super(data) {
        try {
            if (data != null) {
                val jsonStr = String(data, StandardCharsets.UTF_8)
                val jsonObj: ChatroomMessage = GsonUtils.getGson().fromJson(jsonStr, ChatroomMessage::class.java)
                this.roomId = jsonObj.roomId
                this.type = jsonObj.type
                this.avatar = jsonObj.avatar
                this.nickname = jsonObj.nickname
                this.pos = jsonObj.pos
                this.user_no = jsonObj.user_no
                // Takes over the list instance from the temporary parsed object instead of copying
                // it; the temporary is discarded right after.
                this.users = jsonObj.users
                this.member = jsonObj.member
                this.title = jsonObj.title
            }
        } catch (e: Exception){
            e.printStackTrace()
        }
    }
    override fun encode(): ByteArray {
        try {
            val body: String = GsonUtils.getGson().toJson(this)
            return body.toByteArray(StandardCharsets.UTF_8)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        // Returned only if Gson throws, giving an empty message body.
        return ByteArray(0)
    }

    override fun toString(): String {
        return "ChatroomMessage(roomId=$roomId, type=$type, avatar=$avatar, nickname=$nickname, pos=$pos, user_no=$user_no, users=$users, member=$member, title=$title)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(this.roomId)
        parcel.writeInt(this.type)
        parcel.writeString(this.avatar)
        parcel.writeString(this.nickname)
        parcel.writeInt(this.pos)
        parcel.writeString(this.user_no)
        // Writes a length prefix and each string, or a marker for null that createStringArrayList
        // turns back into null.
        parcel.writeStringList(this.users)
        parcel.writeInt(this.member)
        parcel.writeString(this.title)
    }

    companion object CREATOR : Parcelable.Creator<ChatroomMessage> {
        override fun createFromParcel(parcel: Parcel): ChatroomMessage {
            return ChatroomMessage(parcel)
        }

        override fun newArray(size: Int): Array<ChatroomMessage?> {
            return arrayOfNulls(size)
        }
    }
}
