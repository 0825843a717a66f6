/*
 * Defines a live room chat message plus extension helpers that convert messages and users to and
 * from JSON with the shared Gson instance. The helpers also pick nickname colors, build @-mention
 * text and choose which gift or entrance animation to play. Equality and hashing cover only a
 * subset of fields, while toString prints every field, including the body properties.
 */
package com.fennonia.net.response

import com.common.base.common.utils.GsonUtils

data class LiveChat(
    var type: Int = 0,
    var channel: String? = null,
    var text: String? = null,
    var roundId: Int = 0,
    var user: LiveUser? = null,
    var gift: LiveGift? = null,
    @Deprecated("income2")
    var income: Int = 0,
    var income2: Double = 0.0,
    var income3: Double = 0.0,
    var memberCount: Int = 0,
    @Deprecated("gameCoin")
    var gameWin: Int = 0,
    var gameCoin: Double = 0.0,
    var gameName: String? = null,
    var gameType: Int = 0,
    var gameRate: Double = 0.0,
    var gameTop: Int = 0,
    var targetUser: List<LiveUser>? = null,
    var channel2: String? = null,
    var roomId: Int = 0,
    var roomType: Int = 0,
    var fandom: LiveFandom? = null,
    var type2: Int = 0,
) {
    /**
     * Body properties like this one sit outside the constructor, so copy() does not carry them
     * over and equals and hashCode ignore them.
     */
    var textTrans: String? = null
    var count: Int = 1
    var isApplyJoin: Boolean = false

    // income2, income3, channel2, roomId, roomType, fandom and type2 are not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LiveChat

        if (type != other.type) return false
        if (channel != other.channel) return false
        if (text != other.text) return false
        if (roundId != other.roundId) return false
        if (user != other.user) return false
        if (gift != other.gift) return false
        if (income != other.income) return false
        if (memberCount != other.memberCount) return false
        if (gameWin != other.gameWin) return false
        if (gameCoin != other.gameCoin) return false
        if (gameName != other.gameName) return false
        if (gameType != other.gameType) return false
        if (gameRate != other.gameRate) return false
        if (gameTop != other.gameTop) return false
        if (targetUser != other.targetUser) return false
        return true
    }

    override fun hashCode(): Int {
        // Folds the same fields that equals compares with the usual multiply-by-31 scheme, using 0
        // for null references, so equal messages hash alike.
        var result = type
        result = 31 * result + (channel?.hashCode() ?: 0)
        result = 31 * result + (text?.hashCode() ?: 0)
        result = 31 * result + roundId
        result = 31 * result + (user?.hashCode() ?: 0)
        result = 31 * result + (gift?.hashCode() ?: 0)
        result = 31 * result + income
        result = 31 * result + memberCount
        result = 31 * result + gameWin
        result = 31 * result + gameCoin.hashCode()
        result = 31 * result + (gameName?.hashCode() ?: 0)
        result = 31 * result + gameType
        result = 31 * result + gameRate.hashCode()
        result = 31 * result + gameTop
        result = 31 * result + (targetUser?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Unlike a generated data class toString, this also prints textTrans, count and
        // isApplyJoin.
        return "LiveChat(type=$type, channel=$channel, text=$text, roundId=$roundId, user=$user, gift=$gift, " +
            "income=$income, income2=$income2, income3=$income3, memberCount=$memberCount, gameWin=$gameWin, " +
            "gameCoin=$gameCoin, gameName=$gameName, gameType=$gameType, gameRate=$gameRate, gameTop=$gameTop, " +
            "targetUser=$targetUser, channel2=$channel2, roomId=$roomId, roomType=$roomType, fandom=$fandom, " +
            "type2=$type2, textTrans=$textTrans, count=$count, isApplyJoin=$isApplyJoin)"
    }
}

/**
 * 将实体转成成json
 */
fun LiveChat?.toJson(): String {
    // A null receiver serializes to the JSON literal null.
    return GsonUtils.gson.toJson(this)
}

/**
 * 解析json转成实体
 */
fun String?.toLiveChat(): LiveChat? {
    // Has no empty check: Gson returns null for null or empty input and throws on malformed JSON.
    return GsonUtils.gson.fromJson(this, LiveChat::class.java)
}

/**
 * 获取昵称颜色
 */
fun LiveUser?.getNicknameColor(roomUserId: Int? = null): String {
    // The owner check runs before the VIP check, so an owner who is also VIP gets the first color;
    // a null user with a null roomUserId also matches because both sides are null.
    if (this?.id == roomUserId){
        return "#FF59DB"
    }
    return if (this?.vip == 1) {
        "#FFED50"
    } else {
        "#C1C3C8"
    }
}

/**
 * 获取礼物连送数量
 */
fun LiveGift?.getCount(): Int {
    // A missing gift or count counts as one gift.
    return this?.count?:1
}

/**
 * 获取礼物价格
 */
fun LiveGift?.getPrice(): Double {
    // A missing gift or price yields 0.0.
    return this?.price ?: .0
}

/**
 * 根据链接地址判断是否是MP4视频
 */
fun String?.isMp4Url(): Boolean {
    // The suffix check is case-sensitive and sees query strings, so ".MP4" or ".mp4?x=1" are not
    // treated as MP4.
    return this?.endsWith(".mp4") ?: false
}

/**
 * 判断是否需要播放动画
 */
fun LiveGift?.isPlayAnim(): Boolean {
    // Any one non-empty field among anim4, anim2 and anim is enough, in the same priority that
    // play uses.
    if (this?.anim4.isNullOrEmpty().not()) {
        return true
    }
    if (this?.anim2.isNullOrEmpty().not()) {
        return true
    }
    if (this?.anim.isNullOrEmpty().not()) {
        return true
    }
    return false
}

/**
 * 获取播放的类型、资源
 * Int 播放类型 0：没有动画 1：普通动画 2：mp4动画
 * String 播放资源
 */
fun LiveGift?.play(bloc: ((Int, String?) -> Unit)) {
    // Calls bloc exactly once, either with the first non-empty field typed 2 for .mp4 URLs and 1
    // otherwise, or with (0, null). For example, an empty anim4 and an anim2 of "x.mp4" give (2,
    // "x.mp4").
    val animType = 1
    val mp4Type = 2
    // 依次检查 anim4、anim2、anim
    this?.anim4?.apply {
        if (this.isNullOrEmpty().not()) {
            if (this.isMp4Url()){
                bloc.invoke(mp4Type, this)
            }else{
                bloc.invoke(animType, this)
            }
            // Because apply is inline, this return exits play itself, which stops the fallback to
            // lower-priority fields.
            return
        }
    }
    this?.anim2?.apply {
        if (this.isNullOrEmpty().not()) {
            if (this.isMp4Url()){
                bloc.invoke(mp4Type, this)
            }else{
                bloc.invoke(animType, this)
            }
            return
        }
    }
    this?.anim?.apply {
        if (this.isNullOrEmpty().not()) {
            if (this.isMp4Url()){
                bloc.invoke(mp4Type, this)
            }else{
                bloc.invoke(animType, this)
            }
            return
        }
    }
    // Reached only when all three fields are null or empty, or the gift is null.
    bloc.invoke(0, null)
    return
}

/**
 * 判断是否需要播放动画
 */
fun LiveUser?.isPlayAnim(): Boolean {
    // A null user returns false, because every check is then on null.
    if (this?.car.isNullOrEmpty().not()) {
        return true
    }
    if (this?.car2.isNullOrEmpty().not()) {
        return true
    }
    if (this?.enter.isNullOrEmpty().not()) {
        return true
    }
    return false
}

/**
 * 转换成@人昵称
 * [max] 文字最大长度>0，超过最大长度将截取字符串并拼接上...
 */
fun LiveUser?.toAtNickname(max: Int = 0): String {
    // A null user or empty nickname gives an empty string without the @.
    return if (this?.nickname.isNullOrEmpty()) {
        ""
    } else {
        StringBuilder().let {
            it.append("@")
            // Length and substring count UTF-16 chars, so max 3 on "abcdef" gives "@abc...". A max
            // of 0 or less never truncates.
            if (max > 0 && (this?.nickname?.length ?: 0) > max) {
                it.append(this?.nickname?.substring(0, max))
                it.append("...")
            } else {
                it.append(this?.nickname)
            }
            it.toString()
        }
    }
}

/**
 * 将实体转成成json
 */
fun LiveUser?.toJson(): String {
    return GsonUtils.gson.toJson(this)
}

/**
 * 转换成用户id的json
 */
fun List<LiveUser>.toIdJson(): String {
    // Null ids become 0, so the output has one entry per user in list order. For example, ids 5
    // and null give [5,0], and an empty list gives [].
    val ids = ArrayList<Int>()
    forEach {
        ids.add(it.id ?: 0)
    }
    return GsonUtils.gson.toJson(ids)
}
