/*
 * Home page payload: a type code, the user's profile and banners.
 */
package com.fennonia.net.response

data class UserHome(
        var type: Int = 0,
        var user: Personal? = null,
        var banner: List<Banner>? = null
)
