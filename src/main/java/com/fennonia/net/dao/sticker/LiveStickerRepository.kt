/*
 * Process-wide front for the sticker database: writes are queued on the disk executor and return
 * immediately, while reads return Room LiveData that refreshes when the table changes.
 */
package com.fennonia.net.dao.sticker

import android.content.Context
import androidx.lifecycle.LiveData
import com.ixteren.wang.common.helper.ExecutorHelper

class LiveStickerRepository private constructor(context: Context?) {

    private val database: LiveStickerDatabase?

    companion object {

        private var instance: LiveStickerRepository? = null

        fun getInstance(context: Context?): LiveStickerRepository? {
            instance = instance ?: LiveStickerRepository(context)
            return instance
        }

    }

    init {
        // Null if the context was null, which makes every method below a no-op or a null result.
        database = LiveStickerDatabase.openDb(context)
    }

    //删除记录
    fun delete(liveSticker: LiveSticker?) {
        ExecutorHelper.getInstance().diskIO().execute {
            liveSticker?.let { sticker ->
                database?.liveStickerDao?.delete(sticker)
            }
        }
    }

    //插入记录
    fun insert(liveSticker: LiveSticker?) {
        ExecutorHelper.getInstance().diskIO().execute {
            liveSticker?.let { sticker ->
                database?.liveStickerDao?.insert(sticker)
            }
        }
    }

    //查询数据库：传入用户 Id 和 position
    fun query(userId: String?, position: Int = 1): LiveData<List<LiveSticker>>? {
        // Without a position argument, only rows with position 1 are returned.
        return database?.liveStickerDao?.query(userId, position)
    }

    //更新记录
    fun update(liveSticker: LiveSticker?) {
        // Goes through the replacing insert, so a row matching by id or by userId and giftId is
        // overwritten rather than updated in place.
        ExecutorHelper.getInstance().diskIO().execute {
            liveSticker?.let { sticker ->
                database?.liveStickerDao?.insert(sticker)
            }
        }
    }

}
