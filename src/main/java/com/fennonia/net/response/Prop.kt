/*
 * Models an owned or purchasable item with display assets, price and expiry data, and each
 * instance doubles as a DiffUtil callback that matches by id and compares contents through the
 * custom equals. The extensions copy an in-use prop's assets into User by type and then post
 * "user_prop_change". They also convert a Prop into a Gift or a LiveGift and pick the URL to show.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil
import com.common.base.network.user.User
import com.common.base.event.XEvent
import org.greenrobot.eventbus.EventBus

data class Prop(
    var id: Int? = null,
    var type: Int? = null,
    var name: String? = null,
    var icon: String? = null,
    var anim: String? = null,
    var audio: String? = null,
    var level: Int? = null,
    var price: Double = 0.0,
    var duration: Long? = null,
    var prices: List<PropPrice>? = null,
    var using: Boolean = false,
    var expired_time: Long? = null,
    var expired_duration: Long = 0,
    var time: Long? = null,
    var purchased: Boolean? = null,
    var auto_renew: Int? = null,
    var num: Int = 0,
    var pos:Int ?= null,
    var anim2:String? = null,//坐骑的mp4地址
    var from: String? = null//来源
) : DiffUtil.ItemCallback<Prop>() {
    /**
     * Selection flag kept outside the constructor; equals and hashCode include it, so toggling it
     * makes areContentsTheSame report a change.
     */
    var select = false

    /**
     * Compares every constructor property except from, plus select.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Prop

        if (id != other.id) return false
        if (type != other.type) return false
        if (name != other.name) return false
        if (icon != other.icon) return false
        if (anim != other.anim) return false
        if (audio != other.audio) return false
        if (level != other.level) return false
        if (price != other.price) return false
        if (duration != other.duration) return false
        if (prices != other.prices) return false
        if (using != other.using) return false
        if (expired_time != other.expired_time) return false
        if (expired_duration != other.expired_duration) return false
        if (time != other.time) return false
        if (purchased != other.purchased) return false
        if (auto_renew != other.auto_renew) return false
        if (num != other.num) return false
        if (pos != other.pos) return false
        if (anim2 != other.anim2) return false
        return select == other.select
    }

    /**
     * Folds the same fields as equals, multiplying by 31 at each step, so equal objects hash
     * equally; null fields add 0.
     */
    override fun hashCode(): Int {
        var result = id ?: 0
        result = 31 * result + (type ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (anim?.hashCode() ?: 0)
        result = 31 * result + (audio?.hashCode() ?: 0)
        result = 31 * result + (level ?: 0)
        result = 31 * result + price.hashCode()
        result = 31 * result + (duration?.hashCode() ?: 0)
        result = 31 * result + (prices?.hashCode() ?: 0)
        result = 31 * result + using.hashCode()
        result = 31 * result + (expired_time?.hashCode() ?: 0)
        result = 31 * result + expired_duration.hashCode()
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (purchased?.hashCode() ?: 0)
        result = 31 * result + (auto_renew ?: 0)
        result = 31 * result + num
        result = 31 * result + (pos ?: 0)
        result = 31 * result + (anim2?.hashCode() ?: 0)
        result = 31 * result + select.hashCode()
        return result
    }


    /**
     * Identity is id alone, so two items whose id is null count as the same item.
     */
    override fun areItemsTheSame(oldItem: Prop, newItem: Prop): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Prop, newItem: Prop): Boolean = oldItem == newItem
}

/**
 * A null receiver does nothing. An unused prop clears its User slot only when isClear is true, so
 * passing false keeps what another prop set. Types that are not listed, such as 5, change nothing.
 */
fun Prop?.updateUsing(isClear: Boolean = true) {
    this?.apply {
        when (this.type) {
            // 坐骑
            1 -> if (using) {
                User.run {
                    car = anim
                    carMP4 = anim2
                    carIcon = icon
                    carName = name
                    carSound = audio
                }
            } else if (isClear) User.clearCar()

            // 头像框
            2 -> if (using) User.avatarFrame = this.toUrl() else if (isClear) User.avatarFrame = null

            // 麦位
            3 -> if (using) User.mic = anim else if (isClear) User.mic = null

            // 气泡
            4 -> if (using) User.bubble = toUrl() else if (isClear) User.bubble = null

            // 进场
            6 -> if (using) User.enter = anim2 else if (isClear) User.enter = null
        }
        // Posted on every non-null call, even when no User field changed.
        EventBus.getDefault().post(XEvent("user_prop_change"))
    }
}

/**
 * A missing id becomes 0 and the gift type is always 10.
 */
fun Prop?.toGift(): Gift? = this?.run { Gift(id ?: 0, icon, price = price, name = name, type = 10) }
/**
 * Type 5 passes an empty string in place of anim; a null type becomes 0.
 */
fun Prop?.toLiveGift(): LiveGift? =
    this?.run { LiveGift(id ?: 0, name, icon, price, if (type == 5) "" else anim,type?:0) }

/**
 * Uses anim unless it is null or empty; for example, anim "" with icon "a.png" gives "a.png". A
 * null receiver gives null.
 */
fun Prop?.toUrl(): String? = (if (this?.anim.isNullOrEmpty()) this?.icon else this?.anim)
