/*
 * Mutable holder of PK type, timing and id values, all defaulting to zero.
 */
package com.fennonia.net.response

class LivePK {
    var type = 0
    var time = 0
    var linkId = 0
    var pkId   = 0
    var pkTime = 0L
    var userId = 0
}
