/*
 * Room database for the liveSticker table at schema version 2, opened once per process through
 * openDb; a version change wipes stored stickers rather than migrating them.
 */
package com.fennonia.net.dao.sticker

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * 贴纸数据库
 */
@Database(entities = [LiveSticker::class], version = 2, exportSchema = false)
abstract class LiveStickerDatabase : RoomDatabase() {

    abstract val liveStickerDao: LiveStickerDao?

    companion object {

        private var instance: LiveStickerDatabase? = null

        private const val DATABASE_NAME = "db_data_live_sticker"

        private fun buildDatabase(context: Context?): LiveStickerDatabase? {
            return context?.let {
                Room.databaseBuilder(it, LiveStickerDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }
        }

        fun openDb(context: Context?): LiveStickerDatabase? {
            synchronized(LiveStickerDatabase::class.java) {
                // Built under the class lock so concurrent callers share one instance; with a null
                // context nothing is built and a later call may retry.
                instance = instance ?: buildDatabase(context)
                return instance
            }
        }
    }

}
