/*
 * Lists the menu entries of a live room, each pairing a drawable with a string resource that the
 * menu adapters show as icon and label.
 */
package com.selvavo.app.ui.live.menu

import com.umanch.andzdq.R

/**
 * textId defaults to 0, but every entry here passes one.
 */
enum class MenuData (var iconId: Int, var textId: Int = 0){
    PK(R.drawable.ic_talk_menu_pk_icon, R.string.live_menu_pk),
    GIFT(R.drawable.live_gift_icon, R.string.live_menu_gift),
    GAME(R.drawable.ic_talk_menu_game, R.string.live_menu_game),
    SEND(R.drawable.live_send_icon, R.string.live_menu_send),
    CHAT(R.drawable.live_chat_icon, R.string.live_menu_chat),
    MORE(R.drawable.ic_live_more, R.string.live_menu_more),
    /**
     * FOLLOW and FOLLOWED, like MIC_OFF and MIC_ON, are state pairs with different icons and
     * labels.
     */
    FOLLOW(R.drawable.ic_live_follow_off, R.string.follow),
    FOLLOWED(R.drawable.ic_live_follow_on, R.string.followed),
    MIC_OFF(R.drawable.ic_live_audio_off, R.string.off),
    MIC_ON(R.drawable.ic_live_audio_on, R.string.on),
    PROFILE(R.drawable.ic_user_profile, R.string.view_profile),
    OUT(R.drawable.ic_live_link_out, R.string.link_out),
    MUSIC(R.drawable.live_music_menu_icon, R.string.music),
    /**
     * Shares its label with MUSIC and differs only in icon.
     */
    MUSIC_EXIT(R.drawable.ic_live_menu_music_exit, R.string.music),
    FILTER(R.drawable.live_beauty_icon, R.string.filter),
    WISH(R.drawable.ic_live_menu_wish, R.string.wish),
    GOAL(R.drawable.ic_live_menu_goal, R.string.goal),
    INTERACT(R.drawable.ic_live_menu_interact, R.string.interact),
    CAMERA(R.drawable.ic_switch_camera_white, R.string.reverse),

    CALL_GIFT(R.drawable.ic_live_menu_call_gift, R.string.call_gift),
    COVER(R.drawable.ic_live_menu_cover, R.string.cover)
}
