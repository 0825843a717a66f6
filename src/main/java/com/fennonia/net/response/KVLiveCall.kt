package com.fennonia.net.response

/**
 * The live call settings as the room's KV data holds them: the same fields as LiveCall.
 */
typealias KVLiveCall = LiveCall
