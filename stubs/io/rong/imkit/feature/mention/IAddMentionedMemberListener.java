/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.feature.mention.IAddMentionedMemberListener. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.feature.mention;

import io.rong.imlib.model.UserInfo;

/** Told when a member is mentioned; from is 0 when picked after typing "@". */
public interface IAddMentionedMemberListener {
    boolean onAddMentionedMember(UserInfo userInfo, int from);
}
