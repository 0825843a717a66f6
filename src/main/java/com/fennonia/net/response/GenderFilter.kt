/*
 * Holds gender and price integers plus a selected flag.
 */
package com.fennonia.net.response

data class GenderFilter(
    var gender: Int = 0,
    var price: Int = 0,
    var selected: Boolean = false,
)
