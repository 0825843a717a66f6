/*
 * Describes one label badge shown for a user and serves as its own DiffUtil callback. Equality and
 * hash look only at type, icon, url, width, gender and age. So DiffUtil treats two labels that
 * differ only in text or colour as unchanged.
 */
package com.fennonia.net.response

import androidx.recyclerview.widget.DiffUtil

data class UserLabel(

        var type: Int=0,
        var icon: Int=0,  //标签的所需图标id
        var url: String?=null,  //标签的所需图标链接
        var width: Int=0,   //宽
        var height: Int=0,   //高
        var gender: Int?=0, //性别
        var age: Int?=0,//年龄
        var text: String?=null,
        var textColor: Int?=null    //标签的颜色
): DiffUtil.ItemCallback<UserLabel>() {
    /**
     * Both checks use the custom equals, so item identity and contents are judged by the same six
     * fields.
     */
    override fun areContentsTheSame(oldItem: UserLabel, newItem: UserLabel): Boolean =oldItem==newItem
    override fun areItemsTheSame(oldItem: UserLabel, newItem: UserLabel): Boolean =oldItem==newItem

    //height、text、textColor 不参与比较
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Null and objects of any other class are unequal.
        if (javaClass != other?.javaClass) return false
        other as UserLabel
        if (type != other.type) return false
        if (icon != other.icon) return false
        if (url != other.url) return false
        if (width != other.width) return false
        if (gender != other.gender) return false
        if (age != other.age) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash mixes the same six fields as equals with the usual 31 multiplier, so equal labels
        // always hash alike; a null url, gender or age counts as 0.
        var result = type
        result = 31 * result + icon
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + (gender ?: 0)
        result = 31 * result + (age ?: 0)
        return result
    }

    override fun toString(): String {
        // Omits height, text and textColor, matching the fields equals uses.
        return "UserLabel(type=$type, icon=$icon, url=$url, width=$width, gender=$gender, age=$age)"
    }

}
