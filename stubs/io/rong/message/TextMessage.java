/*
 * Stand-in for the RongCloud IM SDK type io.rong.message.TextMessage. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.message;

import android.os.Parcel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.MessageContent;

/** A plain text message, encoded as {"content": ..., "extra": ..., "mentionedInfo": {"type", "userIdList"}}. */
@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public TextMessage() {
    }

    public TextMessage(String content) {
        this.content = content;
    }

    public TextMessage(byte[] data) {
        super(data);
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.has("content") ? json.optString("content") : null;
            extra = json.has("extra") ? json.optString("extra") : null;
            JSONObject mentioned = json.optJSONObject("mentionedInfo");
            if (mentioned != null) {
                List<String> ids = new ArrayList<>();
                JSONArray list = mentioned.optJSONArray("userIdList");
                for (int i = 0; list != null && i < list.length(); i++) ids.add(list.optString(i));
                setMentionedInfo(new MentionedInfo(MentionedInfo.MentionedType.values()[mentioned.optInt("type")], ids, null));
            }
        } catch (JSONException e) {
            content = new String(data, StandardCharsets.UTF_8);
        }
    }

    public static TextMessage obtain(String text) {
        return new TextMessage(text);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (content != null) json.put("content", content);
            if (extra != null) json.put("extra", extra);
            MentionedInfo mentioned = getMentionedInfo();
            if (mentioned != null) {
                json.put("mentionedInfo", new JSONObject().put("type", mentioned.getType().ordinal())
                        .put("userIdList", new JSONArray(mentioned.getMentionedUserIdList())));
            }
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only content and extra are parcelled here, so mentioned info set on the message is lost
        // after a round trip through a Parcel; the SDK's TextMessage also parcels its user info
        // and mentioned info.
        dest.writeString(content);
        dest.writeString(extra);
    }

    protected TextMessage(Parcel in) {
        content = in.readString();
        extra = in.readString();
    }

    public static final Creator<TextMessage> CREATOR = new Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel in) {
            return new TextMessage(in);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };

    @Override
    public String toString() {
        return "TextMessage{content='" + content + "'}";
    }
}
