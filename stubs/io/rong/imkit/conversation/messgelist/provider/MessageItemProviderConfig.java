/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.conversation.messgelist.provider;

/** How the row template around a message's content is drawn. */
public class MessageItemProviderConfig {
    public boolean showPortrait = true;
    public boolean centerInHorizontal = false;
    public boolean showWarning = true;
    public boolean showProgress = true;
    public boolean showReadState = false;
    public boolean showContentBubble = true;
    public boolean showSummaryContent = true;
}
