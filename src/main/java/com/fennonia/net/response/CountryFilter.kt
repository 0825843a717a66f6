/*
 * Groups countries into one priority entry, a popular list and lettered sections.
 */
package com.fennonia.net.response

data class CountryFilter(
    var priority:Country? = null,
    var popular:List<Country>? = null,
    var other:List<CountryLetter>? = null
)
