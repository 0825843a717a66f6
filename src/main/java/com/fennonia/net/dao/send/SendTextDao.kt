/*
 * Room access for the sendText table, writing rows and reading each user's most recent ones.
 */
package com.fennonia.net.dao.send

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * 文本记录 DAO
 */
@Dao
interface SendTextDao {

    /**
     * A row with the same id, or the same userId and text, is deleted and rewritten, so resending
     * a text refreshes its time.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(sendText: SendText)

    @Query("select * from sendText where userId=:userId order by time desc limit 10")
    fun query(userId: String?): LiveData<List<SendText>>
}
