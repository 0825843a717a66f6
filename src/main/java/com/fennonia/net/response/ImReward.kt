/*
 * Room entity for the "reward" table, where the unique index on userId and targetId allows only
 * one row for each pair.
 */
package com.fennonia.net.response

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "reward",
    indices = [
        Index("userId", "targetId", unique = true)
    ]
)
class ImReward {
    /**
     * Room treats 0 as unset and generates the key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0
    var userId: String? = null
    var targetId: String? = null
    var expiredTime //过期时间
            : Long = 0

    var money = 0.0

}
