/*
 * Carries application data: a list of AnchorMedia entries, device details, example selfie fields
 * and several strings.
 */
package com.fennonia.net.response

/**
 * Every property defaults to null, so any of them may be absent.
 */
data class AnchorApply(
    var applies: List<AnchorMedia>? = null,
    var whatsapp: String? = null,
    var team_no: String? = null,
    var example_selfie_video: String? = null,
    var example_selfie_avatar: String? = null,
    var example_selfie_photo: String? = null,
    var device_type: String? = null,
    var device_model: String? = null,
    var device_version: String? = null,
    var device_memory: String? = null,
    var reason: String? = null,
    var comment: String? = null
)
