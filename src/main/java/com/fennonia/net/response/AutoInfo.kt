/*
 * Groups auto messages and images with a max value defaulting to 3.
 */
package com.fennonia.net.response

class AutoInfo {
    var message: List<AutoMessage>? = null

    var images: List<AutoImage>? = null
    var max = 3

}
