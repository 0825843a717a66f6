/*
 * Shows top-level garden comments, each with a nested reply list drawn by an inner reply adapter
 * that shares the outer adapter's reply listener. Each comment holder remembers which comment it
 * currently shows and checks this before coroutine results update its views. Reply expansion works
 * in stages: collapsed shows only the first loaded reply, the first tap reveals all loaded
 * replies, and later taps fetch further pages from the server. Translation is fetched only when no
 * cached translation exists, and it is stored on the comment object so later binds can reuse it.
 */
package com.selvavo.app.ui.garden.comment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.common.lang.LangCompat
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.common.utils.StringUtil
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.response.GardenComment
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.UserDetailsActivity
import app.databinding.ItemGardenCommentBinding
import app.databinding.ItemGardenReplyCommentBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GardenCommentAdapter : SRecyclerArrayAdapter<GardenComment>() {

    /**
     * Shown in the header of the first row only. The setter only stores the value, so the header
     * text changes the next time position 0 is bound.
     */
    var total = 0
        set(value) {
            field = value
        }

    /**
     * Called with (comment, null) when a top-level row is tapped and with (parent, reply) when a
     * reply row is tapped.
     */
    var onClickReplyListener: OnClickReplyListener? = null

    interface OnClickReplyListener {
        fun onClickReply(parent: GardenComment?, child: GardenComment?)
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GardenComment> {
        return GardenCommentItemHolder(ItemGardenCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }


    inner class GardenCommentItemHolder(private val binding: ItemGardenCommentBinding) : BaseViewHolder<GardenComment>(binding.root) {
        /**
         * One reply adapter per holder is reused across binds, so initReplyComment clears it
         * before refilling.
         */
        private var replyAdapter = GardenCommentReplyAdapter()

        /**
         * The comment this holder currently displays. Coroutine callbacks compare against it by
         * identity so a late result does not write into a holder that has been rebound to another
         * comment.
         */
        private var boundComment: GardenComment? = null

        init {
            binding.recyclerView.layoutManager = LinearLayoutManager(context)
            binding.recyclerView.adapter = replyAdapter

            // The divider is transparent, so it only adds 6dp of spacing between replies.
            binding.recyclerView.addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(context, R.color.transparent),
                    dp2px(context, 6f)
                )
            )
        }

        /**
         * Rebuilds the reply list from the model. For example, with reply_count 5 and one loaded
         * reply collapsed, the label reads 4 more; after a page loads 3 replies and the list is
         * expanded, it reads 2. The label hides once all replies are shown.
         */
        private fun initReplyComment(data: GardenComment) {
            replyAdapter.parentGardenComment = data

            // Clearing in both branches matters because the adapter may still hold the previous
            // comment's replies.
            if (data.reply_list.isNullOrEmpty()) {
                replyAdapter.clear()
                binding.tvReplyComment.isVisible = false
            } else {
                replyAdapter.clear()
                if (data.isExpandComment) {
                    replyAdapter.replace(data.reply_list)
                } else {
                    replyAdapter.add(data.reply_list?.get(0))
                }

                // Remaining replies equal the server total minus the rows actually shown, not
                // minus reply_list's size.
                if (data.reply_count > replyAdapter.count) {
                    binding.tvReplyComment.isVisible = true
                    binding.tvReplyComment.text =
                        context.getString(R.string.comments_expand_s)
                            .format("${data.reply_count - replyAdapter.count}")
                } else {
                    binding.tvReplyComment.isVisible = false
                }
            }
        }

        /**
         * Increments the page before requesting and rolls it back on a null or unsuccessful
         * response so that page is retried on the next tap. The label is disabled during the
         * request to block overlapping loads of the same page.
         */
        private fun loadReplyComment(gardenComment: GardenComment) {
            gardenComment.replyPage++
            binding.tvReplyComment.text = context.getString(io.rong.imkit.R.string.waiting_loading)
            binding.tvReplyComment.isEnabled = false
            CoroutineScope(Dispatchers.Main).launch {
                // The comment id and reply page select which replies to fetch.
                val resp = ApiEngine.request { getGardenCommentList(0, gardenComment.id, gardenComment.replyPage) }
                if (resp == null || !isSuccess(resp)) {
                    gardenComment.replyPage--
                }
                resp?.let {
                    if (isSuccess(resp)) {
                        val data = resp.data
                        // Overwrites the count with the server total. Missing data yields 0, which
                        // hides the expand label.
                        gardenComment.reply_count = data?.total ?: 0
                        gardenComment.isExpandComment = true
                        // New rows are appended to the existing list; a null reply_list receives
                        // nothing.
                        data?.rows?.let { rows ->
                            gardenComment.reply_list?.addAll(rows)
                        }
                    }
                    resp.msg
                }
                // The model is updated either way, so if the holder now shows another comment, the
                // result appears when this comment is next bound.
                if (boundComment === gardenComment) {
                    initReplyComment(gardenComment)
                }
                // Re-enabled whatever the outcome.
                binding.tvReplyComment.isEnabled = true
            }
        }

        /**
         * Translates the original content into the system language. On success, the translation
         * and the showTrans flag are stored on the comment itself.
         */
        private fun loadTranslateText(message: GardenComment) {
            binding.transAnimView.isEnabled = false
            binding.transAnimView.startAnim()
            CoroutineScope(Dispatchers.Main).launch {
                val resp = ApiEngine.request { translateText(TranslateBody(LangCompat.getSystemLang(), message.content)) }
                resp?.let {
                    if (isSuccess(resp)) {
                        val response = resp.data
                        message.contentTrans = response?.text
                        message.showTrans = true
                        if (boundComment === message) {
                            binding.transAnimView.stopAnim(true)
                            binding.tvContent.text = message.contentTrans
                        } else {
                            // The holder was rebound meanwhile, so the icon is set to match the
                            // comment now shown rather than the one just translated.
                            binding.transAnimView.stopAnim(boundComment?.showTrans == true)
                        }
                    }
                    //失败处理
                    if (resp.code != 0) {
                        binding.transAnimView.stopAnim(false)
                    }
                    resp.msg
                    binding.transAnimView.isEnabled = true
                }
            }
        }

        /**
         * boundComment is set before anything else so callbacks started earlier can tell this
         * holder moved on.
         */
        override fun bindData(data: GardenComment, position: Int) {
            super.bindData(data, position)
            boundComment = data

            // Only the first row carries the total-comments header.
            if (position == 0) {
                binding.tvTotal.isVisible = true
                binding.tvTotal.text = context.getString(R.string.total_comments).format(total.toString())
            } else {
                binding.tvTotal.isVisible = false
            }
            binding.ivFace.setData(data.user?.avatar)
            binding.tvNickname.text = data.user?.nickname
            // The text follows the per-comment showTrans flag, so a recycled holder restores each
            // comment's own state.
            binding.tvContent.text = if (data.showTrans) data.contentTrans else data.content
            binding.tvTime.text = data.time

            binding.transAnimView.setImageResource(data.showTrans)
            // Tapping toggles off an active translation. Otherwise it shows the cached
            // translation, or fetches one only when none is stored.
            binding.transAnimView.setOnTapListener {
                if (data.showTrans) {
                    data.showTrans = false
                    binding.transAnimView.stopAnim(false)
                    binding.tvContent.text = data.content
                } else {
                    if (TextUtils.isEmpty(data.contentTrans)) {
                        loadTranslateText(data)
                    } else {
                        data.showTrans = true
                        binding.transAnimView.stopAnim(true)
                        binding.tvContent.text = data.contentTrans
                    }
                }
            }

            initReplyComment(data)
            // The first tap only expands the replies already loaded. Once expanded, each tap
            // requests the next page.
            binding.tvReplyComment.setOnTapListener {
                if (data.isExpandComment) {
                    loadReplyComment(data)
                } else {
                    data.isExpandComment = true
                    initReplyComment(data)
                }
            }

            binding.root.setOnTapListener {
                onClickReplyListener?.onClickReply(data, null)
            }
            binding.ivFace.setOnTapListener {
                // A missing user gives a null id string to the intent.
                AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.user?.id?.toString()))
            }
        }
    }


    /**
     * It is inner so reply holders can reach the outer onClickReplyListener.
     */
    inner class GardenCommentReplyAdapter : SRecyclerArrayAdapter<GardenComment>() {

        /**
         * Set by initReplyComment on every bind, so reply taps report the top-level comment they
         * belong to.
         */
        var parentGardenComment: GardenComment? = null

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<GardenComment> {
            return GardenCommentReplyItemHolder(ItemGardenReplyCommentBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        inner class GardenCommentReplyItemHolder(private val binding: ItemGardenReplyCommentBinding) : BaseViewHolder<GardenComment>(binding.root) {

            override fun bindData(data: GardenComment, position: Int) {
                super.bindData(data, position)
                binding.ivFace.setData(data.user?.avatar)
                binding.tvNickname.text = data.user?.nickname
                binding.tvTime.text = data.time

                binding.transAnimView.setImageResource(data.showTrans)
                binding.transAnimView.setOnClickListener(object : OnFastClickListener() {
                    override fun onClickView(v: View) {
                        if (data.showTrans) {
                            data.showTrans = false
                            binding.transAnimView.stopAnim(false)
                            setContent(data)
                        } else {
                            if (TextUtils.isEmpty(data.contentTrans)) {
                                loadTranslateText(data)
                            } else {
                                data.showTrans = true
                                binding.transAnimView.stopAnim(true)
                                setContent(data)
                            }
                        }
                    }
                })
                // Rendered after the listener is set, using the current showTrans state.
                setContent(data)

                binding.root.setOnClickListener(object : OnFastClickListener() {
                    override fun onClickView(v: View) {
                        onClickReplyListener?.onClickReply(parentGardenComment, data)
                    }
                })

                binding.ivFace.setOnClickListener(object : OnFastClickListener() {
                    override fun onClickView(v: View) {
                        AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.user?.id?.toString()))
                    }
                })
            }

            /**
             * Replies aimed at another user get a black reply label, the target's nickname in grey
             * padded by spaces, then the original or translated content in black. Replies without
             * a target show plain text.
             */
            private fun setContent(data: GardenComment) {
                if (data.reply != null) {
                    val list = ArrayList<StringUtil.TextString>()
                    list.add(StringUtil.TextString(context.getString(R.string.garden_comment_reply), "#000000"))
                    list.add(StringUtil.TextString(" ${data.reply?.nickname} ", "#A2A2A2"))
                    list.add(StringUtil.TextString(if (data.showTrans) data.contentTrans else data.content, "#000000"))
                    binding.tvContent.text = StringUtil.getString2Value(context, list)
                } else {
                    binding.tvContent.text = if (data.showTrans) data.contentTrans else data.content
                }
            }

            /**
             * On success, stores the translation on the reply and re-renders through setContent so
             * the reply prefix is kept.
             */
            private fun loadTranslateText(message: GardenComment) {
                binding.transAnimView.isEnabled = false
                binding.transAnimView.startAnim()
                CoroutineScope(Dispatchers.Main).launch {
                    val resp = ApiEngine.request { translateText(TranslateBody(LangCompat.getSystemLang(), message.content)) }
                    resp?.let {
                        if (isSuccess(resp)) {
                            val response = resp.data
                            binding.transAnimView.stopAnim(true)
                            message.contentTrans = response?.text
                            message.showTrans = true
                            // Unlike the top-level holder, no bound-item check is made before
                            // updating the views.
                            setContent(message)
                        }
                        //失败处理
                        if (resp.code != 0) {
                            binding.transAnimView.stopAnim(false)
                        }
                        resp.msg
                        binding.transAnimView.isEnabled = true
                    }
                }
            }
        }
    }
}
