/*
 * Wraps runtime permission requests so that camera and audio requests can first pass through
 * TalkRoomCompat.checkTalk2Function, which runs the request inside its lambda. It also masks urls
 * and long digit runs in text for users who are not sellers.
 */
@file:JvmName("HelperCompatKt")

package com.selvavo.app.compat

import android.Manifest
import android.content.Context
import android.util.Patterns
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.permission.CAMERA_AUDIO
import com.ixteren.wang.common.permission.READ_MEDIA_IMAGES
import com.ixteren.wang.common.permission.READ_MEDIA_IMAGES_VIDEO
import com.ixteren.wang.common.permission.requestPermission
import com.ixteren.wang.common.permission.requestPermissions
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import java.util.regex.Pattern

/**
 * The talk check is off by default here, while requestCameraAudio turns it on by default.
 */
fun Context?.requestAudio(isCheckTalk: Boolean = false, bloc: () -> Unit) {
    if (isCheckTalk) {
        TalkRoomCompat.checkTalk2Function(this) {
            requestPermission(Manifest.permission.RECORD_AUDIO, bloc)
        }
        return
    }
    requestPermission(Manifest.permission.RECORD_AUDIO, bloc)
}

fun Context?.requestCamera(bloc: () -> Unit) {
    TalkRoomCompat.checkTalk2Function(this) {
        requestPermission(Manifest.permission.CAMERA, bloc)
    }
}

fun Context?.requestCameraAudio(isCheckTalk: Boolean = true, bloc: () -> Unit) {
    if (isCheckTalk) {
        TalkRoomCompat.checkTalk2Function(this) {
            requestPermissions(CAMERA_AUDIO, bloc)
        }
        return
    }
    requestPermissions(CAMERA_AUDIO, bloc)
}

/**
 * This overload always runs the talk check and also passes a denied callback to
 * requestPermissions.
 */
fun Context?.requestCameraAudio(
    blocGranted: () -> Unit,
    blocDenied: (() -> Boolean)? = null
) {
    TalkRoomCompat.checkTalk2Function(this) {
        requestPermissions(CAMERA_AUDIO, blocGranted, blocDenied)
    }
}

/**
 * Sellers get the text back unchanged, and null stays null. Otherwise urls become "*" first, then
 * any run of five or more digits becomes "****". For example, "call 123456 at x.com" gives "call
 * **** at *".
 */
fun String?.matcherWebPhone(): String? {
    LogUtils.d("str matcher start:$this")
    //是否是卖家，则有权限的
    if (User.seller) {
        return this
    }
    return this?.let {
        Patterns.WEB_URL.matcher(it)
            .replaceAll("*")
    }?.let { replaceSenStr ->
        val pattern = Pattern.compile("\\d{5,}")
        pattern.matcher(replaceSenStr)
            .replaceAll("****")
    }.also {
        LogUtils.d("str matcher start:$it")
    }

}

/**
 * Unlike the camera and audio requests, both media reads skip the talk check.
 */
fun Context?.requestReadImage(bloc: () -> Unit) =
    requestPermission(READ_MEDIA_IMAGES, bloc)

fun Context?.requestReadMedia(bloc: () -> Unit) =
    requestPermissions(READ_MEDIA_IMAGES_VIDEO, bloc)
