/*
 * Binds paged fandom album posts into list rows, each showing the author, title, collapsible
 * content, post time, pin marker, a media block, a translate button and a more-menu button.
 * onBindViewHolder hands getItem(position), which can be null, to the holder's bindData, so every
 * field read there is null-safe. The media block picks one of three layouts from the number of
 * Media entries and whether a single entry is a video. Translation results are written back into
 * the FandomAlbum item (title_trans, content_trans, showTrans), so rebinding that item shows the
 * same state without a new request. Pin and delete actions call actionFandomAlbum and then
 * onRefreshDataCallback, which the owner sets to reload the list.
 */
package com.selvavo.app.ui.message.fandom.adapter

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProfileBinding as ItemFandomAlbumBinding
import com.common.base.common.lang.LangCompat
import com.common.base.common.ui.BigImagesActivity
import com.common.base.common.ui.VideoPlayActivity
import com.common.base.common.utils.CopyUtils
import com.common.base.common.utils.GlideUtils
import com.common.base.common.utils.TimeUtils
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.adapter.BaseGroupAdapter
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.helper.actionFandomAlbum
import com.fennonia.net.response.FandomAlbum
import com.fennonia.net.response.Media
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.message.fandom.dialog.FandomMoreDialogFragment
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The diff callback passed to PagingDataAdapter is a FandomAlbum instance, and it decides whether
 * rows are rebound when pages change.
 */
class FandomAlbumAdapter :
    PagingDataAdapter<FandomAlbum, FandomAlbumAdapter.FandomAlbumViewHolder>(
        FandomAlbum()
    ) {

    /**
     * Fandom 相册 刷新
     */
    var onRefreshDataCallback: (() -> Unit)? = null

    /**
     * One holder is reused for many items, so bindData must reset every view, listener and pending
     * translation it touches, or a row would keep state from the previous item.
     */
    inner class FandomAlbumViewHolder(val binding: ItemFandomAlbumBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Handle on the translation request started for the currently bound item; bindData cancels
         * it so a late result cannot write into a row that now shows another item.
         */
        private var translateJob: Job? = null

        /**
         * Fills every view from data and installs the tap listeners; the listeners capture this
         * data, so each bind replaces them.
         */
        fun bindData(data: FandomAlbum?) {
            binding.ivAlbumAvatar.setAvatar(data?.user?.avatar)
            binding.tvAlbumName.text = data?.user?.nickname
            binding.tvUserId.text = "ID:${data?.user?.user_no}"
            // When beauty is true the ID appears in idView instead of the plain text, and the
            // plain text is hidden so the ID never appears twice.
            if (data?.user?.beauty == true) {
                binding.tvUserId.visibility = View.GONE
                binding.idView.setData(data?.user?.user_no, true)
            } else {
                binding.tvUserId.visibility = View.VISIBLE
                binding.idView.hide()
            }
            binding.tvAlbumTitle.text = data?.title
            // A null item is shown collapsed (true), while the translate paths below fall back to
            // false.
            binding.tvContent.setText(data?.content, data?.isCollapsed ?: true)
            if (data != null) {
                // timestamp is in seconds and TimeUtils expects milliseconds, e.g. 60 becomes
                // 60000.
                binding.tvTime.text = TimeUtils.getLong2String(data.timestamp * 1000)
            }
            // INVISIBLE rather than GONE keeps the pin icon's space, so the layout does not shift
            // between pinned and unpinned rows.
            binding.ivAlbumTop.visibility = if (data?.top == true) View.VISIBLE else View.INVISIBLE
            // With role 1 the more button is shown on every post; otherwise it shows only when the
            // author id passes isOneself.
            if (data?.role == 1) {
                binding.ivAlbumMore.visibility = View.VISIBLE
            } else {
                binding.ivAlbumMore.visibility =
                    if (data?.user?.id.isOneself()) View.VISIBLE else View.INVISIBLE
            }
            initMediaView(data?.albums)
            // A cancelled job stops at its suspension point and never reaches its own cleanup, so
            // the animation stop and the re-enabling must happen here.
            translateJob?.let {
                it.cancel()
                binding.transAnimView.stopAnim(false)
                binding.transAnimView.isEnabled = true
            }
            translateJob = null
            // The translate icon starts in the state stored on the item, so a recycled row shows
            // translated text only if this item was translated.
            binding.transAnimView.setImageResource(data?.showTrans == true)
            binding.transAnimView.setOnTapListener {
                // Three-way toggle: a translated item flips back to the original text; an
                // untranslated item with both translations cached flips to them with no request;
                // otherwise a request is made.
                when {
                    data?.showTrans == true -> {
                        data.showTrans = false
                        binding.transAnimView.stopAnim(false)
                        binding.tvAlbumTitle.text = data.title
                        binding.tvContent.setText(data.content, data.isCollapsed)
                    }

                    // Both translations must be non-empty; if only one were cached, a fresh
                    // request fetches both again.
                    !TextUtils.isEmpty(data?.title_trans) && !TextUtils.isEmpty(data?.content_trans) -> {
                        data?.showTrans = true
                        binding.transAnimView.stopAnim(true)
                        binding.tvAlbumTitle.text = data?.title_trans
                        binding.tvContent.setText(data?.content_trans, data?.isCollapsed ?: false)
                    }
                    else -> {
                        loadTranslateText(data)
                    }
                }
            }
            // The dialog's first action toggles pinning and the second deletes; the trailing
            // data?.role != 1 flag is passed on to the dialog.
            binding.ivAlbumMore.setOnTapListener {
                itemView.context.activity {
                    FandomMoreDialogFragment.show(
                        supportFragmentManager,
                        getString(if (data?.top == true) R.string.cancel_top else R.string.top),
                        getString(R.string.delete), {
                            // Action code 2 when the post is pinned (unpin), 1 when it is not
                            // (pin); delete below uses 3. The list reloads only through
                            // onRefreshDataCallback.
                            actionFandomAlbum(
                                data?.let { it.id.toString() },
                                if (data?.top == true) 2 else 1,
                            ) {
                                onRefreshDataCallback?.invoke()
                            }
                        }, {
                            actionFandomAlbum(data?.let { it.id.toString() }, 3) {
                                onRefreshDataCallback?.invoke()
                            }
                        }, data?.role != 1
                    )
                }
            }
            // Tapping the plain ID copies user_no to the clipboard through CopyUtils.
            binding.tvUserId.setOnTapListener {
                CopyUtils.copy(itemView.context, data?.user?.user_no)
            }
            // Opens the author's profile with the user id as a string, or null when the item has
            // no user.
            binding.ivAlbumAvatar.setOnTapListener {
                itemView.context.startUserDetailsActivity(data?.user?.let { it.id.toString() })
            }
        }

        /**
         * Builds a grid of several images inside llImageView; tapping any cell opens
         * BigImagesActivity with all non-null image URLs, starting at the tapped cell's mPosition.
         */
        private fun initImageView(images: List<Media>?) {
            val adapter = object : BaseGroupAdapter<Media>(binding.llImageView) {
                override fun onCreateViewHolder(parent: ViewGroup?): BaseViewItemHolder<Media> {
                    return object : BaseViewItemHolder<Media>(parent, R.layout.item_dynamic_image) {
                        override fun setData(data: Media) {
                            super.setData(data)
                            // The cell layout is item_dynamic_image, but its ImageView id comes
                            // from another module's R class, so the two must stay in step.
                            val imageView = findViewById<ImageView>(io.rong.sight.R.id.iv_image)
                            imageView.loadImage(data.getImageUrl())
                            imageView.setOnTapListener {
                                val imageUrls = arrayListOf<String>()
                                images?.forEach {
                                    it.url?.let { imageUrl ->
                                        imageUrls.add(imageUrl)
                                    }
                                }
                                AppCompat.startActivity(
                                    context, imageView, BigImagesActivity.newIntent(
                                        context, imageUrls, mPosition
                                    ), context.getString(io.rong.imkit.R.string.transition_big_image)
                                )
                            }
                        }
                    }
                }
            }
            // Column count follows the image count: 2 or 4 images give two columns (2x1 or 2x2),
            // and any other count, e.g. 3, 5 or 9, gives three columns.
            val count = images?.size
            when (count) {
                1 -> {
                    adapter.setNum(1)
                    adapter.resetWidth = true
                    adapter.setOffset(129f)
                }
                2, 4 -> {
                    adapter.setNum(2)
                    adapter.setOffset(30f)
                    adapter.setDividerId(io.rong.imkit.R.drawable.shape_divider_tran_h6, false)
                    // setDividerId spaces the cells inside a row, while this drawable on
                    // llImageView spaces the rows themselves.
                    binding.llImageView.dividerDrawable =
                        ContextCompat.getDrawable(itemView.context, R.drawable.shape_divider_tran_v6)
                }
                else -> {
                    adapter.setNum(3)
                    adapter.setOffset(36f)
                    adapter.setDividerId(io.rong.imkit.R.drawable.shape_divider_tran_h6, false)
                    binding.llImageView.dividerDrawable =
                        ContextCompat.getDrawable(itemView.context, R.drawable.shape_divider_tran_v6)
                }
            }
            // The adapter is built fresh on each bind, so it holds only this item's images;
            // notifyDataSetChanged fills llImageView from them.
            adapter.addAll(images)
            adapter.notifyDataSetChanged()
        }

        /**
         * Chooses the media layout: no media hides the block, one video uses the video cover, one
         * image uses the single image view, and two or more use the grid.
         */
        private fun initMediaView(medias: List<Media>?) {
            if (medias.isNullOrEmpty()) {
                binding.llImageView.visibility = View.GONE
            } else {
                binding.llImageView.visibility = View.VISIBLE
                if (medias.size == 1) {
                    val media = medias[0]
                    if (media.isVideo) {
                        initVideoView(media)
                    } else {
                        initOneImageView(media)
                    }
                } else {
                    initImageView(medias)
                }
            }
        }

        /**
         * Shows one image whose box is sized from the loaded picture's orientation, with a tap
         * that opens it full screen.
         */
        private fun initOneImageView(media: Media) {
            val adapter = object : BaseGroupAdapter<Media>(binding.llImageView) {
                override fun onCreateViewHolder(parent: ViewGroup?): BaseViewItemHolder<Media> {
                    return object : BaseViewItemHolder<Media>(parent, R.layout.item_dynamic_one_image) {
                        override fun setData(data: Media) {
                            super.setData(data)
                            val imageView = findViewById<ImageView>(R.id.iv_one_image)
                            // RoundedCorners takes a radius in pixels; DiskCacheStrategy.ALL
                            // caches both the source and the transformed result.
                            Glide.with(imageView).load(data.getImageUrl())
                                .apply(RequestOptions.bitmapTransform(RoundedCorners(6))
                                    .placeholder(io.rong.imkit.R.drawable.load_image_default)
                                    .error(io.rong.imkit.R.drawable.load_image_default)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)).listener(object :
                                    RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // The cast assumes iv_one_image sits in a FrameLayout in
                                        // item_dynamic_one_image and throws if that parent
                                        // changes. On failure the view wraps the error drawable.
                                        val params = imageView.layoutParams as FrameLayout.LayoutParams
                                        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                        imageView.layoutParams = params
                                        // Returning false lets Glide still put the error drawable
                                        // into the target.
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // Landscape or square pictures get a fixed 205dp width and
                                        // a free height; portrait ones get a fixed 205dp height,
                                        // e.g. 800x600 becomes 205dp wide and 600x800 becomes
                                        // 205dp tall.
                                        if (resource.intrinsicWidth >= resource.intrinsicHeight) {
                                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                                            params.width = context.dp2px(205f)
                                            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                                            imageView.layoutParams = params
                                        } else {
                                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                                            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
                                            params.height = context.dp2px(205f)
                                            imageView.layoutParams = params
                                        }
                                        // Returning false lets Glide set the drawable after the
                                        // size is applied.
                                        return false
                                    }
                                })
                                .into(imageView)
                            imageView.setOnTapListener {
                                // A tap does nothing when the media has no url.
                                val url = data.url ?: return@setOnTapListener
                                AppCompat.startActivity(
                                    context,
                                    imageView,
                                    BigImagesActivity.newIntent(context, url),
                                    context.getString(io.rong.imkit.R.string.transition_big_image)
                                )
                            }
                        }
                    }
                }
            }
            adapter.add(media)
            adapter.notifyDataSetChanged()
        }

        /**
         * Shows a single video as its cover image with a duration badge; tapping plays it from
         * large_url.
         */
        private fun initVideoView(media: Media) {
            val adapter = object : BaseGroupAdapter<Media>(binding.llImageView) {
                override fun onCreateViewHolder(parent: ViewGroup?): BaseViewItemHolder<Media> {
                    return object : BaseViewItemHolder<Media>(parent, R.layout.item_garden_video) {
                        override fun setData(data: Media) {
                            super.setData(data)
                            val imageView = findViewById<ImageView>(io.rong.sight.R.id.iv_image)
                            val tvVideoTime = findViewById<TextView>(io.rong.imkit.R.id.tv_video_time)
                            val cvVideoTimeView = findViewById<MaterialCardView>(R.id.cv_video_time_view)
                            // The duration is formatted by TimeUtils.formatLong2String and the
                            // badge is always made visible for videos.
                            tvVideoTime.text = TimeUtils.formatLong2String(data.duration)
                            cvVideoTimeView.visibility = View.VISIBLE
                            Glide.with(imageView).load(data.getVideoCoverUrl2())
                                .apply(GlideUtils.requestOptions).listener(object :
                                    RequestListener<Drawable> {
                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // A failed cover load falls back to the portrait box,
                                        // 205x260dp, so the row keeps a tappable area.
                                        val params = imageView.layoutParams as FrameLayout.LayoutParams
                                        params.width = context.dp2px(205f)
                                        params.height = context.dp2px(260f)
                                        LogUtils.d("girl load video res fail:${params.width} |${params.height}")
                                        imageView.layoutParams = params
                                        return false
                                    }

                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        val intrinsicWidth = resource.intrinsicWidth
                                        val intrinsicHeight = resource.intrinsicHeight
                                        LogUtils.d("girl load video res end:${intrinsicWidth} |${intrinsicHeight}")
                                        // Only covers strictly wider than tall get the wide box
                                        // (width from context.width(24f), height 186dp); square
                                        // and portrait covers get 205x260dp.
                                        if (intrinsicWidth > intrinsicHeight) {
                                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                                            params.width = context.width(24f)
                                            params.height = context.dp2px(186f)
                                            imageView.layoutParams = params
                                        } else {
                                            val params = imageView.layoutParams as FrameLayout.LayoutParams
                                            params.width = context.dp2px(205f)
                                            params.height = context.dp2px(260f)
                                            imageView.layoutParams = params
                                        }
                                        return false
                                    }
                                })
                                .into(imageView)
                            // The player gets data.large_url as it stands, without the cover URL.
                            imageView.setOnTapListener {
                                AppCompat.startActivity(
                                    context, VideoPlayActivity.newIntent(context, data.large_url)
                                )
                            }
                        }
                    }
                }
            }
            adapter.add(media)
            adapter.notifyDataSetChanged()
        }

        /**
         * Requests translations of the title and the content into LangCompat.systemLang, one after
         * the other, then stores and shows them only if both succeed.
         */
        private fun loadTranslateText(message: FandomAlbum?) {
            // The button stays disabled while the request runs, so repeated taps cannot start
            // parallel jobs for the same row.
            binding.transAnimView.isEnabled = false
            binding.transAnimView.startAnim()
            LogUtils.d("trans Text SystemUtils.systemLang:${LangCompat.systemLang}")
            // A new scope is made for each call; the only cancellation here is bindData cancelling
            // translateJob when the row is rebound.
            translateJob = CoroutineScope(Dispatchers.Main).launch {
                val titleTrans = ApiEngine.request {
                    translateText(TranslateBody(LangCompat.systemLang, message?.title))
                }
                val contentTrans = ApiEngine.request {
                    translateText(TranslateBody(LangCompat.systemLang, message?.content))
                }
                // After both calls return, a job cancelled by a rebind exits here, before it can
                // touch views that now belong to another item.
                if (!isActive) return@launch
                // A partial result counts as failure: nothing is cached, the icon returns to its
                // untranslated state and the button is enabled again.
                if (titleTrans.isSuccess() && contentTrans.isSuccess()) {
                    binding.transAnimView.stopAnim(true)
                    // The translations are stored on the item itself, so later taps on it toggle
                    // between the two texts without another request.
                    message?.title_trans = titleTrans?.data?.text
                    message?.content_trans = contentTrans?.data?.text
                    message?.showTrans = true
                    binding.tvAlbumTitle.text = message?.title_trans
                    binding.tvContent.setText(
                        message?.content_trans,
                        message?.isCollapsed ?: false
                    )
                    binding.transAnimView.isEnabled = true
                } else {
                    binding.transAnimView.stopAnim(false)
                    binding.transAnimView.isEnabled = true
                }
            }
        }
    }

    /**
     * getItem can return null, and bindData handles that.
     */
    override fun onBindViewHolder(holder: FandomAlbumViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    /**
     * Each row inflates a fresh binding and does not attach it to parent, since RecyclerView
     * attaches it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FandomAlbumViewHolder {
        return FandomAlbumViewHolder(
            ItemFandomAlbumBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }
}
