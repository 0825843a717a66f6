package com.fennonia.net.response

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
     * Body properties sit outside the constructor, so copy() resets them to these defaults and
     * they never take part in equality.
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
        // The deprecated income and gameWin still count toward equality, while income2 does not.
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

    /**
     * Hashes exactly the fields equals compares; a field added to one must be added to the other
     * so equal chats keep equal hashes.
     */
    override fun hashCode(): Int {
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

    /**
     * Unlike equals, this lists every field, including the body properties.
     */
    override fun toString(): String {
        return "LiveChat(type=$type, channel=$channel, text=$text, roundId=$roundId, user=$user, gift=$gift, " +
            "income=$income, income2=$income2, income3=$income3, memberCount=$memberCount, gameWin=$gameWin, " +
            "gameCoin=$gameCoin, gameName=$gameName, gameType=$gameType, gameRate=$gameRate, gameTop=$gameTop, " +
            "targetUser=$targetUser, channel2=$channel2, roomId=$roomId, roomType=$roomType, fandom=$fandom, " +
            "type2=$type2, textTrans=$textTrans, count=$count, isApplyJoin=$isApplyJoin)"
    }
}
