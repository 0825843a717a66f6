/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.model.MentionedInfo. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib.model;

import java.util.ArrayList;
import java.util.List;

/** Who a group message mentions ("@"): everyone, or the listed users. */
public class MentionedInfo {
    public enum MentionedType {
        NONE, ALL, PART
    }

    private final MentionedType type;
    private final List<String> mentionedUserIdList;

    public MentionedInfo(MentionedType type, List<String> userIdList, String mentionedContent) {
        this.type = type;
        this.mentionedUserIdList = userIdList == null ? new ArrayList<>() : new ArrayList<>(userIdList);
    }

    public MentionedType getType() {
        return type;
    }

    public List<String> getMentionedUserIdList() {
        return mentionedUserIdList;
    }

    /** True when userId is among those mentioned. */
    public boolean mentions(String userId) {
        return type == MentionedType.ALL || (type == MentionedType.PART && mentionedUserIdList.contains(userId));
    }
}
