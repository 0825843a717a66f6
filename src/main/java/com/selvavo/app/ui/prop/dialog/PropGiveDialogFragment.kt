/*
 * A dialog anchored to the bottom of the screen that lets the user choose a price option for a
 * prop and give the prop to another user. The companion show displays it and then passes in the
 * prop, whose type picks which preview is shown. When the search view reports a give tap, the
 * selected price's duration and the target's id are sent as a buy request. On success the user's
 * coin balance is updated, a wallet_change event is posted and the dialog closes. Touches on the
 * panel or the window close the search input.
 */
package com.selvavo.app.ui.prop.dialog

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width
import com.selvavo.app.ui.prop.widget.AvatarFrameView
import com.selvavo.app.ui.prop.widget.CarPreviewView
import com.selvavo.app.ui.prop.widget.GiveSearchUserView
import com.selvavo.app.ui.prop.widget.MicPreviewView
import com.selvavo.app.ui.prop.widget.PropPriceView
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.PropPanelBinding
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.common.base.event.XEvent

class PropGiveDialogFragment : BaseAppDialogFragment() {

    /**
     * Read by buyProp when the request is built, so a give sends whatever prop was last set here.
     */
    internal var prop: Prop? = null

    /**
     * Stays null until createView has found every required view, and every use goes through ?., so
     * calls made before then do nothing.
     */
    private var binding: PropPanelBinding? = null

    companion object {
        fun show(
            fragmentManager: FragmentManager?,
            prop: Prop?,
        ) {
            // With no manager, nothing is shown and the prop is dropped.
            fragmentManager ?: return
            val dialogFragment = PropGiveDialogFragment()
            // The prop is set only after showing, because updateUi writes through the binding,
            // which exists only once createView has run.
            dialogFragment.showNowOnly(fragmentManager, "prop_give")
            dialogFragment.setProp(prop)
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_prop_give_fragment, container, false)
        // 记录当前查找的控件 ID，缺失时用于报错
        var id = R.id.avatarFrameView
        val frameView = ViewBindings.findChildViewById<AvatarFrameView>(view, R.id.avatarFrameView)
        if (frameView != null) {
            id = R.id.avatarView
            val avatar = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
            if (avatar != null) {
                id = R.id.carPreviewView
                val carPreview = ViewBindings.findChildViewById<CarPreviewView>(view, R.id.carPreviewView)
                if (carPreview != null) {
                    id = R.id.fl_face_view
                    val container = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_face_view)
                    if (container != null) {
                        id = R.id.giveSearchUserView
                        val searchView = ViewBindings.findChildViewById<GiveSearchUserView>(view, R.id.giveSearchUserView)
                        if (searchView != null) {
                            id = R.id.micPreviewView
                            val micPreview = ViewBindings.findChildViewById<MicPreviewView>(view, R.id.micPreviewView)
                            if (micPreview != null) {
                                id = R.id.propPriceView
                                val priceView = ViewBindings.findChildViewById<PropPriceView>(view, R.id.propPriceView)
                                if (priceView != null) {
                                    // This label is looked up by an ID from the io.rong.imkit
                                    // resources, not from the app's own R.
                                    id = io.rong.imkit.R.id.tv_name
                                    val label = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
                                    if (label != null) {
                                        // Assumes the inflated root is a LinearLayout; any other
                                        // root type throws ClassCastException here.
                                        val root = view as LinearLayout
                                        binding = PropPanelBinding(
                                            root, frameView, avatar, carPreview, container,
                                            searchView, micPreview, priceView, label
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the last lookup that was tried, so the message names the first missing view.
        // For example, if carPreviewView is absent, id is still R.id.carPreviewView when the loop
        // of checks falls through.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // 点击车辆
        binding?.carPreview?.onTapPreviewCallback = { prop ->
            DialogAnimPreviewFragment.show(childFragmentManager, prop)
        }
        // 送一下
        binding?.searchView?.onTapGiveAwayCallback = { personal ->
            binding?.priceView?.getSelectPrice()?.let { selectPrice ->
                val duration = selectPrice.duration
                // A null personal or id gives a null target, which is passed to the request as is.
                val targetId = personal?.id?.toInt()
                // Reached only when a price is selected; with no selection the tap sends nothing.
                buyProp(duration, targetId)
            }
        }
        initDecorViewListener()
    }

    private fun buyProp(duration: Long?, targetId: Int?) {
        // Tied to lifecycleScope, so the request is cancelled if the fragment's lifecycle ends
        // first.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(context) {
                buyProp(prop?.id, targetId, duration)
            }
            // A null or failed response leaves the dialog open and the balance unchanged.
            if (response?.isSuccess() == true) {
                // A missing wallet value sets the balance to 0.0 rather than keeping the old one.
                User.coin = response.data?.wallet ?: 0.0
                EventBus.getDefault().post(XEvent("wallet_change"))
                context.showToast(R.string.api_give_success)
                dismiss()
            }
        }
    }

    /**
    * 触摸时关闭搜索用户的输入
    */
    @SuppressLint("ClickableViewAccessibility")
    private fun initDecorViewListener() {
        binding?.root?.setOnTouchListener { v, event ->
            binding?.searchView?.closeInput()
            // Returning false leaves the touch unconsumed, so the views still handle it after the
            // input is closed.
            false
        }
        // The decor view also covers the window area outside the panel, so those touches close the
        // input too.
        dialog?.window?.decorView?.setOnTouchListener { v, event ->
            binding?.searchView?.closeInput()
            false
        }
    }

    override fun initView() {
        binding?.avatar?.setAvatar(User.avatar)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.apply {
            // Full screen width, anchored to the bottom edge.
            width = context.width()
            gravity = Gravity.BOTTOM
        }
    }

    /**
     * 设置道具信息
     */
    private fun setProp(prop: Prop?) {
        this.prop = prop
        updateUi()
    }

    /**
     * 更新UI显示
     */
    private fun updateUi() {
        // Any type other than 1, 2 or 3 leaves the previews as they were and updates only the name
        // and prices.
        when(prop?.type) {
            1 -> {
                // 车辆
                binding?.carPreview?.setData(this.prop)
                binding?.container?.visibility = View.GONE
            }
            2 -> {
                // 头像框
                binding?.carPreview?.hide()
                binding?.container?.visibility = View.VISIBLE
                // The animation is used when present; otherwise the static icon is used.
                binding?.frameView?.setData((prop?.anim?: prop?.icon))
            }
            3 -> {
                // 麦克风
                binding?.carPreview?.hide()
                binding?.container?.visibility = View.VISIBLE
                binding?.micPreview?.setData(prop?.anim)
            }
        }
        binding?.label?.text = prop?.name
        // onEachIndexed changes the list in place and returns it, so the list is passed on with
        // only its first price marked selected. A null or empty list is passed through unchanged.
        binding?.priceView?.setData(prop?.prices?.onEachIndexed { index, price ->
            price.select = index == 0
        })
    }

}
