/*
 * Mutable holder of integer codes, a page number, a duration, two Long timestamps and three
 * optional strings, each defaulting to zero or null; toString renders every field as name=value in
 * declaration order.
 */
package com.fennonia.net.response

class ActParam {
    var action_code = 0
    var result_code = 0
    var page = 0
    var result_msg_code = 0
    var resp_duration = 0
    var channel: String? = null
    var sid: String? = null
    var opt_time: Long = 0
    var server_time: Long = 0
    var ext: String? = null
    override fun toString(): String {
        return "ActParam(" +
            "action_code=$action_code," +
            " result_code=$result_code," +
            " page=$page," +
            " result_msg_code=$result_msg_code," +
            " resp_duration=$resp_duration," +
            " channel=$channel," +
            " sid=$sid," +
            " opt_time=$opt_time," +
            " server_time=$server_time," +
            " ext=$ext)"
    }
}
