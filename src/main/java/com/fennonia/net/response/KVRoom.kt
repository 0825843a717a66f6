/*
 * Holds one room's fields, each defaulted so a no-argument instance can be built; user nests a
 * KVUser.
 */
package com.fennonia.net.response

data class KVRoom(
    var id: Int = 0,
    var name: String? = null,
    var channel: String? = null,
    var people: Int = 0,
    var end_time: Long = 0,
    var user: KVUser? = null,
    var cost: Double = 0.0,
    var lock: Boolean = false,
    var type: Int = 0,
    var income1: Double = 0.0,
    var income2: Double = 0.0,
    var background: String? = null
) {
    // Only the leading properties are printed.
    override fun toString(): String {
        // Interpolating user calls KVUser's own toString, or prints null when unset.
        return "KVRoom(id=$id, name=$name, channel=$channel, people=$people, end_time=$end_time, user=$user, cost=$cost)"
    }
}
