/*
 * One lettered section: a key and title plus the countries under it.
 */
package com.fennonia.net.response

data class CountryLetter(
    var key:String? = null,
    var title:String? = null,
    var rows:MutableList<Country>? = null
)
