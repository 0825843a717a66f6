/*
 * Room entity for table friend, holding one row per user and friend pair. The unique index on
 * userId and friendId refuses a second row for the same pair, and id is generated on insert.
 */
package com.fennonia.net.response

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(tableName = "friend", indices = [Index("userId", "friendId", unique = true)])
class FriendUser {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var version = 0

    var userId: String? = null
    var friendId: String? = null
    var friendNo: String? = null
    var friendName: String? = null
    var friendAvatar: String? = null
    var gender: Int = 0
    var friendLetter: String? = null
    var friendVip: Int = 0
}
