/*
 * Adds a cost amount to the fields inherited from UserB.
 */
package com.fennonia.net.response

class PKRankUser : UserB() {
    var cost: Double = 0.0
}
