/*
 * Lists the talk-room menu entries. Each entry pairs a string resource for its label with a
 * drawable resource for its icon; `TalkMenuAdapter` puts the icon above the label in each row.
 */
package com.selvavo.app.ui.talk.dialog

import com.umanch.andzdq.R

enum class TalkMenu(var text: Int, var resId: Int) {

    /**
     * `MUSIC` and `MUSIC_EXIT` share one label and differ only in icon.
     */
    MUSIC(R.string.music, R.drawable.ic_talk_menu_music), MUSIC_EXIT(R.string.music, R.drawable.ic_talk_menu_music_exit),
    REPORT(R.string.report, R.drawable.ic_talk_menu_report),
    REPORT_BILL(R.string.data, R.drawable.ic_talk_menu_report_bill),
    MINMIZE(R.string.minmize, R.drawable.ic_talk_menu_minmize),
    ROOM(R.string.room, R.drawable.ic_talk_menu_room),
    /**
     * Shows the `set` label with the same icon as `ROOM`.
     */
    FAMILY_ROOM(R.string.set, R.drawable.ic_talk_menu_room),

    LOCK(R.string.lock, R.drawable.ic_talk_menu_room_lock),
    UnLOCK(R.string.unlock, R.drawable.ic_talk_menu_room_unlock),
    EXIT(R.string.exit, R.drawable.ic_talk_menu_exit),
    LEAVE(R.string.leave, R.drawable.ic_talk_menu_leave_seat),
    SEAT_OPEN(R.string.open, R.drawable.ic_talk_menu_seat),
    /**
     * Both close entries share the `close` label and are told apart only by their icons.
     */
    SEAT_CLOSE(R.string.close, R.drawable.ic_talk_menu_lock),
    SEAT_VIDEO_CLOSE(R.string.close, R.drawable.ic_talk_menu_video_lock),
    SEAT_VIDEO_OPEN(R.string.open, R.drawable.ic_talk_menu_video_open),

    SWITCH_CAMERA(R.string.camera_flip, R.drawable.ic_switch_camera_menu),
    FANDOM(R.string.fandom, R.drawable.ic_room_fandom_icon),
    CREATE_FANDOM(R.string.create_fandom, R.drawable.ic_room_create_fandom),
    CLOSE_ROOM(R.string.close_room, R.drawable.ic_room_close),
}
