/*
 * Front for the text database: inserts run on the disk executor, while queries return Room
 * LiveData that loads off the caller's thread and updates when the table changes.
 */
package com.fennonia.net.dao.send

import android.content.Context
import androidx.lifecycle.LiveData
import com.ixteren.wang.common.helper.ExecutorHelper

/**
 * 文本数据库
 */
class SendTextRepository private constructor(context: Context?) {

    private val database: SendTextDatabase? = SendTextDatabase.openDb(context)

    companion object {

        private var instance: SendTextRepository? = null

        fun getInstance(context: Context?): SendTextRepository? {
            instance = instance ?: SendTextRepository(context)
            return instance
        }

    }

    /**
     * Returns at once; a null sendText is dropped inside the task, and a missing database or DAO
     * turns the write into a no-op.
     */
    fun insert(sendText: SendText?){
        ExecutorHelper.getInstance().diskIO()
            .execute {
                sendText?.let {
                    database?.sendTextDao?.insert(it)
                }
            }
    }

    fun query(userId: String?): LiveData<List<SendText>>?{
        return database?.sendTextDao?.query(userId)
    }

}
