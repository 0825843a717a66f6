/*
 * Wraps the reward DAO and fans out change notices to registered observers. Inserts and deletes
 * are queued on a disk I/O executor, while the matching notice is sent at once, without waiting
 * for that write. Notices and observer adds and removes all run on the main thread, re-posting
 * themselves there when called from another thread. Reads run on the caller's thread.
 */
package com.fennonia.net.dao.award

import android.content.Context
import android.os.Looper
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.net.response.ImReward
import java.util.concurrent.CopyOnWriteArrayList

class RewardRepository private constructor(context: Context?) {

    /**
     * Null when openDb got a null context and no database existed yet; the DAO calls below are
     * then skipped through safe calls.
     */
    private val rewardDatabase: RewardDatabase? = RewardDatabase.openDb(context)

    // 用于存储所有观察者
    private val mRewardDataObservers: CopyOnWriteArrayList<RewardDataObserver?> = CopyOnWriteArrayList()

    /**
     * 通知观察者数据更新
     *
     * @param data 推送的数据参数
     */
    private fun notifyDataChange(data: ImReward?) {
        // 当前数据更新是否在主线程. 如果在主线程, 当前数据更新方法在主线程直接通知所有观察者
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // CopyOnWriteArrayList iterates over a snapshot, so a callback that adds or removes
            // observers does not disturb this loop.
            for (observer in mRewardDataObservers) {
                observer?.onRewardUpdate(data)
            }
            return
        }

        // 当前数据更新方法在子线程, 需在主线程通知所有观察者
        ExecutorHelper.getInstance().mainThread().execute { notifyDataChange(data) }
    }

    /**
     * 通知观察者数据清空
     *
     * @param userId   用户ID
     * @param targetId 目标ID
     */
    private fun notifyDataClearChange(userId: String?, targetId: String?) {
        // 当前数据更新是否在主线程. 如果在主线程, 当前数据更新方法在主线程直接通知所有观察者
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            for (observer in mRewardDataObservers) {
                observer?.onRewardClear(userId, targetId)
            }
            return
        }

        // 当前数据更新方法在子线程, 需在主线程通知所有观察者
        ExecutorHelper.getInstance().mainThread().execute { notifyDataClearChange(userId, targetId) }
    }

    /**
     * Both callbacks are always invoked on the main thread.
     */
    interface RewardDataObserver {
        fun onRewardUpdate(data: ImReward?)
        fun onRewardClear(userId: String?, targetId: String?)
    }

    companion object {
        private var instance: RewardRepository? = null

        /**
         * Later calls ignore their context and return the first instance.
         */
        fun getInstance(context: Context?): RewardRepository? {
            if (instance == null) {
                instance = RewardRepository(context)
            }

            return instance
        }
    }

    /**
     * 添加一个观察者
     */
    fun addRewardDataObserver(observer: RewardDataObserver?) {
        // 如果当前用户注册监听在主线程, 则直接把观察者添加至所有观察者集合
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            // Duplicates are kept, so an observer added twice is notified twice, and since remove
            // drops one occurrence it needs two removals.
            mRewardDataObservers.add(observer)
            return
        }

        // 在子线程时需要把观察者添加至所有观察者集合的操作交由主线程处理
        ExecutorHelper.getInstance().mainThread().execute { addRewardDataObserver(observer) }
    }

    /**
     * 移除一个观察者
     */
    fun removeRewardDataObserver(observer: RewardDataObserver?) {
        // 如果当前用户移除监听在主线程, 则直接把观察者移除至所有观察者集合
        if (Thread.currentThread() == Looper.getMainLooper().thread) {
            mRewardDataObservers.remove(observer)
            return
        }

        // 在子线程时需要把观察者移除至所有观察者集合的操作交由主线程处理
        ExecutorHelper.getInstance().mainThread().execute { removeRewardDataObserver(observer) }
    }

    fun insert(data: ImReward?) {
        // 把集体插入数据库的放入到子线程中处理
        ExecutorHelper.getInstance().diskIO().execute {
            // A null record is not written, yet it is still passed to observers through
            // onRewardUpdate.
            if (data != null) {
                rewardDatabase?.getRewardDao()?.insert(data)
            }
        }

        notifyDataChange(data)
    }

    fun delete(userId: String?, targetId: String?) {
        // 把删除数据库记录的操作放入到子线程中处理
        ExecutorHelper.getInstance().diskIO().execute {
            rewardDatabase?.getRewardDao()?.delete(userId, targetId)
        }

        // Observers are told about the userId and targetId pair even if no row matched it.
        notifyDataClearChange(userId, targetId)
    }

    /**
     * Runs synchronously on the calling thread, which works on the main thread because the
     * database allows main-thread queries.
     */
    fun getImReward(userId: String?, targetId: String?): ImReward? {
        return rewardDatabase?.getRewardDao()?.getImReward(userId, targetId)
    }
}
