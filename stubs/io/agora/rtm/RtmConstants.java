// Stand-in for the Agora RTM 2.x SDK (native library and Agora servers can't run here):
// the enums that the RTM classes name. Each value has a code, and an unknown code maps to the
// first value. Only the values the app's code names are declared.
package io.agora.rtm;

public class RtmConstants {
    public enum RtmChannelType {
        NONE(0), MESSAGE(1), USER(2);

        private final int value;

        RtmChannelType(int value) {
            this.value = value;
        }

        public static int getValue(RtmChannelType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmChannelType getEnum(int value) {
            for (RtmChannelType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmLinkOperation {
        NONE(0);

        private final int value;

        RtmLinkOperation(int value) {
            this.value = value;
        }

        public static int getValue(RtmLinkOperation type) {
            return type == null ? 0 : type.value;
        }

        public static RtmLinkOperation getEnum(int value) {
            for (RtmLinkOperation type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmLinkState {
        NONE(0);

        private final int value;

        RtmLinkState(int value) {
            this.value = value;
        }

        public static int getValue(RtmLinkState type) {
            return type == null ? 0 : type.value;
        }

        public static RtmLinkState getEnum(int value) {
            for (RtmLinkState type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmLinkStateChangeReason {
        NONE(0);

        private final int value;

        RtmLinkStateChangeReason(int value) {
            this.value = value;
        }

        public static int getValue(RtmLinkStateChangeReason type) {
            return type == null ? 0 : type.value;
        }

        public static RtmLinkStateChangeReason getEnum(int value) {
            for (RtmLinkStateChangeReason type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmLockEventType {
        NONE(0);

        private final int value;

        RtmLockEventType(int value) {
            this.value = value;
        }

        public static int getValue(RtmLockEventType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmLockEventType getEnum(int value) {
            for (RtmLockEventType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmMessagePriority {
        NORMAL(0);

        private final int value;

        RtmMessagePriority(int value) {
            this.value = value;
        }

        public static int getValue(RtmMessagePriority type) {
            return type == null ? 0 : type.value;
        }

        public static RtmMessagePriority getEnum(int value) {
            for (RtmMessagePriority type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmMessageQos {
        UNORDERED(0);

        private final int value;

        RtmMessageQos(int value) {
            this.value = value;
        }

        public static int getValue(RtmMessageQos type) {
            return type == null ? 0 : type.value;
        }

        public static RtmMessageQos getEnum(int value) {
            for (RtmMessageQos type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmPresenceEventType {
        NONE(0);

        private final int value;

        RtmPresenceEventType(int value) {
            this.value = value;
        }

        public static int getValue(RtmPresenceEventType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmPresenceEventType getEnum(int value) {
            for (RtmPresenceEventType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmProxyType {
        NONE(0);

        private final int value;

        RtmProxyType(int value) {
            this.value = value;
        }

        public static int getValue(RtmProxyType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmProxyType getEnum(int value) {
            for (RtmProxyType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmServiceType {
        NONE(0);

        private final int value;

        RtmServiceType(int value) {
            this.value = value;
        }

        public static int getValue(RtmServiceType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmServiceType getEnum(int value) {
            for (RtmServiceType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmStorageEventType {
        NONE(0);

        private final int value;

        RtmStorageEventType(int value) {
            this.value = value;
        }

        public static int getValue(RtmStorageEventType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmStorageEventType getEnum(int value) {
            for (RtmStorageEventType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmStorageType {
        NONE(0);

        private final int value;

        RtmStorageType(int value) {
            this.value = value;
        }

        public static int getValue(RtmStorageType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmStorageType getEnum(int value) {
            for (RtmStorageType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmTokenEventType {
        NONE(0);

        private final int value;

        RtmTokenEventType(int value) {
            this.value = value;
        }

        public static int getValue(RtmTokenEventType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmTokenEventType getEnum(int value) {
            for (RtmTokenEventType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }

    public enum RtmTopicEventType {
        NONE(0);

        private final int value;

        RtmTopicEventType(int value) {
            this.value = value;
        }

        public static int getValue(RtmTopicEventType type) {
            return type == null ? 0 : type.value;
        }

        public static RtmTopicEventType getEnum(int value) {
            for (RtmTopicEventType type : values()) {
                if (type.value == value) return type;
            }
            return values()[0];
        }
    }
}
