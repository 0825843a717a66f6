package com.common.dot.act.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 打点用户行为类
 */
@Entity(tableName = "act")
class Act {

    /**
     * Left at 0 so that Room assigns the next id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var id = 0


    var userId: String? = null


    var actContent: String? = null

    override fun toString(): String {
        return "Act(id=$id, userId=$userId, actContent=$actContent)"
    }
}
