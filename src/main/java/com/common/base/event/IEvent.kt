/*
 * Collects the string keys that name app-wide events, grouped loosely by feature such as IM,
 * calls, live rooms and talk rooms. Each key is a compile-time const, so its value is copied into
 * every caller and changing a value needs those callers rebuilt. Keys are matched by exact string
 * value, and every value here is distinct.
 */
package com.common.base.event

/**
 * Holds no state and serves only as a namespace, so keys are read as IEvent.NAME.
 */
object IEvent {
    const val IM_UNREAD_NUM = "im_unread_num"
    const val IM_RECEIVE = "im_receive"          // im接收新消息
    const val IM_RECALL_MESSAGE = "im_recall_message" // im撤回消息

    const val LOGIN_SUCCESS = "login_success"   // 登录成功
    const val WALLET_CHANGE = "wallet_change"   // 货币变更
    /**
     * This value mixes cases, unlike KEYBOARD_CLOSED, and string equality is case-sensitive, so
     * senders and receivers must use this constant rather than retyping the value.
     */
    const val KEYBOARD_OPEN = "keyboard_OPEN" // 键盘打开
    const val KEYBOARD_CLOSED = "keyboard_closed" // 键盘关闭

    const val LIVE_MESSAGE = "live_message" // 直播消息
    const val CACHE_APP_RES_DOWNLOAD = "cache_app_res_download" // 开始下载
    const val CACHE_APP_RES_SUCCESS = "cache_app_res_success" // 下载成功

    const val APPLY_ANCHOR = "apply_anchor"
    /**
     * These six keys differ only in their numeric suffix, so a receiver that branches on them must
     * compare the whole string.
     */
    const val ANCHOR_2001 = "anchor_2001"
    const val ANCHOR_2002 = "anchor_2002"
    const val ANCHOR_2003 = "anchor_2003"
    const val ANCHOR_2004 = "anchor_2004"
    const val ANCHOR_2005 = "anchor_2005"
    const val ANCHOR_2006 = "anchor_2006"

    const val GROUP_MANAGER = "group_manager"

    const val USER_PROP_AUTO_RENEW = "user_prop_auto_renew"
    const val USER_PROP_CHANGE = "user_prop_change"
    const val USER_RECEIVE_PROP = "user_receive_prop"

    const val ROOM_INVITE = "room_invite"
    const val USER_OPEN_BOX = "user_open_box"

    const val LIVE_OPEN_INPUT = "live_open_input"
    const val LIVE_CLOSE_INPUT = "live_close_input"

    const val CALLING_RECEIVE = "calling_receive"
    /**
     * CALLING's value is also the leading text of the other calling_ keys, so a prefix test for it
     * would match all of them.
     */
    const val CALLING = "calling"
    const val CALLING_CANCEL = "calling_cancel"
    const val CALLING_REFUSE = "calling_refuse"
    const val CALLING_MESSAGE = "calling_message"
    const val CALLING_CAMERA = "calling_camera"
    const val CALLING_VIDEO = "calling_video"
    const val CALLING_TALK = "calling_talk"

    const val CALLING_LIVE = "calling_live" //开始直播
    const val FAMILY_LEAVE = "family_leave" //离开家族
    const val FINISH_PAGE = "finish_page" //关闭页面

    /**
     * These two values are upper case, unlike most keys here; LIVE_KV_ROOM differs from
     * TALK_KV_ROOM in both case and prefix, so each feature keeps its own key.
     */
    const val LIVE_KV_ROOM = "LIVE_KV_ROOM"
    const val LIVE_WISH_CHANG = "LIVE_WISH_CHANG"

    const val APP_FOREGROUND = "app_foreground" //后台到前台

    const val LOAD_SVGA_ANIM = "load_svga_anim"

    const val LIVE_LINK_SEAT = "live_link_seat"
    const val LIVE_LINK_CHANGE = "live_link_change"
    const val LIVE_LINK_INVITE = "live_link_invite"

    const val MATCH_RE_JOIN = "match_re_join"

    const val LIVE_PK_INFO = "live_pk_info"
    const val LIVE_PK_ANIM = "live_pk_anim"
    const val LIVE_PK_WAIT_TIMEOUT = "live_pk_wait_timeout"

    const val TWO_DATA_REFRESH = "two_data_refresh"

    const val FAMILY_SHARE_SELECT = "family_share_select"

    const val LIVE_CLOSE_ROOM = "live_close_room"
    /**
     * LIVE_CLOSE_ROOM's value is a prefix of this one, and the two stay separate only under exact
     * matching.
     */
    const val LIVE_CLOSE_ROOM_LIST = "live_close_room_list"

    const val SWITCH_LIVE = "switch_live"

    const val MOMENT_TAP_REPLY = "moment_tap_reply"
    const val MOMENT_TAP_DELETE = "moment_tap_delete"

    const val MOMENT_LIKE_COMMENT = "moment_like_comment"

    const val LIVE_CALL_GIFT = "live_call_gift"
    const val LIVE_CALL_SWITCH_CHANGE = "live_call_switch_change"

    /**
     * FOLLOW and TALK_FOLLOW are separate keys, so a listener for one does not receive events sent
     * with the other.
     */
    const val FOLLOW = "follow"
    const val LIVE_MUSIC_FAV = "live_music_fav"
    const val SWITCH_ROOM = "switch_room"
    const val TALK_RE_JOIN = "talk_re_join"
    const val TALK_ROOM_BIG_VIDEO = "talk_room_big_video"
    const val TALK_JOIN_SUCCESS = "talk_join_success"
    const val TALK_ROOM_BIG_VIDEO_UPDATE = "talk_room_big_video_update"
    const val TALK_ROOM_BIG_VIDEO_CLOSE = "talk_room_big_video_close"

    const val TALK_KV_ROOM = "talk_kv_room"
    const val TALK_KV_SEAT = "talk_kv_seat"
    const val TALK_KV_SEAT_UPDATE = "talk_kv_seat_update"
    const val TALK_KV_GAME = "talk_kv_game"

    const val TALK_KV_MUSIC = "talk_kv_music"

    const val TALK_INVITE_JOIN = "talk_invite_join" //主播邀请

    const val TALK_FOLLOW = "talk_follow"
    const val TALK_MIC_VOLUME = "talk_mic_volume" //麦的音量

    const val TALK_OPEN_INPUT = "talk_open_input"
    const val LIVE_MUSIC_PLAY_STATE = "live_music_play_state"
    const val TALK_ADMIN_TO_ADMIN = "talk_admin_to_admin"

    const val TALK_ADMIN_TO_ONLINE = "talk_admin_to_online"

    const val DELETE_MEDIA_VIDEO = "delete_media_video"

    const val CHANGE_LANG = "change_lang"

    const val LIVE_NET_CLOSE = "live_net_close"
    const val GROUP_INVITE_MEMBER = "group_invite_member"


    const val LIVE_STICKER_SAVE = "live_sticker_save"

    const val LIVE_STICKER_TURN = "live_sticker_turn"
    const val TALK_RECEIVE_GIFT = "talk_receive_gift"
    const val TALK_SWITCH_ROLE = "talk_switch_role"
    const val GIFT_LUCKY_SEND = "gift_lucky_send"
    const val POST_FANDOM_ALBUM = "post_fandom_album"
    const val GIFT_WANT_FINISH = "gift_want_finish"
    const val TALK_SHARE_SELECT = "talk_share_select"

    const val LIVE_LINK_PK = "live_link_pk"

    /**
     * Any new key must take a value not used above, since two names sharing a value could not be
     * told apart by receivers.
     */
    const val FLOATING_TO_ROOM = "floating_to_room"
}
