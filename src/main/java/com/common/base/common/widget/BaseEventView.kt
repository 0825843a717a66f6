/*
 * Custom view base that registers itself with the default EventBus while attached to a window and
 * unregisters on detach, passing each XEvent on the main thread to the overridable onHandlerEvent.
 * Subclasses also get initViewModel, called once inflation finishes.
 */
package com.common.base.common.widget

import android.content.Context
import android.util.AttributeSet
import com.common.base.event.XEvent
import com.ixteren.wang.common.widget.BaseCustomView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseEventView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isRegistered check stops a repeated attach from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: XEvent) {
        onHandlerEvent(event)
    }

    open fun onHandlerEvent(event: XEvent) {

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        initViewModel()
    }

    open fun initViewModel() {

    }
}
