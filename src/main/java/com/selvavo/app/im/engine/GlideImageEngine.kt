package com.selvavo.app.im.engine

import a0.l_2

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.b_2

import io.rong.imkit.KitImageEngine
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.sight.R

import q0.h_2

import t0.e

/**
 * glide 扩展
 */
class GlideImageEngine : KitImageEngine {
    /**
     * 加载会话的头像
     */
    override fun loadConversationPortrait(
        context: Context,
        url: String,
        imageView: ImageView,
        message: Message,
    ) {
        // System messages use the official-notify icon; every other type uses the default avatar.
        val default = if (message.conversationType==Conversation.ConversationType.SYSTEM) {
            com.umanch.andzdq.R.drawable.ic_official_notify
        } else {
            R.drawable.default_avatar
        }
        b_2.f(imageView)
            .g(url)
            .K()
            .l(default)
            .g(default)
            .a(h_2.z())
            .E(imageView)
    }

    /**
     * 加载会话列表的头像
     */
    override fun loadConversationListPortrait(
        context: Context,
        url: String,
        imageView: ImageView,
        conversation: Conversation,
    ) {
        // Types not listed here fall back to the default avatar.
        val default = when (conversation.conversationType) {
            Conversation.ConversationType.GROUP -> R.drawable.default_group_avatar
            Conversation.ConversationType.SYSTEM -> com.umanch.andzdq.R.drawable.ic_official_notify
            Conversation.ConversationType.PUSH_SERVICE -> com.umanch.andzdq.R.drawable.ic_interaction
            Conversation.ConversationType.CUSTOMER_SERVICE -> R.drawable.rc_cs_default_portrait
            Conversation.ConversationType.CHATROOM -> R.drawable.rc_default_chatroom_portrait

            else -> R.drawable.default_avatar
        }

        b_2.f(imageView)
            .g(if (url.startsWith("android.resource://")) "" else url)
            .l(default)
            .g(default)
            .a(h_2.z())
            .E(imageView)
    }

    /**
     * 加载图片信息
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        b_2.e(context)
            .g(url)
            .g(R.drawable.rc_received_thumb_image_broken)
            .E(imageView)
    }

    /**
     * 加载图片会话列表中
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        // The size pair is 100 * 2 = 200 on each side.
        b_2.e(context)
            .g(url)
            .k(100 * 2, 100 * 2)
            .c()
            .f(l_2.a)
            .E(imageView)
    }

    /**
     * 加载图片会话中
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        // The size pair is 90 * 2 = 180 on each side.
        val builder = b_2.e(context)
            .b()
            .k(90 * 2, 90 * 2)
            .c()
            .r(0.5f)
            .f(l_2.a)
            .I(url)
        // 位图加载完成后以圆角显示
        builder.F(object : com.bumptech.glide.request.target.b_2(imageView) {
            override fun setResource(resource: Bitmap?) {
                // RoundedBitmapDrawable takes its corner radius in pixels, so corners are 8 px on
                // every screen density.
                var drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                drawable.cornerRadius = 8.0f
                imageView.setImageDrawable(drawable)
            }
        }, null, builder, e.a)
    }

    /**
     * 加载动图
     */
    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        b_2.e(context)
            .d()
            .I(url)
            .E(imageView)
    }
}
