/*
 * Extends UserB with pk_id, time and result; dataId turns pk_id into the string key that SData
 * requires.
 */
package com.fennonia.net.response

import com.ixteren.wang.srecyclerview.adapter.SData

class PkRecord : UserB(), SData {
    var pk_id: Int = 0
    var time: String? = null
    var result: String? = null
    override fun dataId(): String = pk_id.toString()
}
