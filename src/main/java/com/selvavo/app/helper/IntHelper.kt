/*
 * Extension functions that map small integer codes to filter keys, rank labels, rank background
 * drawables, list count text and another integer code, each with a fallback for unlisted values;
 * toJson serializes an Int list with the shared Gson instance.
 */
package com.selvavo.app.helper

import com.common.base.common.utils.GsonUtils
import com.umanch.andzdq.R

fun Int.toFilter(): String {
    return when (this) {
        1 -> "today"
        2 -> "week"
        3 -> "month"
        else -> ""
    }
}

fun List<Int>.toJson():String{
    return GsonUtils.gson.toJson(this)
}

fun Int?.toRankType():String{
    return when (this) {
        1 -> "Invite"
        2 -> "Charm"
        3 -> "Wealth"
        4 -> "Room"
        5 -> "Family"
        else -> ""
    }
}

fun Int?.toRankColor():Int{
    return when (this) {
        1 ->  R.drawable.shape_rank_charm_bg
        2 ->  R.drawable.shape_rank_wealth_bg
        3 ->  R.drawable.shape_rank_room_bg
        4 ->  R.drawable.shape_rank_gift_bg
        5 ->  R.drawable.shape_rank_cp_bg
        6 ->  R.drawable.shape_rank_family_bg
        else -> R.drawable.shape_rank_invite_bg
    }
}

/**
 * Counts above 99 get a plus sign: 120 becomes "120+" while 99 stays "99".
 */
fun Int.toRoomListNum(): String {
   return if (this > 99){
        "$this+"
    }else{
        "$this"
    }
}

fun Int.toOriginType():Int{
    return when (this) {
        0 -> 4
        1 -> 3
        2,3,4,5 -> 2
        else -> 0
    }
}
