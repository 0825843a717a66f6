/*
 * Finds one's own row in a contribution ranking list.
 */
package com.fennonia.net.response

import com.common.base.network.user.isMyFamily
import com.common.base.network.user.isOneself

//type 为 5 时按家族匹配，否则按本人匹配
fun List<UserContribute>?.getMyRank(type: Int? = 0):UserContribute?{
    if (this==null)return null
    // The first match in list order wins; a null list or no match gives null.
    forEach {
        if (type == 5){
            if (it.id.isMyFamily())return it
        }else{
            if (it.id.isOneself())return it
        }
    }
    return null
}
