/*
 * Handler.Callback whose kind picks how the stored target handles each message. Kind 0 casts the
 * target to TimerTaskImpl; any other kind casts it to ListenerSet and calls ListenerSet.b. A
 * target of the wrong type for its kind fails with ClassCastException on the first message.
 */
package com.common.base.common.utils;

import android.os.Handler;
import android.os.Message;

import com.google.android.exoplayer2.util.ListenerSet;

public final class MessageDispatchCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public MessageDispatchCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (kind) {
            case 0: {
                return TimerTaskImpl.handleMessage((TimerTaskImpl) target, message);
            }
            default: {
                return ListenerSet.b((ListenerSet) target, message);
            }
        }
    }
}
