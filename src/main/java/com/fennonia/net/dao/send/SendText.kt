/*
 * Room entity for one text a user sent, with a time used for ordering; the unique index on userId
 * plus text keeps one row per distinct text.
 */
package com.fennonia.net.dao.send

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * 记录发送文本
 */
@Entity(
    tableName = "sendText",
    indices = [(Index(value = arrayOf("userId", "text"), unique = true))]
)
class SendText {
    @PrimaryKey(autoGenerate = true)
    var id = 0

    var userId: String? = null

    var text: String? = null

    var time: Long = 0

    override fun toString(): String {
        return "SendText(id=$id, userId=$userId, text=$text, time=$time)"
    }

}
