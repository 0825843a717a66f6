package com.common.dot.act.dao

import android.content.Context
import com.common.dot.act.bean.Act
import com.ixteren.wang.common.helper.ExecutorHelper

/**
 * 打点数据仓库
 */
class ActRepository private constructor(context: Context?) {

    private val database: ActDatabase? = ActDatabase.openDb(context)

    companion object {

        private var instance: ActRepository? = null

        fun getInstance(context: Context?): ActRepository? {
            instance = instance ?: ActRepository(context)
            return instance
        }
    }

    /**
     * Writes run on the disk IO executor; a null act or missing database is skipped.
     */
    fun insert(act: Act?) {
        ExecutorHelper.getInstance().diskIO().execute {
            act?.let {
                database?.getActDao()?.insert(it)
            }
        }
    }

    fun delete(acts: List<Act>?) {
        ExecutorHelper.getInstance().diskIO().execute {
            if (!acts.isNullOrEmpty()) {
                database?.getActDao()?.delete(acts)
            }
        }
    }

    /**
     * Read on the caller's thread (the ActEngine scan thread).
     */
    fun getActList(userId: String?): List<Act>? {
        return database?.getActDao()?.getActList(userId)
    }
}
