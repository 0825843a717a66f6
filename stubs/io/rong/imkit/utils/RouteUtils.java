/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.utils.RouteUtils. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.util.EnumMap;
import java.util.Map;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;

/** Opens the kit's screens: the activity registered for each, or a web page in a browser. */
public class RouteUtils {

    public enum RongActivityType {
        ConversationActivity,
        ConversationListActivity,
        WebViewActivity
    }

    private static final Map<RongActivityType, Class<? extends Activity>> ACTIVITIES = new EnumMap<>(RongActivityType.class);

    public static void registerActivity(RongActivityType type, Class<? extends Activity> activity) {
        ACTIVITIES.put(type, activity);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the registered conversation activity with extras "ConversationType" (the type's name),
     * "targetId" and "ConversationIdentifier"; does nothing when none is registered.
     */
    public static void routeToConversationActivity(Context context, Conversation.ConversationType type,
                                                   String targetId, Bundle bundle) {
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.ConversationActivity);
        if (context == null || activity == null || type == null) return;
        Intent intent = new Intent(context, activity);
        if (bundle != null) intent.putExtras(bundle);
        intent.putExtra("ConversationType", type.name());
        intent.putExtra("targetId", targetId);
        intent.putExtra("ConversationIdentifier", ConversationIdentifier.obtain(type, targetId, ""));
        start(context, intent);
    }

    public static void routeToConversationActivity(Context context, Conversation.ConversationType type, String targetId) {
        routeToConversationActivity(context, type, targetId, null);
    }

    /** Opens url in the registered web activity (extra "url"), else in any app that views it. */
    public static void routeToWebActivity(Context context, String url) {
        if (context == null || url == null) return;
        Class<? extends Activity> activity = ACTIVITIES.get(RongActivityType.WebViewActivity);
        Intent intent;
        if (activity != null) {
            intent = new Intent(context, activity);
            intent.putExtra("url", url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        try {
            start(context, intent);
        } catch (android.content.ActivityNotFoundException ignored) {
        }
    }
}
