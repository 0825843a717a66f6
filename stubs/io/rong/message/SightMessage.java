/*
 * Stand-in for the RongCloud IM SDK type io.rong.message.SightMessage. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

/** A short video ("sight") message: local file, remote URL, duration in seconds. */
@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED | MessageTag.ISPERSISTED)
public class SightMessage extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;
    private Uri thumbUri;
    private int duration;
    private String name;
    private long size;
    private String extra;

    public SightMessage() {
    }

    public SightMessage(byte[] data) {
        super(data);
        if (data == null) return;
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            localPath = json.has("localPath") ? Uri.parse(json.optString("localPath")) : null;
            mediaUrl = json.has("sightUrl") ? Uri.parse(json.optString("sightUrl")) : null;
            thumbUri = json.has("thumbUri") ? Uri.parse(json.optString("thumbUri")) : null;
            duration = json.optInt("duration");
            name = json.has("name") ? json.optString("name") : null;
            size = json.optLong("size");
            extra = json.has("extra") ? json.optString("extra") : null;
        } catch (JSONException ignored) {
        }
    }

    public static SightMessage obtain(Uri localUri, int duration) {
        SightMessage message = new SightMessage();
        message.localPath = localUri;
        message.duration = duration;
        if (localUri != null && localUri.getPath() != null) {
            File file = new File(localUri.getPath());
            message.name = file.getName();
            message.size = file.length();
        }
        return message;
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (localPath != null) json.put("localPath", localPath.toString());
            if (mediaUrl != null) json.put("sightUrl", mediaUrl.toString());
            // The thumbnail goes out as a Uri string under "thumbUri" in this stub, whereas the
            // RongCloud SDK puts the Base64-encoded thumbnail image in "content", so a real SDK
            // payload decodes here with no thumbnail.
            if (thumbUri != null) json.put("thumbUri", thumbUri.toString());
            json.put("duration", duration);
            if (name != null) json.put("name", name);
            json.put("size", size);
            if (extra != null) json.put("extra", extra);
        } catch (JSONException ignored) {
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public Uri getThumbUri() {
        return thumbUri;
    }

    public void setThumbUri(Uri thumbUri) {
        this.thumbUri = thumbUri;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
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
        dest.writeByteArray(encode());
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel in) {
            return new SightMessage(in.createByteArray());
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
