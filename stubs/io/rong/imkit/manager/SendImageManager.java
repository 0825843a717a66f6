/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.manager.SendImageManager. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.manager;

import android.net.Uri;

import io.rong.imkit.IMCenter;
import io.rong.imkit.picture.entity.LocalMedia;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

/** Sends picked pictures as image messages. */
public class SendImageManager {
    private static final SendImageManager INSTANCE = new SendImageManager();

    public static SendImageManager getInstance() {
        return INSTANCE;
    }

    public void sendImage(ConversationIdentifier identifier, LocalMedia image, boolean isFull) {
        sendImage(identifier, image, isFull, null);
    }

    /** extra is carried in the ImageMessage's extra. */
    public void sendImage(ConversationIdentifier identifier, LocalMedia image, boolean isFull, String extra) {
        if (identifier == null || image == null || image.getPath() == null) return;
        String path = image.getPath();
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new java.io.File(path));
        ImageMessage content = ImageMessage.obtain(uri, uri, isFull);
        content.setExtra(extra);
        Message message = Message.obtain(identifier.getTargetId(), identifier.getType(), content);
        IMCenter.getInstance().sendMessage(message, null, null, null);
    }
}
