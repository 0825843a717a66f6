/*
 * Veto hook: returning true stops a send-related tap before anything changes.
 */
package com.selvavo.app.im.widget

import io.rong.imlib.model.Message

interface IMessageInterceptor {
    fun interceptorOnSendMessage(message: Message? = null):Boolean
}
