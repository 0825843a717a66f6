/*
 * Holds the fields of a login response: the account's identity and tokens, profile data, the bind
 * and first-registration flags, and guild staff details.
 */
package com.fennonia.net.response

/**
 * Every property has a default except account_name, so each caller must pass it, even if only as
 * null; as a data class, equals and copy cover every property.
 */
data class Login(
    var id: String ?= null,
    var token: String ?= null,
    var user_no: String ?= null,
    var phone: String ?= null,
        var avatar: String ?= null,
            var nickname: String ?= null,
            var vip: Int = 0,
    var gender: Int = 0,
        var age: Int = 0,
    var reg_type: Int = 0,
        var login_type: Int = 0,
    var country: String ?= null,
        var im_token: String ?= null, //私聊token
    var birthday: String ?= null,
    var intro: String?= null,
    var rtm_token: String ?= null,

    var is_bind_facebook: Boolean = false,
    var is_bind_google: Boolean = false,
    var is_register: Boolean = false, //首次登录注册

    var account_name: String?,

    var is_staff: Boolean = false, //是否為公會人員
        var staff_state: Int = 0,
        var team_master: Boolean = false,
        var reason: String ?= null,
        var comment: String ?= null
)
