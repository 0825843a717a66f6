/*
 * Stand-in for the RongCloud IM SDK type io.rong.imkit.widget.refresh.api.RefreshFooter. The real SDK needs native code and RongCloud
 * servers that are not available here; this is a small in-process replacement holding only the
 * members the app calls, written from the app's callers.
 */
package io.rong.imkit.widget.refresh.api;

import android.view.View;

/** The view shown while pulling up. */
public interface RefreshFooter {
    View getView();
}
