/*
 * Room DAO for saved search texts: inserts replace duplicates, reads give a user's ten newest
 * texts, and the bulk delete clears rows of every user.
 */
package com.fennonia.net.dao.link

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface LinkSearchTextDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: LinkSearchText)

    /**
     * The LiveData re-runs this query whenever the table changes.
     */
    @Query("select * from linkSearchText where userId=:userId order by time desc limit 10")
    fun query(userId: String?): LiveData<List<LinkSearchText>>

    @Query("DELETE FROM linkSearchText")
    fun deleteAll()
}
