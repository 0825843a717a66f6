/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversation.messgelist.provider.MessageClickType. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversation.messgelist.provider;

/** The click types a message row reports to its IViewProviderListener. */
public final class MessageClickType {
    public static final int CONTENT_CLICK = -1;
    public static final int USER_PORTRAIT_CLICK = -2;
    public static final int WARNING_CLICK = -3;
    public static final int READ_RECEIPT_CLICK = -4;
    public static final int CONTENT_LONG_CLICK = -5;
    public static final int USER_PORTRAIT_LONG_CLICK = -6;
    public static final int AUDIO_CLICK = -7;

    private MessageClickType() {
    }
}
