/*
 * Records analytics events as JSON rows in ActEngine and uploads them in batches, stamping each
 * event with a clock aligned to the server. initServerTime fetches the server timestamp and stores
 * its offset from elapsedRealtime together with the current boot count, and serverTime adds that
 * offset back. Builder fills an ActParam and send passes it to saveAct, which inserts an Act row;
 * ActEngine hands stored rows to onActSuccess, which posts them and deletes them on success.
 * isUploading keeps a single upload in flight, and each finished upload restarts the scan.
 */
package com.fennonia.net.act

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.SystemClock
import android.provider.Settings
import com.common.base.common.base.App
import com.common.base.common.utils.GsonUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.common.dot.act.ActEngine
import com.common.dot.act.bean.Act
import com.common.dot.act.callback.OnActCallback
import com.ixteren.wang.common.helper.ExecutorHelper
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.ActParam
import com.fennonia.net.response.isSuccess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ActCompat : OnActCallback {

    private val sharedPreferences: SharedPreferences by lazy { createSharedPreferences() }

    private const val SERVER_TIME = "server_time"
    private const val SERVER_TIME_BOOT = "server_time_boot"

    /**
     * Reads 0 until a diff is saved since the device booted (elapsedRealtime restarts at boot), so
     * serverTime then equals elapsedRealtime.
     */
    private val timeDiff: Long
        get() = if (sharedPreferences.getInt(SERVER_TIME_BOOT, -1) == bootCount()) {
            sharedPreferences.getLong(SERVER_TIME, 0)
        } else 0

    /**
     * Reads Settings.Global.BOOT_COUNT, or -1 when the setting cannot be read; the value ties a
     * saved diff to the boot in which it was measured.
     */
    private fun bootCount() =
        Settings.Global.getInt(App.instance!!.contentResolver, Settings.Global.BOOT_COUNT, -1)

    internal fun initServerTime() {
        CoroutineScope(Dispatchers.Main).launch {
            // A null response ends the coroutine here, so no retry is scheduled in that case.
            val result = ApiEngine.request { apiService -> apiService.getServerTime() } ?: return@launch
            if (result.isSuccess() && result.data != null) {
                LogUtils.d("act server :" + result.data!!.ts + " |" + SystemClock.elapsedRealtime())
                // Gives the offset between the server clock and device uptime: for example, ts
                // 1,700,000 with elapsedRealtime 500 gives 1,699,500, and serverTime read 300
                // ticks later returns 1,700,300.
                val time = result.data!!.ts - SystemClock.elapsedRealtime()
                LogUtils.d("act server time diff:" + time)
                saveTimeDiff(time)
            }
            // Retry after a second until the server answers with code 0
            if (result.code == null || result.code != 0) {
                ExecutorHelper.getInstance().mainThread().postDelayed({ initServerTime() }, 1000)
            }
        }
    }

    internal fun saveTimeDiff(time: Long) {
        // The boot count is stored with the diff because elapsedRealtime restarts at boot, so a
        // diff measured in an earlier boot would not line up; apply writes asynchronously.
        sharedPreferences.edit().putLong(SERVER_TIME, time).putInt(SERVER_TIME_BOOT, bootCount()).apply()
    }

    private fun createSharedPreferences(): SharedPreferences {
        val context: Context = App.instance!!
        return context.getSharedPreferences("data_server_time_diff", Context.MODE_PRIVATE)
    }

    /**
     * The serverTime property's getter already compiles to getServerTime on the JVM, so this
     * function is renamed to avoid the clash.
     */
    @JvmName("serverTimeValue") fun getServerTime() = serverTime

    val serverTime: Long
        /**
         * 服务器的时间
         */
        get() = timeDiff + SystemClock.elapsedRealtime()

    fun init(context: Application?) {
        initServerTime()
        ActEngine.instance?.bindUserId(User.getUserId())
        // The callback is assigned before ActEngine.init, so it is already in place while init
        // runs.
        ActEngine.instance?.onActCallback = this
        ActEngine.instance?.init(context)
    }

    fun login() {
        ActEngine.instance?.bindUserId(User.getUserId())
    }

    fun logout() {
        ActEngine.instance?.unBindUserId()
    }

    internal var isUploading = false

    fun startUploadTask() {
        ActEngine.instance?.startExecutorScan()
    }

    override fun onActSuccess(acts: List<Act>?) {
        if (acts == null || acts.isEmpty()) {
            return
        }
        uploadActData(acts)
    }

    private fun uploadActData(acts: List<Act>?) {
        // A batch that arrives while a post is in flight is dropped here without being sent.
        if (isUploading) {
            return
        }
        isUploading = true
        val result: MutableList<ActParam> = ArrayList()
        if (acts != null) {
            for (i in acts.indices) {
                // Each row's actContent holds an ActParam serialized by saveAct, and the whole
                // batch is posted as one JSON array.
                val actData = GsonUtils.gson.fromJson(acts[i].actContent, ActParam::class.java)
                result.add(actData)
            }
        }
        val finalAct: List<Act>? = acts
        CoroutineScope(Dispatchers.Main).launch {
            val response =
                ApiEngine.request { apiService -> apiService.postAct(GsonUtils.gson.toJson(result)) }
                    ?: return@launch
            if (response.isSuccess()) {
                val data = response.data
                // Rows are deleted only after a successful post; when the post fails, they are
                // left in place.
                ActEngine.instance?.delete(finalAct)
            }
            val msg = response.msg
            // The flag is cleared before the rescan so that the next batch reaching onActSuccess
            // is accepted.
            isUploading = false
            ActEngine.instance?.startExecutorScan()
        }
    }

    fun saveAct(actParam: ActParam) {
        LogUtils.d("act save data:$actParam")
        val act = Act()
        // The user id is read when the event is saved, not when the Builder was created.
        act.userId = User.getUserId()
        act.actContent = GsonUtils.gson.toJson(actParam)
        ActEngine.instance?.insert(act)
    }

    class Builder {
        private val actParam = ActParam()

        init {
            // Both timestamps are taken when the Builder is constructed rather than at send, so
            // the wall-clock opt_time and the server-aligned server_time describe the same moment.
            actParam.opt_time = System.currentTimeMillis()
            actParam.server_time = serverTime
        }

        fun setSid(sid: String?): Builder {
            actParam.sid = sid
            return this
        }

        /**
         * 操作码
         */
        fun setActionCode(action_code: Int): Builder {
            actParam.action_code = action_code
            return this
        }

        /**
         * 页面或服务的标识
         */
        fun setPage(page: Int): Builder {
            actParam.page = page
            return this
        }

        /**
         * 业务结果
         */
        fun setResultCode(result_code: Int): Builder {
            actParam.result_code = result_code
            return this
        }

        /**
         * 错误码
         */
        fun setResultMsgCode(result_msg_code: Int): Builder {
            actParam.result_msg_code = result_msg_code
            return this
        }

        /**
         * 扩展
         */
        fun setExt(ext: String?): Builder {
            actParam.ext = ext
            return this
        }

        /**
         * 请求存活时长
         */
        fun setRespDuration(resp_duration: Int): Builder {
            actParam.resp_duration = resp_duration
            return this
        }

        fun setChannel(channel: String?): Builder {
            actParam.channel = channel
            return this
        }

        /**
         * 发送埋点
         */
        fun send() {
            saveAct(actParam)
        }
    }

    /**
     * Each read calls createSid again rather than returning a cached value.
     */
    val sid: String?
        get() = ActEngine.instance?.createSid()
}
