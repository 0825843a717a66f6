/*
 * Room DAO for the reward table, where rows are addressed by a userId and targetId pair for both
 * delete and single-row lookup.
 */
package com.fennonia.net.dao.award

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.fennonia.net.response.ImReward

@Dao
interface RewardDao {

    /**
     * A row that clashes on a key or unique constraint is replaced instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(data: ImReward)

    @Query("delete from reward where userId=:userId and targetId=:targetId")
    fun delete(userId: String?, targetId: String?)

    @Query("Select * from reward where userId=:userId and targetId=:targetId")
    fun getImReward(userId: String?, targetId: String?): ImReward?
}
