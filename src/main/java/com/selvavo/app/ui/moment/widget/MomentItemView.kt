/*
 * Shows one moment as a list item: author avatar, nickname, ID and time, comment and like counts,
 * tag chips, media, and text or HTML content, with taps for liking, translating, copying the user
 * number, opening the author's profile and a more menu. initView inflates the layout and builds
 * the binding, and initListener wires taps that read the garden field when tapped. bindData pushes
 * a Garden into the views and remembers it. Like and translate requests run in coroutines on the
 * main dispatcher and write their results back into the same Garden object, so later renders show
 * them.
 */
package com.selvavo.app.ui.moment.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.lang.LangCompat
import com.common.base.common.utils.CopyUtils
import com.common.base.common.widget.BaseEventView
import com.common.base.event.XEvent
import com.common.base.network.user.isOneself
import com.common.base.utils.LogUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.expandabletextview.ExpandableTextView
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.TranslateBody
import com.fennonia.net.response.Garden
import com.fennonia.net.response.Label
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGarden
import com.umanch.andzdq.R
import app.databinding.UserDetailBinding
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.loadHtmlData
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.garden.widget.TransAnimView
import com.selvavo.app.ui.moment.adapter.MomentLabelAdapter
import com.selvavo.app.ui.moment.dialog.DialogMomentMoreFragment
import com.selvavo.app.ui.moment.helper.renderMedia
import com.selvavo.app.ui.personal.startUserDetailsActivity
import com.selvavo.app.ui.report.ReportActivity
import com.selvavo.app.ui.widget.AvatarView
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MomentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseEventView(context, attrs) {
    /**
     * Set only after every child view is found, and every use goes through a safe call, so calls
     * made before initView change nothing.
     */
    private var binding: UserDetailBinding? = null
    /**
     * Chooses the plain TextView (full text) over the ExpandableTextView in updateContentUi, so
     * set it before bindData for it to apply to that bind.
     */
    var isMomentDetails: Boolean = false
    /**
     * The currently bound moment; the tap listeners and the translate callback read this field at
     * run time, so they act on whatever was bound last.
     */
    var garden: Garden? = null
    private var labelAdapter: MomentLabelAdapter? = null
    /**
     * Invoked only from onHandlerEvent, after the view has been rebound with the Garden carried by
     * the event.
     */
    var onUpdateCallback: ((it: Garden) -> Unit)? = null
    /**
     * The receiver is the tapped Label, forwarded by the adapter's onTabLabelCallback.
     */
    var onClickLabelCallback: (Label.() -> Unit)? = null

    /**
     * Inflates without attaching, then adds the root by hand, and looks up the children one at a
     * time; the first missing one jumps out of the run block with id still naming it.
     */
    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.item_moment, this, false)
        addView(view)
        // id always holds the child that is looked up next, so a missing one can be reported by name
        var id = R.id.cl_nickname_view
        run bind@{
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.fl_content_view
            ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@bind
            id = R.id.iv_face
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, id) ?: return@bind
            id = R.id.iv_moment_hot
            val hotImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.iv_more
            val moreImage = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@bind
            id = R.id.ll_image_view
            val imageLayout = ViewBindings.findChildViewById<LinearLayout>(view, id) ?: return@bind
            id = R.id.recyclerViewTag
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@bind
            id = R.id.transAnimView
            val transAnimView = ViewBindings.findChildViewById<TransAnimView>(view, id) ?: return@bind
            id = R.id.tv_comment
            val titleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = io.rong.sight.R.id.tv_content
            val expandableText = ViewBindings.findChildViewById<ExpandableTextView>(view, id) ?: return@bind
            id = R.id.tv_content2
            val subtitleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_like
            val checkedText = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, id) ?: return@bind
            id = R.id.tv_nickname
            val nicknameText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_time
            val timeText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = R.id.tv_userId
            val userIdText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@bind
            id = io.rong.imkit.R.id.webView
            val webView = ViewBindings.findChildViewById<WebView>(view, id) ?: return@bind
            // Reached only when all fifteen children exist; the inflated root must be a
            // LinearLayout for this cast to succeed.
            binding = UserDetailBinding(
                view as LinearLayout, avatarView, hotImage, moreImage, imageLayout, recyclerView,
                transAnimView, titleText, expandableText, subtitleText, checkedText,
                nicknameText, timeText, userIdText, webView
            )
            // Flexbox lets the tag chips wrap onto new rows instead of scrolling.
            recyclerView.layoutManager = FlexboxLayoutManager(context)
            val adapter = MomentLabelAdapter()
            adapter.onTabLabelCallback = { onClickLabelCallback?.invoke(this) }
            labelAdapter = adapter
            binding?.recyclerView?.adapter = adapter
            // Leaves initView on success, so only a failed lookup reaches the throw below.
            return
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Registered once; the lambdas read garden at tap time, so they stay correct after any number
     * of rebinds, and with nothing bound most of them do nothing.
     */
    override fun initListener() {
        binding?.avatarView.setOnTapListener { context.startUserDetailsActivity(garden?.user?.id?.toString()) }
        binding?.checkedText.setOnTapListener { garden?.let { postStar(it) } }
        binding?.userIdText.setOnTapListener { garden?.let { CopyUtils.copy(context, it.user?.user_no) } }
        binding?.moreImage.setOnTapListener { showMoreDialog() }
    }

    /**
     * Media is re-rendered only when the new data differs from the previous garden by Garden's
     * equals, so rebinding the same moment does not redraw its images.
     */
    fun bindData(data: Garden?) {
        if (this.garden != data) {
            binding?.let { it.linearB.renderMedia(data?.media) }
        }
        this.garden = data

        binding?.avatarView?.setAvatar(data?.user?.avatar)
        // Only type 1 shows the hot badge.
        binding?.hotImage?.visibility = if (data?.type == 1) View.VISIBLE else View.GONE
        binding?.nicknameText?.text = data?.user?.nickname
        // A missing user gives the text "ID:null".
        binding?.userIdText?.text = "ID:${data?.user?.user_no}"
        binding?.timeText?.text = data?.pub_time
        binding?.titleText?.text = data?.comment_count?.toString()
        binding?.checkedText?.text = data?.star_count?.toString()
        binding?.checkedText?.isChecked = data?.is_star ?: false

        labelAdapter?.submitList(data?.tags)
        // A null or empty tag list hides the chip row.
        binding?.recyclerView?.visibility = if (!data?.tags.isNullOrEmpty()) View.VISIBLE else View.GONE

        updateContentUi(data)
        // Captures this data and stores the collapse state in it, so a later updateContentUi
        // restores the same expanded or collapsed text.
        binding?.expandableText?.setOnExpandStateChangeListener(object : ExpandableTextView.OnExpandStateChangeListener {
            override fun onExpandStateChanged(textView: TextView?, isExpanded: Boolean) {
                data?.isCollapsed = !isExpanded
            }
        })
        binding?.transAnimView?.setImageResource(data?.showTrans ?: false)
        // Captures data, not the field. If the translation is showing, tapping returns to the
        // original with no request. Otherwise an empty content_trans triggers a request, while a
        // cached one is shown at once. Example: the first tap fetches, the second hides, and the
        // third reuses the cached text.
        binding?.transAnimView.setOnTapListener {
            if (data != null && data.showTrans) {
                data.showTrans = false
                binding?.transAnimView?.stopAnim(false)
                updateContentUi(data)
            } else {
                if (TextUtils.isEmpty(data?.content_trans)) {
                    loadTranslateText(data)
                } else {
                    data?.showTrans = true
                    binding?.transAnimView?.stopAnim(true)
                    updateContentUi(data)
                }
            }
        }
    }

    /**
     * content_type 4 renders HTML in the WebView and hides both text views; other types use the
     * detail or expandable text. In every branch showTrans picks content_trans over content.
     */
    internal fun updateContentUi(data: Garden?) {
        if (data?.content_type == 4) {
            binding?.webView?.visibility = View.VISIBLE
            binding?.expandableText?.visibility = View.GONE
            binding?.subtitleText?.visibility = View.GONE
            binding?.webView.loadHtmlData(if (data.showTrans) data.content_trans else data.content)
        } else {
            binding?.webView?.visibility = View.GONE
            if (isMomentDetails) {
                binding?.subtitleText?.text = if (data?.showTrans == true) data.content_trans else data?.content
                binding?.subtitleText?.visibility = View.VISIBLE
                binding?.expandableText?.visibility = View.GONE
            } else {
                binding?.subtitleText?.visibility = View.GONE
                binding?.expandableText?.visibility = View.VISIBLE
                // Passes the stored collapse state so a re-render keeps the text expanded or
                // collapsed as the user left it.
                binding?.expandableText?.setText(if (data?.showTrans == true) data.content_trans else data?.content, data?.isCollapsed ?: false)
            }
        }
    }

    /**
     * Disables the translate button while the request runs, so repeated taps do not start parallel
     * requests.
     */
    private fun loadTranslateText(message: Garden?) {
        binding?.transAnimView?.isEnabled = false
        binding?.transAnimView?.startAnim()
        LogUtils.d("trans Text SystemUtils.systemLang:${LangCompat.systemLang}")

        // A new scope on the main dispatcher, so the view updates after the request run on the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request {
                translateText(TranslateBody(LangCompat.systemLang, message?.content))
            }
            if (response?.isSuccess == true) {
                val result = response.data
                // The result is saved in the Garden even if the view now shows another moment, so
                // it is cached when that moment is shown again.
                message?.content_trans = result?.text
                message?.showTrans = true
                binding?.transAnimView?.stopAnim(garden?.showTrans == true)
                // Identity check: the text is rendered only if this view still shows the same
                // object that was translated.
                if (garden === message) updateContentUi(message)
                binding?.transAnimView?.isEnabled = true
            }
            // A non-zero code puts the icon back to untranslated and re-enables it.
            if (response != null && response.code != 0) {
                binding?.transAnimView?.stopAnim(false)
                binding?.transAnimView?.isEnabled = true
            }
        }
    }

    /**
     * Updates the UI before the request runs. Example: an unstarred moment with 5 likes becomes
     * checked with 6, and the request sends 1. The button stays disabled until a non-null response
     * arrives.
     */
    private fun postStar(garden: Garden) {
        binding?.checkedText?.isEnabled = false
        garden.is_star = !garden.is_star
        binding?.checkedText?.isChecked = garden.is_star
        if (garden.is_star) {
            garden.star_count = garden.star_count + 1
        } else {
            garden.star_count = garden.star_count - 1
        }
        binding?.checkedText?.text = garden.star_count.toString()
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request { postMomentLike(garden.id, if (garden.is_star) 1 else 0) }
            if (response != null) {
                response.msg
                binding?.checkedText?.isEnabled = true
            }
        }
    }

    /**
     * Tells the dialog whether the author is the current user. The first callback deletes the
     * moment, and the second opens the report screen with type 2, using id 0 when no moment is
     * bound.
     */
    private fun showMoreDialog() {
        context.activity {
            DialogMomentMoreFragment.show(supportFragmentManager, garden?.user?.id.isOneself(), {
                lifecycleScope.launch(Dispatchers.Main) {
                    // Passing the activity ties the request to it, and lifecycleScope cancels the
                    // coroutine when the activity is destroyed.
                    val response = ApiEngine.request(this@activity) { deleteMoment(garden?.id) }
                    if (response?.isSuccess == true) {
                        response.data
                        // tell other screens that a moment was deleted
                        EventBus.getDefault().post(XEvent("moment_tap_delete"))
                    }
                }
            }, {
                AppCompat.startActivity(
                    this@MomentItemView.context,
                    ReportActivity.newIntent(this@MomentItemView.context, garden?.id ?: 0, 2)
                )
            })
        }
    }

    /**
     * Decodes the event value into a Garden and matches it only by id; events for other moments,
     * or arriving when nothing is bound, are ignored.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "moment_like_comment") {
            val garden: Garden? = event.value.toGarden()
            if (garden != null) {
                if (this.garden != null && garden.id == this.garden!!.id) {
                    bindData(garden)
                    onUpdateCallback?.invoke(garden)
                }
            }
        }
    }

}
