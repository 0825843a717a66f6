/*
 * Holds the platform's volume-changed broadcast action as a constant.
 */
package com.selvavo.app.ui.live.open

object IntentAction {
    const val ACTION_VOLUME_CHANGED = "android.media.VOLUME_CHANGED_ACTION"
}
