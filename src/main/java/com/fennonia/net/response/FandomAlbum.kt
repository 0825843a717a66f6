/*
 * Holds one album post with its media and poster, and is itself the DiffUtil callback that
 * compares two such posts.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class FandomAlbum(
    var id: Int = 0,
    var title: String? = null,
    var content: String? = null,
    var top: Boolean = false,
    var user: UserB? = null,
    var albums: MutableList<Media>? = null,
    var timestamp: Long = 0L,
    var role: Int = 0
) : DiffUtil.ItemCallback<FandomAlbum>() {

    var isCollapsed = true

    var title_trans: String? = null // 标题
    var content_trans: String? = null // 内容
    var showTrans = false

    override fun areItemsTheSame(oldItem: FandomAlbum, newItem: FandomAlbum): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: FandomAlbum, newItem: FandomAlbum): Boolean {
        // Always false, so DiffUtil reports every item whose id matches as changed.
        return false
    }
}
