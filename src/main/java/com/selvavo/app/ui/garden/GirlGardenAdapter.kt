/*
 * Renders garden posts as list rows. Each row shows an author header or an anonymous placeholder,
 * tag chips, a title, a body as expandable text or HTML, a media block, comment and like counts,
 * and a translate toggle. onCreateItemViewHolder inflates one binding per row, and the holder's
 * bindData fills it and wires every tap handler on each bind. The like and translate actions
 * change the bound Garden object directly before or after their network calls, so a rebind of the
 * same object shows the updated state. The owner sets onChooseLabel and viewModel before binding;
 * while either is null, tag taps or delete confirmations do nothing.
 */
package com.selvavo.app.ui.garden

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import app.databinding.GirlGardenBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.lang.LangCompat
import com.common.base.common.ui.BigImagesActivity
import com.common.base.common.ui.VideoPlayActivity
import com.common.base.common.utils.CopyUtils
import com.common.base.common.utils.GlideUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixteren.wang.common.adapter.BaseGroupAdapter
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.expandabletextview.ExpandableTextView
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.IdBody
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.response.Garden
import com.fennonia.net.response.Label
import com.fennonia.net.response.Media
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.loadHtmlData
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.garden.comment.GardenCommentActivity
import com.selvavo.app.ui.garden.details.GardenDetailsActivity
import com.selvavo.app.ui.garden.dialog.DialogGardenMoreFragment
import com.selvavo.app.ui.garden.publish.PublishGardenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Every row uses one view type and one holder class; any per-row variation comes from the Garden's
 * fields.
 */
class GirlGardenAdapter : SRecyclerArrayAdapter<Garden>() {

    /**
     * Called with the tapped Label as receiver whenever a tag chip in any row is tapped.
     */
    var onChooseLabel: (Label.() -> Unit)? = null

    /**
     * Gets the delete request once the user confirms in the dialog; this adapter does not remove
     * the row itself.
     */
    var viewModel: GardenViewModel? = null

    /**
     * attachToRoot is false because RecyclerView attaches the row view itself.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Garden> {
        return GirlGardenItemHolder(
            GirlGardenBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    /**
     * Inner so row callbacks can read the adapter's onChooseLabel and viewModel at tap time rather
     * than at bind time.
     */
    inner class GirlGardenItemHolder(val binding: GirlGardenBinding) :
        BaseViewHolder<Garden>(binding.root) {

        /**
         * The Garden this holder currently shows. A translation coroutine compares against it to
         * tell whether the row was recycled while the requests were running.
         */
        private var boundData: Garden? = null

        /**
         * Chooses the media layout. No media hides the block, one video uses the video cover, one
         * image uses the sized single image, and two or more items use the grid. For example,
         * [video, image] goes to the grid even though it holds a video.
         */
        private fun initMediaView(medias: List<Media>?) {
            if (medias.isNullOrEmpty()) {
                binding.llImageView.isVisible = false
            } else {
                binding.llImageView.isVisible = true
                val size = medias.size
                if (size == 1) {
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
         * Builds a new group adapter on llImageView on every bind, so column count and dividers
         * come from the current list size.
         */
        private fun initImageView(images: List<Media>?) {
            val adapter = object : BaseGroupAdapter<Media>(binding.llImageView) {
                override fun onCreateViewHolder(parent: ViewGroup): BaseViewItemHolder<Media> {
                    return object : BaseViewItemHolder<Media>(parent, R.layout.item_dynamic_image) {
                        override fun setData(data: Media) {
                            super.setData(data)
                            val imageView = findViewById(R.id.iv_image) as ImageView
                            imageView.loadImage(data.getImageUrl())
                            imageView.setOnTapListener {
                                // The URL list is rebuilt at tap time from the whole media list,
                                // skipping null urls, so the viewer can page through every image
                                // starting at this item's mPosition.
                                val urls = ArrayList<String>()
                                images?.forEach {
                                    it.url?.let { it1 -> urls.add(it1) }
                                }
                                AppCompat.startActivity(
                                    context,
                                    imageView,
                                    BigImagesActivity.newIntent(context, urls, mPosition),
                                    context.getString(R.string.transition_big_image)
                                )
                            }
                        }
                    }
                }
            }
            // Column count follows the item count. For 2 and 4 items, two per row gives 1 or 2
            // full rows. Any other count, such as 3, 5 or 9, or a null list, uses three per row.
            // Items get the horizontal divider, and the container gets a separate divider drawable
            // as well.
            when (images?.size) {
                1 -> {
                    adapter.setNum(1)
                    adapter.setResetWidth(true)
                    adapter.setOffset(129F)
                }
                4, 2 -> {
                    adapter.setNum(2)
                    adapter.setOffset(130F)
                    adapter.setDividerId(R.drawable.shape_divider_tran_h6, false)
                    binding.llImageView.dividerDrawable =
                        ContextCompat.getDrawable(context, R.drawable.shape_divider_tran_v6)
                }
                else -> {
                    adapter.setNum(3)
                    adapter.setOffset(36F)
                    adapter.setDividerId(R.drawable.shape_divider_tran_h6, false)
                    binding.llImageView.dividerDrawable =
                        ContextCompat.getDrawable(context, R.drawable.shape_divider_tran_v6)
                }
            }
            // Items are added before the refresh so the group adapter sees the full list when it
            // rebuilds.
            adapter.addAll(images)
            adapter.notifyDataSetChanged()
        }


        /**
         * Shows one image whose box is fitted to its orientation only after Glide reports the
         * loaded size.
         */
        private fun initOneImageView(media: Media) {

            val adapter = object : BaseGroupAdapter<Media>(binding.llImageView) {
                override fun onCreateViewHolder(parent: ViewGroup): BaseViewItemHolder<Media> {
                    return object :
                        BaseViewItemHolder<Media>(parent, R.layout.item_dynamic_one_image) {
                        override fun setData(data: Media) {
                            super.setData(data)
                            val imageView = findViewById(R.id.iv_one_image) as ImageView
                            // RoundedCorners takes pixels, not dp. The placeholder and the error
                            // image are the same drawable. DiskCacheStrategy.ALL keeps both the
                            // source and the rounded result on disk.
                            Glide.with(imageView).load(data.getImageUrl())
                                .apply(
                                    RequestOptions.bitmapTransform(RoundedCorners(6))
                                        .placeholder(R.drawable.load_image_default)
                                        .error(R.drawable.load_image_default).diskCacheStrategy(
                                            DiskCacheStrategy.ALL
                                        )
                                )
                                .listener(object : RequestListener<Drawable> {
                                    // Width >= height counts as landscape, so the width is fixed
                                    // at 205dp and the height wraps. Otherwise the height is fixed
                                    // at 205dp and the width wraps. For example, 1200x800 gets
                                    // width 205dp, 800x1200 gets height 205dp, and a square
                                    // 500x500 takes the landscape branch. The casts need
                                    // iv_one_image to stay inside a FrameLayout in its item
                                    // layout.
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        //加载成功
                                        if (resource.intrinsicWidth >= resource.intrinsicHeight) {
                                            //横图
                                            val lp = imageView.layoutParams
                                            (lp as FrameLayout.LayoutParams).width =
                                                dp2px(context, 205F)
                                            lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
                                            imageView.layoutParams = lp
                                        } else {
                                            //竖图
                                            val lp = imageView.layoutParams
                                            (lp as FrameLayout.LayoutParams).width =
                                                FrameLayout.LayoutParams.WRAP_CONTENT
                                            lp.height = dp2px(context, 205F)
                                            imageView.layoutParams = lp
                                        }
                                        // Returning false lets Glide still place the drawable into
                                        // the ImageView.
                                        return false
                                    }

                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // On failure both sides wrap, so the error drawable shows
                                        // at its own size instead of a box left over from a
                                        // recycled image.
                                        val lp = imageView.layoutParams
                                        (lp as FrameLayout.LayoutParams).width =
                                            FrameLayout.LayoutParams.WRAP_CONTENT
                                        lp.height = FrameLayout.LayoutParams.WRAP_CONTENT
                                        imageView.layoutParams = lp
                                        return false
                                    }

                                })
                                .into(imageView)
                            // Opens the viewer with just this one URL; a null url makes the tap do
                            // nothing.
                            imageView.setOnTapListener {
                                val url = data.url ?: return@setOnTapListener
                                AppCompat.startActivity(
                                    context,
                                    imageView,
                                    BigImagesActivity.newIntent(context, url),
                                    context.getString(R.string.transition_big_image)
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
         * Loads the cover from videoCoverUrl, while a tap plays data.url. The two fields are
         * separate.
         */
        private fun initVideoView(media: Media) {
            val adapter = object : BaseGroupAdapter<Media>(binding.llImageView) {
                override fun onCreateViewHolder(parent: ViewGroup): BaseViewItemHolder<Media> {
                    return object : BaseViewItemHolder<Media>(parent, R.layout.item_garden_video) {
                        override fun setData(data: Media) {
                            super.setData(data)
                            val imageView = findViewById(R.id.iv_image) as ImageView
                            Glide.with(imageView).load(data.videoCoverUrl)
                                .apply(GlideUtils.requestOptions)
                                .listener(object : RequestListener<Drawable> {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        model: Any,
                                        target: Target<Drawable>,
                                        dataSource: DataSource,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        val width = resource.intrinsicWidth
                                        val height = resource.intrinsicHeight
                                        LogUtils.d(
                                            "girl load video res end:$width" +
                                                    " |$height"
                                        )
                                        // The comparison is strict, unlike the single-image case,
                                        // so a square cover takes the second branch and gets the
                                        // 205x260dp box. A wider cover gets its width from
                                        // context.width(24F) and a height of 186dp.
                                        if (width > height) {
                                            //横的视频
                                            val lp = imageView.layoutParams
                                            (lp as FrameLayout.LayoutParams).width = context.width(24F)
                                            lp.height = dp2px(context, 186F)
                                            imageView.layoutParams = lp
                                        } else {
                                            val lp = imageView.layoutParams
                                            (lp as FrameLayout.LayoutParams).width =
                                                dp2px(context, 205F)
                                            lp.height = dp2px(context, 260F)
                                            imageView.layoutParams = lp
                                        }
                                        return false
                                    }

                                    override fun onLoadFailed(
                                        e: GlideException?,
                                        model: Any?,
                                        target: Target<Drawable>,
                                        isFirstResource: Boolean
                                    ): Boolean {
                                        // A failed cover load uses the same 205x260dp box as the
                                        // portrait case, so the video row keeps a tappable area.
                                        val lp = imageView.layoutParams
                                        (lp as FrameLayout.LayoutParams).width =
                                            dp2px(context, 205F)
                                        lp.height = dp2px(context, 260F)
                                        LogUtils.d(
                                            "girl load video res fail:${lp.width}" +
                                                    " |${lp.height}"
                                        )
                                        imageView.layoutParams = lp
                                        return false
                                    }
                                })
                                .into(imageView)
                            // The tap goes to the player whether or not the cover loaded.
                            imageView.setOnTapListener {
                                AppCompat.startActivity(
                                    context,
                                    VideoPlayActivity.newIntent(context, data.url)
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
         * 加载正文Html文本
         */
        @SuppressLint("SetJavaScriptEnabled")
        internal fun loadContentHtml(data: Garden) {
            // Picks cached translated content or the original from showTrans. This runs from
            // bindData, from the toggle, and after a translation succeeds.
            binding.webView.loadHtmlData(
                if (data.showTrans) data.content_trans else data.content
            )
        }

        /**
         * 加载翻译文本
         */
        private fun loadTranslateText(message: Garden) {
            // Disabling the button while it animates stops repeat taps from starting parallel
            // translations for the same post.
            binding.transAnimView.isEnabled = false
            binding.transAnimView.startAnim()
            LogUtils.d("trans Text SystemUtils.systemLang:" + LangCompat.getSystemLang())
            // The two requests run one after the other in the same coroutine, title first and then
            // content, both into the device's system language.
            CoroutineScope(Dispatchers.Main).launch {
                val response1 = ApiEngine.request {
                    translateText(TranslateBody(LangCompat.getSystemLang(), message.title))
                }
                val response2 = ApiEngine.request {
                    translateText(TranslateBody(LangCompat.getSystemLang(), message.content))
                }
                // The coroutine is not tied to the row, so after both responses it checks whether
                // this holder still shows the same Garden. If the row was rebound, it only sets
                // the button to match the new item's showTrans and drops the results, which are
                // therefore not cached.
                if (boundData !== message) {
                    binding.transAnimView.stopAnim(boundData?.showTrans == true)
                    binding.transAnimView.isEnabled = true
                    return@launch
                }
                // If either request fails, nothing is cached and showTrans stays false. The next
                // tap finds the cache empty and requests both texts again.
                if (!response1.isSuccess() || !response2.isSuccess()) {
                    binding.transAnimView.stopAnim(false)
                    binding.transAnimView.isEnabled = true
                } else {
                    binding.transAnimView.stopAnim(true)
                    // Caching the texts on the Garden lets later toggles switch language without a
                    // network call.
                    message.title_trans = response1?.data?.text
                    message.content_trans = response2?.data?.text
                    message.showTrans = true
                    binding.tvTitle.text = message.title_trans
                    // Type 1 content goes to the WebView; other content keeps its collapsed state
                    // in the expandable text view.
                    if (message.content_type == 1) {
                        loadContentHtml(message)
                    } else {
                        binding.tvContent.setText(message.content_trans, message.isCollapsed)
                    }
                    binding.transAnimView.isEnabled = true
                }
            }
        }

        /**
         * Updates the UI before the request. The star flag flips, the count moves by one and the
         * color changes right away. For example, is_star false with count 10 becomes true with 11
         * in the highlight color. The button stays disabled until a response comes back.
         */
        private fun postStar(garden: Garden) {
            binding.tvLike.isEnabled = false
            garden.is_star = !garden.is_star
            binding.tvLike.isChecked = garden.is_star
            if (garden.is_star) {
                garden.star_count++
            } else {
                garden.star_count--
            }
            binding.tvLike.text = garden.star_count.toString()
            binding.tvLike.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (garden.is_star) R.color.color_FF6565 else R.color.color_444444
                )
            )
            CoroutineScope(Dispatchers.Main).launch {
                val response = ApiEngine.request { postStar(IdBody(garden.id)) }
                // The button is re-enabled once a non-null response arrives, and the local star
                // state is kept as already set.
                if (response != null) {
                    response.msg
                    binding.tvLike.isEnabled = true
                }
            }
        }

        /**
         * Runs on every bind and reuse, so each listener is set again here to capture the current
         * data.
         */
        override fun bindData(data: Garden, position: Int) {
            super.bindData(data, position)
            // Recorded first so a pending translation for the previous item sees the change.
            boundData = data
            // An anonymous post shows the placeholder avatar and name. The ID uses INVISIBLE
            // rather than GONE, so the header keeps its layout.
            if (data.anonymous == 1) {
                binding.ivFace.setData("", R.drawable.invisibility_girl_avatar)
                binding.tvNickname.text = "Invisibility girl"
                binding.tvUserId.visibility = View.INVISIBLE
            } else {
                binding.ivFace.setData(data.user?.avatar)
                binding.tvNickname.text = data.user?.nickname
                binding.tvUserId.text = "ID:" + data.user?.user_no
                binding.tvUserId.visibility = View.VISIBLE
            }
            binding.tvTime.text = data.pub_time
            // The more menu is shown only for the user's own posts; INVISIBLE keeps its space.
            if (User.isOneself(data.user?.id?.toString())) {
                binding.ivMore.visibility = View.VISIBLE
            } else {
                binding.ivMore.visibility = View.INVISIBLE
            }
            //标签
            binding.recyclerViewTag.layoutManager = FlexboxLayoutManager(context)
            // Inside the handler, this is the tapped Label, which is passed on as the receiver of
            // onChooseLabel.
            val tagAdapter = TagAdapter().apply {
                onClickLabel = {
                    onChooseLabel?.invoke(this)
                }
            }
            binding.recyclerViewTag.adapter = tagAdapter
            tagAdapter.replace(data.tags)
            // The title follows showTrans, so a row translated earlier stays translated after
            // scrolling away and back.
            binding.tvTitle.text = if (data.showTrans) data.title_trans else data.title
            if (data.content_type == 1) {//内容是html
                binding.webView.isVisible = true
                binding.tvContent.isVisible = false
                loadContentHtml(data)
            } else {
                binding.webView.isVisible = false
                binding.tvContent.isVisible = true
                binding.tvContent.setText(
                    if (data.showTrans) data.content_trans else data.content, data.isCollapsed
                )
            }
            // Writes the expand state back to the Garden so a recycled row reopens in the same
            // state.
            binding.tvContent.setOnExpandStateChangeListener(object :
                ExpandableTextView.OnExpandStateChangeListener {
                override fun onExpandStateChanged(textView: TextView?, isExpanded: Boolean) {
                    data.isCollapsed = !isExpanded
                }
            })
            //评论
            binding.tvComment.text = data.comment_count.toString()
            //点赞
            binding.tvLike.text = data.star_count.toString()
            // Like state comes from the Garden, which postStar has already changed, so a rebind
            // matches what the user tapped.
            binding.tvLike.isChecked = data.is_star
            binding.tvLike.setTextColor(
                ContextCompat.getColor(
                    context,
                    if (data.is_star) R.color.color_FF6565 else R.color.color_444444
                )
            )

            //翻译
            binding.transAnimView.setImageResource(data.showTrans)
            // There are three cases. If the row shows the translation, it reverts to the original
            // and keeps the cache. If the cache lacks either text, it fetches both. Otherwise it
            // flips to the cached translation without a request.
            binding.transAnimView.setOnTapListener {
                if (data.showTrans) {//显示翻译文本，切换回原文
                    data.showTrans = data.showTrans.not()
                    binding.transAnimView.stopAnim(false)
                    binding.tvTitle.text = data.title
                    if (data.content_type == 1) {
                        loadContentHtml(data)
                    } else {
                        binding.tvContent.setText(data.content, data.isCollapsed)
                    }
                } else {
                    // Both cached texts are required; if only one is empty, both title and content
                    // are requested again.
                    if (TextUtils.isEmpty(data.title_trans) || TextUtils.isEmpty(data.content_trans)) {
                        //没有翻译文本，接口翻译
                        loadTranslateText(data)
                    } else {//显示翻译文本
                        data.showTrans = data.showTrans.not()
                        binding.transAnimView.stopAnim(true)
                        binding.tvTitle.text = data.title_trans
                        if (data.content_type == 1) {
                            loadContentHtml(data)
                        } else {
                            binding.tvContent.setText(data.content_trans, data.isCollapsed)
                        }
                    }
                }
            }
            // The media block is rebuilt after the text fields on each bind.
            initMediaView(data.media)
            binding.tvComment.setOnTapListener {
                AppCompat.startActivity(context, GardenCommentActivity.newIntent(context, data.id))
            }
            //跳转详情
            binding.ivFace.setOnTapListener {
                // A missing user id is sent as 0, together with the anonymous flag, so the details
                // screen can handle anonymous posts.
                AppCompat.startActivity(
                    context,
                    GardenDetailsActivity.newIntent(context, data.user?.id ?: 0, data.anonymous)
                )
            }
            //复制ID
            binding.tvUserId.setOnTapListener {
                // Copies the user number shown in the header; for anonymous posts this view is
                // invisible.
                CopyUtils.copy(context, data.user?.user_no)
            }
            //点赞
            binding.tvLike.setOnTapListener {
                postStar(data)
            }
            //更多
            binding.ivMore.setOnTapListener {
                // The dialog gets two callbacks in order, edit and then delete. Delete opens a
                // confirmation before anything reaches the view model.
                context.activity {
                    DialogGardenMoreFragment.show(
                        supportFragmentManager,
                        {
                            //编辑
                            AppCompat.startActivity(
                                context,
                                PublishGardenActivity.newIntent(context, data)
                            )
                        }, {
                            //删除
                            CustomDialog.Builder(context)
                                .setMessage(
                                    context.getString(R.string.garden_delete_confirm)
                                )
                                .setConfirmListener {
                                    // If viewModel is null, confirming does nothing, and the row
                                    // stays until the owner updates the list.
                                    viewModel?.deleteGarden(data)
                                }
                                .create()
                                .show()
                        }
                    )
                }
            }
        }
    }
}
