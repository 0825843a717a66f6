/*
 * Holds one comment whose reply_list nests the same type for second-level replies. Equality and
 * hash again depend on id alone.
 */
package com.fennonia.net.response

data class GardenComment(
    //评论的id
    var id: Int = 0,

    var type: Int = 0,

    var content: String? = null,
    var user: SimpleUser? = null,
    //获取回复评论的用户
    var reply : SimpleUser? = null,
    var time: String? = null,
    //二级评论总数
    var reply_count : Int = 0,
    //二级评论列表
    var reply_list : ArrayList<GardenComment>? = null

    ) {
    /**
     * These view-state fields sit outside the constructor, so copy() resets them to their defaults
     * and toString leaves them out.
     */
    var contentTrans: String? = null //翻译内容
    var showTrans: Boolean = false //是否翻译
    var isExpandComment:Boolean=false //是否展开回复列表
    var replyPage:Int=1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GardenComment

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
