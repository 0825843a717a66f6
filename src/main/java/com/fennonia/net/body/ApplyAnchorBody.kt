/*
 * Plain class, so no generated equals or copy; all three fields start null.
 */
package com.fennonia.net.body

class ApplyAnchorBody {
    var union_id: String? = null
    var whats_app: String? = null
    var applies: MutableList<MediaBody>? = null
}
