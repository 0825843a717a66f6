@file:JvmName("TalkRoomCompatKt")

package com.selvavo.app.ui.talk.compat

import com.common.base.network.user.isOneself
import com.fennonia.net.response.LiveBean

internal inline val LiveBean?.isRoomOwner: Boolean
    get() = this?.user?.id.isOneself

internal inline val LiveBean?.isAdmin: Boolean
    get() = this?.is_admin == true

/**
 * A null receiver is true when no room or owner id is loaded.
 */
internal inline val Int?.isOwner: Boolean
    get() = this == TalkRoomCompat.liveBean?.user?.id
