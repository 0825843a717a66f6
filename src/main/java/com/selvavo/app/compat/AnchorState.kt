/*
 * Codes for AnchorCompat.anchorState; only NORMAL permits joining a match.
 */
package com.selvavo.app.compat

object AnchorState {
    const val NORMAL = 0
    const val CALLING = 1001
    const val LIVE = 1002
    const val TALK = 1003
}
