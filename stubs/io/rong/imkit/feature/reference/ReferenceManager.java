/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.feature.reference.ReferenceManager. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.feature.reference;

import io.rong.imkit.model.UiMessage;

/** The message being quoted in the input ("reference"), if any. */
public class ReferenceManager {
    private static final ReferenceManager INSTANCE = new ReferenceManager();
    private UiMessage referencedMessage;

    public static ReferenceManager getInstance() {
        return INSTANCE;
    }

    public void showReferenceView(UiMessage message) {
        referencedMessage = message;
    }

    public UiMessage getReferencedMessage() {
        return referencedMessage;
    }

    public void hideReferenceView() {
        referencedMessage = null;
    }
}
