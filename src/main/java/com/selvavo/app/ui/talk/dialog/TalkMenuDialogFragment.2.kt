package com.selvavo.app.ui.talk.dialog

import com.selvavo.app.ui.talk.compat.TalkRoomCompat

fun getRoomAdminMenu(
    isPlaying: Boolean = false,
    isFamily: Boolean = false
): MutableList<TalkMenu> {
    return mutableListOf<TalkMenu>()
        .apply {
            add(if (isPlaying) TalkMenu.MUSIC_EXIT else TalkMenu.MUSIC)
            add(TalkMenu.REPORT_BILL)
            add(TalkMenu.MINMIZE)
            add(if (isFamily) TalkMenu.FAMILY_ROOM else TalkMenu.ROOM)
            // The video seat is checked once when the list is built, so a later seat change needs
            // a freshly built list.
            if (TalkRoomCompat.isMyVideoSeat()) {
                add(TalkMenu.SWITCH_CAMERA)
            }
            add(TalkMenu.EXIT)
        }
}

fun getRoomOwnerMenu(
    isPlaying: Boolean = false,
    isLock: Boolean = false,
    isFamily: Boolean = false,
    isFandom: Boolean = false,
    isHaveFandom: Boolean = false
): MutableList<TalkMenu> {
    return mutableListOf<TalkMenu>()
        .apply {
            add(if (isPlaying) TalkMenu.MUSIC_EXIT else TalkMenu.MUSIC)
            add(TalkMenu.REPORT_BILL)
            add(TalkMenu.MINMIZE)
            add(if (isFamily) TalkMenu.FAMILY_ROOM else TalkMenu.ROOM)
            add(if (isLock) TalkMenu.UnLOCK else TalkMenu.LOCK)
            if (TalkRoomCompat.isMyVideoSeat()) {
                add(TalkMenu.SWITCH_CAMERA)
            }
            // The fandom entry appears only when isFandom is set; isHaveFandom picks between
            // opening the existing one and creating one.
            if (isFandom) {
                add(if (isHaveFandom) TalkMenu.FANDOM else TalkMenu.CREATE_FANDOM)
            }
            add(TalkMenu.EXIT)
            // Close-room is offered only outside family rooms and always follows Exit, so it is
            // the final entry when present.
            if (!isFamily) {
                add(TalkMenu.CLOSE_ROOM)
            }
        }
}

fun getRoomUserMenu(): MutableList<TalkMenu> {
    return mutableListOf<TalkMenu>()
        .apply {
            add(TalkMenu.REPORT)
            add(TalkMenu.MINMIZE)
            if (TalkRoomCompat.isMyVideoSeat()) {
                add(TalkMenu.SWITCH_CAMERA)
            }
            add(TalkMenu.EXIT)
        }
}
