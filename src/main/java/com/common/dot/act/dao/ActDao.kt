package com.common.dot.act.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.common.dot.act.bean.Act

/**
 * 打点数据 DAO
 */
@Dao
interface ActDao {

    @Insert
    fun insert(act: Act)

    /**
     * Rows are matched by primary key, so only the acts read by a scan are removed.
     */
    @Delete
    fun delete(acts: List<Act>)

    /**
     * Returns the user's stored acts, oldest first. A null userId matches no rows.
     */
    @Query("select * from act where userId=:userId order by id asc")
    fun getActList(userId: String?): List<Act>
}
