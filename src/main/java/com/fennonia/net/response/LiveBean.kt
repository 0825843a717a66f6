/*
 * Holds one live room's server data as a mutable record and adds helpers around it. LiveBean
 * carries the room, its owner, the RTC tokens, the PK link and display settings. List code keys it
 * by dataId, while its equals and hashCode look only at identity, channel, timing and token
 * fields. Extension functions declared on a nullable LiveBean pick the room background, test for a
 * family room, convert to and from JSON through GsonUtils.gson, and build a LiveUser from the
 * owner.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData
import android.text.TextUtils
import com.common.base.common.utils.GsonUtils

/**
 * Every field has a default, so a room can be built with no arguments; seat_number starts at 8
 * rather than 0.
 */
data class LiveBean(
    var id: Int = 0,
    var channel: String? = null,//频道号
    var round_id: Int = 0,//场次ID
    var room_type: Int = 0,//房间类型
    var user: SimpleUser? = null,//基本信息
    var ban_time: Long = 0L,//禁言截止时间
    var end_time: Long = 0L,//截止时间
    var rtc_token: String? = null,//Rtc,
    var leave_time: Long = 0L,//心跳 - 进房间多久离开强制离开房间
    var watch: Boolean = false,//是否关注为非陌生人房间
    var people: Int = 0,//在线人数
    var name: String? = null,//房间名
    var title: String? = null,//房间标题
    var language: String? = null,//直播语言
    var background: String? = null,//房间背景
    var seat_number: Int = 8,//座位数据
    var game_config: GameConfig? = null,
    var car: Car? = null,//车的信息
    var ai_noise_conf: AiNoiseConfig? = null,//降噪配置项
    var network_conf: NetConfig? = null,//网络上行配置项
    var hot: Int = 0,//房间热度(用来排序)
    var notify: String? = null,//公告
    var is_admin: Boolean = false,//是否房管
    var bubble_frame: String? = null,//气泡边框
    var cost: Double = 0.0,//缺口补贴钻石数量
    var today_live_duration: Long = 0L,//当天连续开播时长  用于展示个人卡片
    var dimension: VideoConfig? = null,//视频配置项
    var family: FamilyInfo? = null,//家族信息
    var join: Int = 0,//这里是进房间红点，正数为红点，负数为加x号
    var icons: MutableList<String>? = null,//在麦的头像(下标从0开始，0为1麦)
    var type: Int = 0,//房间类型
    var link_user: Int = 0,//PK的用户ID
    var link_rtc_token: String? = null,//PK的rtc_token
    var link_chat: Int = 0,//PK的频道号
    var pk: Boolean = false,
    var pk_anim: PkAnim? = null,
    var live_member: MutableList<LiveMember>? = null,
    var enter: String? = null,//进场坐驾(GIF) 用于swf
    var fandom: Boolean = false,
    var group: GroupData? = null,//防骚扰群组号和群组密码
    var task_url: String? = null,//任务栏地址 - 为空及隐藏
    var resources: MutableList<String>? = null,//房间内美颜资源数据
    var label: Int = 0//rtc传输质量(0 - 未上行， 1 - 1Mb 以上， 2 - 800kb，以上 3－ 800kb 以下)

) : SData {
    // Uses the room id as the item key, so two beans with the same id count as the same item even
    // when their other fields differ.
    override fun dataId(): String? {
        return id.toString()
    }

    // Compares a fixed subset of fields, so two rooms that differ only in people, title, hot or
    // any field declared after watch are equal.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val liveBean = o as LiveBean
        if (id != liveBean.id) return false
        if (channel != liveBean.channel) return false
        if (round_id != liveBean.round_id) return false
        if (room_type != liveBean.room_type) return false
        // Matches the owner by user id only, and two rooms with no user also match here.
        if (user?.id != liveBean.user?.id) return false
        if (ban_time != liveBean.ban_time) return false
        if (end_time != liveBean.end_time) return false
        if (rtc_token != liveBean.rtc_token) return false
        if (leave_time != liveBean.leave_time) return false
        return watch == liveBean.watch
    }

    // Hashes only fields that equals also checks, so equal beans share a hash; user, leave_time
    // and watch are left out.
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + round_id
        result = 31 * result + room_type
        // Folds the long into an int by xoring its high half onto its low half: ban_time
        // 0x100000002 gives 0x100000003, whose low 32 bits give 3.
        result = 31 * result + (ban_time xor (ban_time ushr 32)).toInt()
        result = 31 * result + (end_time xor (end_time ushr 32)).toInt()
        result = 31 * result + (rtc_token?.hashCode() ?: 0)
        return result
    }

    // label is not part of the string form
    override fun toString(): String {
        return "LiveBean(id=$id, channel=$channel, round_id=$round_id, room_type=$room_type, user=$user, " +
                "ban_time=$ban_time, end_time=$end_time, rtc_token=$rtc_token, leave_time=$leave_time, " +
                "watch=$watch, people=$people, name=$name, title=$title, language=$language, " +
                "background=$background, seat_number=$seat_number, game_config=$game_config, car=$car, " +
                "ai_noise_conf=$ai_noise_conf, network_conf=$network_conf, hot=$hot, notify=$notify, " +
                "is_admin=$is_admin, bubble_frame=$bubble_frame, cost=$cost, " +
                "today_live_duration=$today_live_duration, dimension=$dimension, family=$family, join=$join, " +
                "icons=$icons, type=$type, link_user=$link_user, link_rtc_token=$link_rtc_token, " +
                "link_chat=$link_chat, pk=$pk, pk_anim=$pk_anim, live_member=$live_member, enter=$enter, " +
                "fandom=$fandom, group=$group, task_url=$task_url, resources=$resources)"
    }
}

/**
 * Returns the background when it is set; when it is null or empty, it falls back to the family
 * avatar in a family room and to the owner's avatar otherwise. A null bean yields null.
 */
fun LiveBean?.getRoomBackpack(): String? {
    return if (TextUtils.isEmpty(this?.background)) {
        if (isFamilyRoom())
            this?.family?.avatar
        else
            this?.user?.avatar
    } else this?.background
}

/** The same background in the property form callers also write. */
val LiveBean?.roomBackpack: String? @JvmName("roomBackpackValue") get() = getRoomBackpack()

/**
 * A room counts as a family room exactly when family is non-null.
 */
fun LiveBean?.isFamilyRoom(): Boolean {
    return this?.family != null
}

fun LiveBean?.toJson(): String? {
    return GsonUtils.gson.toJson(this)
}
fun String?.toLiveBean(): LiveBean? {
    return GsonUtils.gson.fromJson<LiveBean>(
        this,
        LiveBean::class.java
    )
}

/**
 * Copies the owner's fields into a LiveUser, with vip and level defaulting to 0. Role is 2 for
 * staff owners and 0 otherwise, and family_role is 1 only when the room has family data. A null
 * bean gives a LiveUser with null or zero fields.
 */
fun LiveBean?.toLiveBeanUser(): LiveUser {
    return LiveUser(
        id = this?.user?.id,
        nickname = this?.user?.nickname,
        avatar = this?.user?.avatar,
        vip = this?.user?.vip ?: 0,
        level = this?.user?.level ?: 0,
        // staff accounts are marked with user type 2
        role = if (this?.user?.is_staff == true) 2 else 0,
        bubble_frame = this?.user?.bubble_frame,
        icons = this?.user?.icons,
        family_role = if (this?.family != null) 1 else null
    )
}
