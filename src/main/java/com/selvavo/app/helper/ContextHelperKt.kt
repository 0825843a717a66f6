/*
 * Small Context helpers for screen size, dp conversion, audio device checks, a press-twice-to-exit
 * guard, toasts, a main-process check and finding the hosting FragmentActivity. A null receiver
 * falls back to 0 or skips the block. The back-press guard keeps its last press time in one
 * file-level variable shared by every caller.
 */
package com.selvavo.app.helper

import android.app.ActivityManager
import android.content.Context
import android.content.ContextWrapper
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import android.text.TextUtils
import androidx.core.content.getSystemService
import androidx.fragment.app.FragmentActivity
import com.common.base.common.base.App
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getWidth
import com.common.base.common.utils.ToastUtils
import com.umanch.andzdq.R
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

fun Context?.height(): Int {
    return this?.resources?.displayMetrics?.heightPixels ?: 0
}

fun Context?.width(offset: Float = 0f): Int {
    return this?.getWidth(offset) ?: 0
}

/**
 * Always converts with App.instance, so it needs no Context but requires the application instance
 * to exist.
 */
fun Int.toPx(): Int {
    return dp2px(App.instance, this)
}

fun Context?.checkHeadset(bloc: () -> Unit) {
    try {
        val audioManager: AudioManager? = this?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        val devices: Array<AudioDeviceInfo>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            audioManager?.getDevices(AudioManager.GET_DEVICES_INPUTS)
        } else {
            null
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LogUtils.d("checkHeadset devices size:" + devices?.size)
            // The block runs once per matching device, so it can run several times or not at all;
            // below Android M it never runs.
            devices?.forEach {
                LogUtils.d("checkHeadset :" + it.type)
                if (it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || it.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                    || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                    || it.type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                    || it.type == AudioDeviceInfo.TYPE_HDMI
                    || it.type == AudioDeviceInfo.TYPE_USB_DEVICE
                ) {
                    bloc.invoke()
                }
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context?.backDispatcher(): Boolean {
    val currentTime = System.currentTimeMillis()
    // Example: stored 10000 ms, press at 11500 gives 1500, not over 2000, so the finish event is
    // posted and false returned. This branch leaves the stored time unchanged, so every press
    // within 2 s of the toast posts again.
    return if ((currentTime - lastPressedTime) > 2000) {
        lastPressedTime = currentTime
        ToastUtils.show(this, R.string.try_again_exit)
        true
    } else {
        EventBus.getDefault().post(XEvent("finish_page"))
        false
    }
}

fun Context?.showToast(resId: Int) {
    ToastUtils.show(this, resId)
}

fun Context?.showToast(tip: String?) {
    ToastUtils.show(this, tip)
}

/**
 * 当前运行在应用主进程时执行
 * @param bloc 在主进程中执行
 */
fun Context?.checkProcess(bloc: () -> Unit) {
    val pid = android.os.Process.myPid()
    val activityManager: ActivityManager? = this?.getSystemService()

    // Only the entry with this process's pid is checked, and the block runs when its process name
    // equals the package name. It does not run when the context or the process list is null.
    activityManager?.runningAppProcesses?.forEach {
        if (it.pid == pid) {
            LogUtils.d("app process name:${it.processName}")
            if (TextUtils.equals(this?.packageName, it.processName)) {
                bloc()
            }
        }
    }
}

fun Context?.activity(bloc: FragmentActivity.() -> Unit) {
    // Unwraps ContextWrapper layers recursively; if the chain ends at a Context that is neither
    // type, the block is silently skipped.
    if (this is FragmentActivity) {
        bloc(this)
    } else if (this is ContextWrapper) {
        baseContext.activity(bloc) // a dialog's ContextThemeWrapper wraps its activity
    }
}

/**
 * Starts at 0, so the first press always counts as more than 2 s after the last.
 */
private var lastPressedTime: Long = 0

/**
 * 以参数形式调用的写法：backDispatcher(context)、width(context, offset)、checkProcess(context) {}、
 * activity(context) {}，与对应的扩展函数相同
 */
@JvmName("backDispatcherOf")
fun backDispatcher(context: Context?): Boolean = context.backDispatcher()

@JvmName("widthOf")
fun width(context: Context?, offset: Float = 0f): Int = context.width(offset)

@JvmName("checkProcessOf")
fun checkProcess(context: Context?, bloc: () -> Unit) = context.checkProcess(bloc)

@JvmName("activityOf")
fun activity(context: Context?, bloc: FragmentActivity.() -> Unit) = context.activity(bloc)

@JvmName("showToastOf")
fun showToast(context: Context?, resId: Int) = context.showToast(resId)

@JvmName("showToastOf")
fun showToast(context: Context?, tip: String?) = context.showToast(tip)
