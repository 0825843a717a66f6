/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.KitImageEngine. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit;

import android.content.Context;
import android.widget.ImageView;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Loads the kit's images; the app sets its own through RongConfigCenter.featureConfig(). */
public interface KitImageEngine {
    void loadConversationPortrait(Context context, String url, ImageView imageView, Message message);

    void loadConversationListPortrait(Context context, String url, ImageView imageView, Conversation conversation);

    void loadImage(Context context, String url, ImageView imageView);

    void loadGridImage(Context context, String url, ImageView imageView);

    void loadFolderImage(Context context, String url, ImageView imageView);

    void loadAsGifImage(Context context, String url, ImageView imageView);
}
