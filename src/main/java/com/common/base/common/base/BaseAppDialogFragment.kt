/*
 * Base dialog fragment that applies a dialog theme and listens on the default event bus while it
 * exists, forwarding every event to an overridable hook. Registration waits until the view is
 * created and is undone in onDestroy. The isRegistered check stops a repeated onViewCreated, as
 * when the view is recreated, from registering twice, which EventBus rejects with an exception.
 */
package com.common.base.common.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.common.base.event.XEvent
import com.ixteren.wang.common.base.BaseDialogFragment
import io.rong.imkit.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseAppDialogFragment : BaseDialogFragment() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //样式对话框
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_DialogFragment)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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

    open fun onDismiss(status: Boolean = false) {
        // The status flag is not used here; subclasses can override this to act on it.
        dismiss()
    }
}
