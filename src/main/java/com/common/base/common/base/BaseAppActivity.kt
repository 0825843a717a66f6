/*
 * Base activity that applies the language helper to its context and subscribes itself to the
 * default event bus for its lifetime. It handles a few global event types on the main thread
 * before passing every event to a subclass hook: "finish_page" closes the page, "change_lang"
 * switches language and rebuilds the activity, and a third type opens a scheme page. Subclasses
 * override onHandlerEvent rather than onEvent.
 */
package com.common.base.common.base

import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import androidx.annotation.ColorInt
import com.common.base.common.lang.LangCompat
import com.common.base.event.XEvent
import com.common.base.scheme.SchemeCompat
import com.common.base.scheme.SchemeHelper
import com.ixteren.wang.common.base.BaseActivity
import com.ixteren.wang.common.helper.openWindowInsets
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAppActivity : BaseActivity() {
    
    override fun attachBaseContext(newBase: Context) {
        // The context is replaced before the superclass sees it, so everything built on it uses
        // what LangCompat returns.
        super.attachBaseContext(LangCompat.attachBaseContext(newBase))
    }

    fun notScreenshot() {
        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate runs.
        openWindowInsets()
        super.onCreate(savedInstanceState)
        //启动事件总线
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }
    
    /**
     * 接收事件总线数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XEvent) {
        when (event.type) {
            "finish_page" -> finish()
            "change_lang" -> {
                LangCompat.changeLanguage(this, event.value)
                // recreate() rebuilds the activity, which runs attachBaseContext again with the
                // new language.
                recreate()
            }
            "anchor_2003" -> SchemeCompat.start2SchemeActivity(this, SchemeHelper.getAnchorBanUri(this))
        }
        // Runs after the built-in handling, including for the types above, so a subclass also sees
        // "finish_page" and "change_lang".
        onHandlerEvent(event)
    }

    /**
     * 更改手机底部导航栏颜色
     */
    fun updateNavigationBarColor(@ColorInt color: Int) {
        window.navigationBarColor = color
    }

    /**
     * 事件总线的方式
     */
    open fun onHandlerEvent(event: XEvent) {

    }
}
