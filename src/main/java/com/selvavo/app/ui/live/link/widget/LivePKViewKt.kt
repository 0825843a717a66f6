/*
 * Computes a row width from an item count.
 */
package com.selvavo.app.ui.live.link.widget

internal fun Int.getRightPKWidth(): Int {
    // Example: for 3 items, 12 + 84 + 8 gives 104.
    return 12 + this * 28 + 4 * (this - 1);
}
