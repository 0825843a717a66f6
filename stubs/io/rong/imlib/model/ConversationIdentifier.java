/*
 * Stand-in for the RongCloud IM SDK type io.rong.imlib.model.ConversationIdentifier. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ConversationIdentifier implements Parcelable {
    private Conversation.ConversationType type;
    private String targetId;
    private String channelId;

    public ConversationIdentifier() {
    }

    public static ConversationIdentifier obtain(Conversation.ConversationType type, String targetId,
                                                String channelId) {
        ConversationIdentifier identifier = new ConversationIdentifier();
        identifier.type = type;
        identifier.targetId = targetId;
        identifier.channelId = channelId == null ? "" : channelId;
        return identifier;
    }

    protected ConversationIdentifier(Parcel in) {
        int typeValue = in.readInt();
        type = typeValue < 0 ? null : Conversation.ConversationType.setValue(typeValue);
        targetId = in.readString();
        channelId = in.readString();
    }

    public Conversation.ConversationType getType() {
        return type;
    }

    public void setType(Conversation.ConversationType type) {
        this.type = type;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type == null ? -1 : type.getValue());
        dest.writeString(targetId);
        dest.writeString(channelId);
    }

    public static final Creator<ConversationIdentifier> CREATOR = new Creator<ConversationIdentifier>() {
        @Override
        public ConversationIdentifier createFromParcel(Parcel in) {
            return new ConversationIdentifier(in);
        }

        @Override
        public ConversationIdentifier[] newArray(int size) {
            return new ConversationIdentifier[size];
        }
    };

    @Override
    public String toString() {
        return "ConversationIdentifier{" + type + ", targetId='" + targetId + "'}";
    }
}
