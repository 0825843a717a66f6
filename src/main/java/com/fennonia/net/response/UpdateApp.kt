/*
 * Plain data holder for one app update entry, compared and printed field by field.
 */
package com.fennonia.net.response

data class UpdateApp(
    var id: Int,
    var type: Int,
    var title: String?,
    var code: Int,
    var channel: String?,
    var time: String?,
    var desc: String?,
    var link: String?,
    var state: Int,
    var coerce_type: Int//强制更新
)
