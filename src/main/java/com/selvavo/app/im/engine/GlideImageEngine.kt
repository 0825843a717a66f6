/*
 * Supplies the IM kit's image loading through Glide. Each override picks a default drawable, size
 * and transformation for one kind of image, then has Glide load the URL into the given ImageView.
 * Portraits are circle-cropped and use a per-conversation-type drawable as both placeholder and
 * error image. Chat, grid and folder images are sized, cropped or rounded in their own ways.
 */
package com.selvavo.app.im.engine

import com.bumptech.glide.load.engine.DiskCacheStrategy

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget

import io.rong.imkit.KitImageEngine
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.sight.R

import com.bumptech.glide.request.RequestOptions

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
        // System conversations show the official-notify drawable while loading or on failure, and
        // every other type shows the default avatar.
        val default = if (message.conversationType==Conversation.ConversationType.SYSTEM) {
            com.umanch.andzdq.R.drawable.ic_official_notify
        } else {
            R.drawable.default_avatar
        }
        Glide.with(imageView)
            .load(url)
            .dontAnimate()
            .placeholder(default)
            .error(default)
            .apply(RequestOptions.circleCropTransform())
            .into(imageView)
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
        // Types not listed, including private chats, fall back to the default avatar.
        val default = when (conversation.conversationType) {
            Conversation.ConversationType.GROUP -> R.drawable.default_group_avatar
            Conversation.ConversationType.SYSTEM -> com.umanch.andzdq.R.drawable.ic_official_notify
            Conversation.ConversationType.PUSH_SERVICE -> com.umanch.andzdq.R.drawable.ic_interaction
            Conversation.ConversationType.CUSTOMER_SERVICE -> R.drawable.rc_cs_default_portrait
            Conversation.ConversationType.CHATROOM -> R.drawable.rc_default_chatroom_portrait

            else -> R.drawable.default_avatar
        }

        Glide.with(imageView)
            .load(if (url.startsWith("android.resource://")) "" else url)
            .placeholder(default)
            .error(default)
            .apply(RequestOptions.circleCropTransform())
            .into(imageView)
    }

    /**
     * 加载图片信息
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // No placeholder is set, and a failed load shows the broken-thumbnail drawable.
        Glide.with(context)
            .load(url)
            .error(R.drawable.rc_received_thumb_image_broken)
            .into(imageView)
    }

    /**
     * 加载图片会话列表中
     */
    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .override(100 * 2, 100 * 2)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * 加载图片会话中
     */
    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        val builder = Glide.with(context)
            .asBitmap()
            .override(90 * 2, 90 * 2)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .load(url)
        // 位图加载完成后以圆角显示
        builder.into(object : BitmapImageViewTarget(imageView) {
            // Replaces the default bitmap display so the result is drawn with 8-pixel rounded
            // corners.
            override fun setResource(resource: Bitmap?) {
                var drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
                drawable.cornerRadius = 8.0f
                imageView.setImageDrawable(drawable)
            }
        })
    }

    /**
     * 加载动图
     */
    override fun loadAsGifImage(context: Context, url: String, imageView: ImageView) {
        // asGif makes Glide decode the URL as an animated GIF.
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView)
    }
}
