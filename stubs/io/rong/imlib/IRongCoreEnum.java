/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.IRongCoreEnum. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib;

public interface IRongCoreEnum {

    enum CoreErrorCode {
        UNKNOWN(-1, "unknown"),
        SUCCESS(0, "success"),
        PARAMETER_ERROR(33003, "parameter error"),
        IPC_DISCONNECT(-2, "not connected"),
        RC_CHATROOM_NOT_EXIST(23410, "chatroom not exist"),
        NOT_IN_CHATROOM(23406, "not in chatroom");

        private final int value;
        private final String message;

        CoreErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public int getCode() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    enum PushNotificationLevel {
        PUSH_NOTIFICATION_LEVEL_ALL_MESSAGE(-1),
        PUSH_NOTIFICATION_LEVEL_DEFAULT(0),
        PUSH_NOTIFICATION_LEVEL_MENTION(1),
        PUSH_NOTIFICATION_LEVEL_MENTION_USERS(2),
        PUSH_NOTIFICATION_LEVEL_MENTION_ALL(4),
        PUSH_NOTIFICATION_LEVEL_BLOCKED(5);

        private final int value;

        PushNotificationLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        public static PushNotificationLevel setValue(int value) {
            for (PushNotificationLevel level : values()) {
                if (level.value == value) return level;
            }
            return PUSH_NOTIFICATION_LEVEL_DEFAULT;
        }
    }
}
