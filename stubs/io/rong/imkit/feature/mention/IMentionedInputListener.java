/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.feature.mention.IMentionedInputListener. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.Conversation;

/** Told when "@" is typed in a group's input; returning true means the app picks the member. */
public interface IMentionedInputListener {
    boolean onMentionedInput(Conversation.ConversationType conversationType, String targetId);
}
