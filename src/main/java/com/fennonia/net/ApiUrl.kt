package com.fennonia.net

object ApiUrl {

    private const val BASE_H5_URL_DEBUG = "https://h5.staging.example/#/"
    private const val BASE_H5_URL_RELEASE = "https://m.webapp.example/#/"

    private const val BASE_URL_DEBUG = "https://api.staging.example/"
    private const val BASE_URL_RELEASE = "https://api.service.example/"

    /**
     * API requests and every H5 page below use the release hosts, unless the system property
     * api.base.url (a URL ending with "/") names another server for all of them.
     */
    val BASE_API_URL = System.getProperty("api.base.url") ?: BASE_URL_RELEASE

    private val BASE_H5 = System.getProperty("api.base.url")?.plus("#/") ?: BASE_H5_URL_RELEASE

    /**
     * These fixed pages live on the API host rather than under BASE_H5.
     */
    val Privacy_Policy = "${BASE_API_URL}page/privacy_policy"
    val User_Agreement = "${BASE_API_URL}page/user_agreement"
    val Code_of_Conduct = "${BASE_API_URL}page/code_of_conduct"
    /**
     * The %s slots are filled positionally with token, lang and r, for example
     * String.format(anchor_Score, token, lang, r).
     */
    val anchor_Score = "${BASE_H5}pages/index/score?token=%s&lang=%s&r=%s"
    val Anchor_Task = "${BASE_H5}pages/task/index?token=%s&lang=%s&r=%s"
    /**
     * These are var, so they can be reassigned at runtime.
     */
    var anchor_Level_Live = "${BASE_H5}pages/index/live_level?token=%s&lang=%s"
    var anchor_Level_Party = "${BASE_H5}pages/index/party_level?token=%s&lang=%s"
    var ANCHOR_RULE = "${BASE_H5}pages/index/staff_rule?token=%s&lang=%s"
    var ANCHOR_RATE_CALL = "${BASE_H5}pages/index/connected?token=%s&lang=%s"
    var ANCHOR_RATE_LIKE = "${BASE_H5}pages/index/good?token=%s&lang=%s"
    var ANCHOR_INCOME = "${BASE_H5}pages/wallet/income?token=%s&lang=%s"

    var GUIDE_H5_APP = "${BASE_H5}pages/wallet/index?token=%s&lang=%s"
    /**
     * Takes a third argument, type, after token and lang.
     */
    var ANCHOR_WALLET = "${BASE_H5}pages/wallet/anchor?token=%s&lang=%s&type=%s"

    /**
     * Takes only lang and carries no token.
     */
    var LIVE_CALL_GIFT = "${BASE_H5}pages/index/giftdetail?lang=%s"

}
