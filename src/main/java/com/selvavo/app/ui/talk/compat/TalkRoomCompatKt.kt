/*
 * Talk-room role checks. Ownership uses isOneself on the bean's user id, admin requires is_admin
 * to be true, and isOwner compares an id with TalkRoomCompat's current owner. The JvmName wrappers
 * expose static functions.
 */
@file:JvmName("TalkRoomCompatKt")

package com.selvavo.app.ui.talk.compat

import com.common.base.network.user.isOneself
import com.fennonia.net.response.LiveBean

internal fun LiveBean?.isRoomOwner(): Boolean = this?.user?.id.isOneself()

@JvmName("isRoomOwnerOf")
internal fun isRoomOwner(liveBean: LiveBean?): Boolean = liveBean.isRoomOwner()

internal fun LiveBean?.isAdmin(): Boolean = this?.is_admin == true

@JvmName("isAdminOf")
internal fun isAdmin(liveBean: LiveBean?): Boolean = liveBean.isAdmin()

internal fun Int?.isOwner(): Boolean = this == TalkRoomCompat.liveBean?.user?.id
