/*
 * Defers one of five static calls until a thread runs it. A constructor stores a selector a, an
 * int b and two objects c and d, and run() casts c and d to the types the selected branch needs
 * and forwards them with b. The fields are final, so every run() repeats the same call with the
 * same arguments.
 */
package androidx.profileinstaller;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.util.ListenerSet;
import com.selvavo.app.im.provider.SystemMessageItemProvider;

import io.agora.capture.framework.modules.channels.VideoChannel;
import io.agora.capture.framework.modules.consumers.IVideoConsumer;
import io.rong.imkit.widget.adapter.ViewHolder;

import java.util.concurrent.CopyOnWriteArraySet;

public final class a_2 implements Runnable {
    // selects which task run() performs
    public final int a;
    /**
     * The object's type depends on a and is only checked by the cast in run(), so a mismatch
     * surfaces there as a ClassCastException.
     */
    public final Object c;
    public final Object d;
    public final int b;
    /**
     * Fixes the selector at 1.
     */
    public a_2(DrmSessionEventListener.EventDispatcher dispatcher, DrmSessionEventListener listener, int number) {
        this.a = 1;
        this.c = dispatcher;
        this.d = listener;
        this.b = number;
    }
    /**
     * Fixes the selector at 3, which is the branch that passes the number first.
     */
    public a_2(int number, ViewHolder holder, String text) {
        this.a = 3;
        this.b = number;
        this.c = holder;
        this.d = text;
    }
    /**
     * The selector comes from taskId, so selector 0, selector 2 or any value above 3 can be built
     * here. For example, new a_2(5, set, 2, event) makes run() call ListenerSet.a(set, 5, event).
     */
    public a_2(int number, Object first, int taskId, Object second) {
        this.a = taskId;
        this.c = first;
        this.b = number;
        this.d = second;
    }

    @Override
    public final void run() {
        switch (a) {
            case 0: {
                DeviceProfileWriter deviceProfileWriter = (DeviceProfileWriter) this.c;
                DeviceProfileWriter.a(deviceProfileWriter, this.b, this.d);
                break;
            }
            case 1: {
                DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) this.c;
                DrmSessionEventListener listener = (DrmSessionEventListener) this.d;
                DrmSessionEventListener.EventDispatcher.d(dispatcher, listener, this.b);
                break;
            }
            case 2: {
                CopyOnWriteArraySet set = (CopyOnWriteArraySet) this.c;
                ListenerSet.Event event = (ListenerSet.Event) this.d;
                ListenerSet.a(set, this.b, event);
                break;
            }
            case 3: {
                ViewHolder holder = (ViewHolder) this.c;
                String text = (String) this.d;
                SystemMessageItemProvider.routeSystemAction(this.b, holder, text);
                break;
            }
            // Every selector outside 0 to 3 lands here, negatives included.
            default: {
                VideoChannel channel = (VideoChannel) this.c;
                IVideoConsumer consumer = (IVideoConsumer) this.d;
                VideoChannel.e(channel, this.b, consumer);
            }
        }
    }
}
