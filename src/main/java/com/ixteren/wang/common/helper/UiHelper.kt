@file:JvmName("UiHelperKt")

package com.ixteren.wang.common.helper

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.Point
import android.view.View
import android.view.Window
import android.view.WindowInsets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * 系统栏高度：x 为顶部状态栏高度，y 为底部导航栏高度（由 registerSystemBarsHeight 注册的监听更新）
 */
val systemBarsHeight: MutableLiveData<Point> = MutableLiveData()

/**
 * 键盘是否打开（由 registerSystemBarsHeight / setKeyboardListener 注册的监听更新）
 */
private val keyboardState: MutableLiveData<Boolean> = MutableLiveData()

fun combineInts(first: Int, second: Int): Any = Point(first, second)

private fun Context?.findActivity(): Activity? {
    var context = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}

/**
 * 内容延伸到系统栏之下（沉浸式），状态栏与导航栏透明
 */
fun Window?.openWindowInsets() {
    this ?: return
    WindowCompat.setDecorFitsSystemWindows(this, false)
    statusBarColor = Color.TRANSPARENT
    navigationBarColor = Color.TRANSPARENT
}

@JvmName("openWindowInsetsOf")
fun openWindowInsets(window: Window?) = window.openWindowInsets()

/**
 * activity 沉浸式，并开始记录系统栏高度与键盘状态
 */
fun Activity.openWindowInsets() {
    window.openWindowInsets()
    if (this is FragmentActivity) registerSystemBarsHeight()
}

@JvmName("openWindowInsetsOf")
fun openWindowInsets(activity: Activity?) {
    activity?.openWindowInsets()
}

fun DialogFragment.openWindowInsets() = dialog?.window.openWindowInsets()

@JvmName("openWindowInsetsOf")
fun openWindowInsets(fragment: DialogFragment?) = fragment?.openWindowInsets()

/**
 * 状态栏图标颜色：isLight 为 true 时是浅色状态栏（深色图标），false 时为深色状态栏（浅色图标）
 */
fun Window?.setStatusBarsColor(isLight: Boolean = false) {
    this ?: return
    WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightStatusBars = isLight
}

fun Activity.setStatusBarsColor(isLight: Boolean = false) = window.setStatusBarsColor(isLight)

@JvmName("setStatusBarsColorOf")
fun setStatusBarsColor(activity: Activity, isLight: Boolean) = activity.setStatusBarsColor(isLight)

/**
 * 导航栏图标颜色：isLight 为 true 时是浅色导航栏（深色图标）
 */
fun Window?.setNavigationBarsColor(isLight: Boolean = false) {
    this ?: return
    WindowCompat.getInsetsController(this, decorView)?.isAppearanceLightNavigationBars = isLight
}

fun Activity.setNavigationBarsColor(isLight: Boolean = false) = window.setNavigationBarsColor(isLight)

@JvmName("setNavigationBarsColorOf")
fun setNavigationBarsColor(activity: Activity, isLight: Boolean) = activity.setNavigationBarsColor(isLight)

/**
 * 状态栏与导航栏的图标颜色
 */
fun Activity.setSystemBarsColor(isLight: Boolean = false) {
    setStatusBarsColor(isLight)
    setNavigationBarsColor(isLight)
}

/**
 * 底部导航栏高度
 */
fun Context?.getNavigationBarHeight(): Int {
    val decorView = findActivity()?.window?.decorView
    val insets = decorView?.let { ViewCompat.getRootWindowInsets(it) }
    if (insets != null) {
        return insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    }
    val resources = this?.resources ?: return 0
    val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}

@JvmName("getNavigationBarHeightOf")
fun getNavigationBarHeight(context: Context?): Int = context.getNavigationBarHeight()

fun getSystemBarsHeight(): LiveData<Point> = systemBarsHeight

/**
 * 监听系统栏高度：callback(顶部高度, 底部高度)，跟随 activity 的生命周期
 */
fun FragmentActivity.getSystemBarsHeight(callback: (Int, Int) -> Unit) {
    systemBarsHeight.observe(this) { callback(it.x, it.y) }
}

@JvmName("getSystemBarsHeightOf")
fun getSystemBarsHeight(activity: FragmentActivity, callback: (Int, Int) -> Unit) =
    activity.getSystemBarsHeight(callback)

fun applyInsets(
    activity: FragmentActivity,
    callback: Function2<Int, Int, Unit>,
    view: View,
    insets: WindowInsets
): WindowInsets {
    val compat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
    val bars = compat.getInsets(WindowInsetsCompat.Type.systemBars())
    callback(bars.top, bars.bottom)
    return view.onApplyWindowInsets(insets)
}

fun applyInsetsWithView(
    activity: FragmentActivity,
    callback: Function3<Int, Int, Boolean, Unit>,
    view: View,
    insets: WindowInsets
): WindowInsets {
    val compat = WindowInsetsCompat.toWindowInsetsCompat(insets, view)
    val bars = compat.getInsets(WindowInsetsCompat.Type.systemBars())
    val ime = compat.getInsets(WindowInsetsCompat.Type.ime())
    val isKeyboardShow = compat.isVisible(WindowInsetsCompat.Type.ime())
    // 键盘打开时底部取键盘高度
    callback(bars.top, if (isKeyboardShow) ime.bottom else bars.bottom, isKeyboardShow)
    return view.onApplyWindowInsets(insets)
}

/**
 * 注册系统栏高度与键盘状态的监听，结果写入 systemBarsHeight
 */
fun FragmentActivity.registerSystemBarsHeight() {
    setSystemBarListener(this) { top, bottom, isKeyboardShow ->
        if (!isKeyboardShow) systemBarsHeight.value = Point(top, bottom)
        if (keyboardState.value != isKeyboardShow) keyboardState.value = isKeyboardShow
    }
}

@JvmName("registerSystemBarsHeightOf")
fun registerSystemBarsHeight(activity: FragmentActivity) = activity.registerSystemBarsHeight()

/**
 * 监听系统栏与键盘：callback(顶部高度, 底部高度, 键盘是否打开)
 */
fun setSystemBarListener(activity: FragmentActivity, callback: (Int, Int, Boolean) -> Unit) {
    val decorView = activity.window.decorView
    decorView.setOnApplyWindowInsetsListener(WindowInsetsApplier(activity, callback, 0))
    decorView.requestApplyInsets()
}

/**
 * 键盘打开或关闭
 */
fun FragmentActivity.setKeyboardListener(callback: (Boolean) -> Unit) {
    keyboardState.observe(this) { callback(it) }
}

@JvmName("setKeyboardListenerOf")
fun setKeyboardListener(activity: FragmentActivity, callback: (Boolean) -> Unit) =
    activity.setKeyboardListener(callback)

fun Activity.isShowKeyboard(): Boolean {
    val insets = ViewCompat.getRootWindowInsets(window.decorView)
    return (insets?.getInsets(WindowInsetsCompat.Type.ime())?.bottom ?: 0) > 0
}

@JvmName("isShowKeyboardOf")
fun isShowKeyboard(activity: Activity): Boolean = activity.isShowKeyboard()
