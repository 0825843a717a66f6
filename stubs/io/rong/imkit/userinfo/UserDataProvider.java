/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.userinfo.UserDataProvider. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.userinfo;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/** Where the kit asks for users and groups it has not cached. */
public class UserDataProvider {

    public interface UserInfoProvider {
        /** The user, or null when it will come later through refreshUserInfoCache. */
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        /** The group, or null when it will come later through refreshGroupInfoCache. */
        Group getGroupInfo(String groupId);
    }
}
