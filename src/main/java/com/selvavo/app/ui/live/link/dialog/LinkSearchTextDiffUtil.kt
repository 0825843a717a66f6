/*
 * Tells DiffUtil that two search entries are the same row when their ids match, and unchanged when
 * their text (compared null-safely) and time both match.
 */
package com.selvavo.app.ui.live.link.dialog

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.fennonia.net.dao.link.LinkSearchText

class LinkSearchTextDiffUtil : DiffUtil.ItemCallback<LinkSearchText>() {
    override fun areItemsTheSame(oldItem: LinkSearchText, newItem: LinkSearchText): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: LinkSearchText, newItem: LinkSearchText): Boolean =
        TextUtils.equals(oldItem.text, newItem.text) && oldItem.time == newItem.time
}
