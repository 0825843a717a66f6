/*
 * Application class that runs SDK and helper setup inside the checkProcess callback. It also
 * tracks whether the app is in the foreground by counting started activities. On each foreground
 * or background switch it posts the anchor status and starts or stops matching. Going to the
 * foreground also sends an app_foreground XEvent, and going to the background shows the talk room
 * float. Night mode is always turned off.
 */
package com.selvavo.app.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import org.greenrobot.eventbus.EventBus
import com.common.base.common.base.App
import com.common.base.common.helper.AnimHelper
import com.common.base.common.lang.LangCompat
import com.common.base.event.XEvent
import com.common.base.utils.LogUtils
import com.google.firebase.FirebaseApp
import com.fennonia.agora.AgoraCompat
import com.fennonia.beauty.BeautyCompat
import com.fennonia.net.act.ActCompat
import com.selvavo.app.bugly.BuglyCompat
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.DownloadCompat
import com.selvavo.app.compat.PingCompat
import com.selvavo.app.helper.checkProcess
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.call.compat.CallManage
import com.selvavo.app.ui.talk.compat.TalkRoomCompat

class MyApp : App() {
    override fun onCreate() {
        super.onCreate()
        // All setup happens only if checkProcess runs this block. startUploadTask comes after
        // ActCompat.init in the same block.
        checkProcess(this) {
            DownloadCompat.initAppRes()
            LangCompat.init()
            FirebaseApp.initializeApp(this)
            //初始化
            ImCompat.init(this)
            AgoraCompat.init(this)
            BuglyCompat.init(this)
            ActCompat.init(this)
            // 上传打点数据
            ActCompat.startUploadTask()
            // 主播在线状态心跳 (30 s)
            PingCompat.instance?.startExecutorScan()
            AnimHelper.init(this)
            BeautyCompat.getInstance()?.init()
            // APP 前后台 统计
            registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks())
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }


    /**
     * 应用生命周期
     */
    inner class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        // 私有变量(私密性)
        private var activityAmount = 0

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        /**
         * activityAmount counts started activities minus stopped ones. For example, A starts (1),
         * B starts (2), A stops (1) with no change, B stops (0) and the app goes to the
         * background. Only the start that finds isForeground false counts as a switch.
         */
        override fun onActivityStarted(activity: Activity) {
            ++activityAmount
            // 应用程序从后台唤醒，进入前台
            if (!isForeground) {
                isForeground = true
                //应用程序从后台唤醒，进入前台
                LogUtils.d("app 进入前台")
                // postAnchorStatus is called on both switches, after isForeground has been
                // updated.
                PingCompat.getInstance()?.postAnchorStatus()
                AnchorCompat.getInstance()?.startMatching(activity,"app后台到前台")
                // 执行动作
                EventBus.getDefault().post(XEvent("app_foreground"))
            }
        }

        override fun onActivityResumed(activity: Activity) {

            // Runs on every resume, not only when the app comes to the foreground.
            CallManage.checkCall(activity)
        }

        override fun onActivityPaused(activity: Activity) {
        }

        /**
         * Using <= 0 means a count that drops below zero still counts as background, and the
         * isForeground check stops the background actions from running twice.
         */
        override fun onActivityStopped(activity: Activity) {
            // 应用程序从前台进入后台
            // 1. 判断当前程序是否处于前台; 2. 计数 - 1 = 0 =关闭程序
            if (--activityAmount <= 0) {
                if (isForeground) {
                    isForeground = false
                    // 应用程序已经进入后台
                    LogUtils.d("app 进入后台")
                    PingCompat.getInstance()?.postAnchorStatus()
                    //停止匹配对象
                    AnchorCompat.getInstance()?.stopMatching()
                    //显示房间小窗口
                    TalkRoomCompat.showTalkFloat()
                }
            }
        }

        override fun onActivitySaveInstanceState(
            activity: Activity,
            outState: Bundle
        ) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        LogUtils.d("app onTrimMemory:$level")
    }
}
