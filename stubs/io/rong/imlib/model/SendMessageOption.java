/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.model.SendMessageOption. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib.model;

public class SendMessageOption {
    private boolean voIPPush;

    public boolean isVoIPPush() {
        return voIPPush;
    }

    public void setVoIPPush(boolean voIPPush) {
        this.voIPPush = voIPPush;
    }
}
