/*
 * Room row for one saved search text; the unique index on userId and text lets a repeated search
 * by the same user replace its earlier row.
 */
package com.fennonia.net.dao.link

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "linkSearchText",
    indices = [Index("userId", "text", unique = true)]
)
class LinkSearchText {
    @PrimaryKey(autoGenerate = true) var id: Int = 0
    var userId: String? = null
    var text: String? = null
    var time: Long = 0
    override fun toString(): String {
        return "LinkSearchText(id=$id, userId=$userId, text=$text, time=$time)"
    }
}
