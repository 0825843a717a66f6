/*
 * Room access for liveSticker rows: delete by primary key, insert-or-replace, and an observable
 * list per user and position, oldest createAt first.
 */
package com.fennonia.net.dao.sticker

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LiveStickerDao {

    @Delete
    fun delete(liveSticker: LiveSticker)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(liveSticker: LiveSticker)

    @Query("select * from liveSticker where userId=:userId and position=:position order by createAt")
    fun query(userId: String?, position: Int): LiveData<List<LiveSticker>>
}
