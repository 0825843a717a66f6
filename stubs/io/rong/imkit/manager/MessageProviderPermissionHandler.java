/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.manager.MessageProviderPermissionHandler. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.manager;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import io.rong.imkit.model.UiMessage;

/**
 * Asks for the runtime permissions a message click needs before it is handled. Messages here are
 * files on this machine, so no click needs one: nothing is asked and the click goes on.
 */
public class MessageProviderPermissionHandler {
    private static final MessageProviderPermissionHandler INSTANCE = new MessageProviderPermissionHandler();

    public static MessageProviderPermissionHandler getInstance() {
        return INSTANCE;
    }

    /** @return true when permissions were requested and the click must wait */
    public boolean handleMessageClickPermission(UiMessage message, Fragment fragment) {
        return false;
    }

    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
    }
}
