/*
 * Base fragment that subscribes to the default event bus once its view exists and unsubscribes in
 * onDestroy. It forwards every event, on the main thread, to an overridable hook, and gives
 * subclasses an empty refreshData hook.
 */
package com.common.base.common.base

import android.os.Bundle
import android.view.View
import com.common.base.event.XEvent
import com.ixteren.wang.common.base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAppFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //启动事件总线
        if (!EventBus.getDefault().isRegistered(this)) {
            //订阅
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            //取消订阅
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * 接收事件总线数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XEvent) {
        onHandlerEvent(event)
    }

    /**
     * 事件总线的方式
     */
    open fun onHandlerEvent(event: XEvent) {

    }

    open fun refreshData(auto: Boolean = false) {

    }
}
