/*
 * Wraps a nullable list of banners, which stays null unless one is passed in.
 */
package com.fennonia.net.response

class BannerList(var banners: List<Banner>? = null)
