/*
 * Shows a bottom-anchored dialog with a four-column grid of gifts for the current live session,
 * and reports the user's pick through a callback. Once the grid is wired up, initView requests the
 * gift groups. A successful reply updates the user's coin balance and feeds the first group's
 * gifts, after StickersCompat filtering, into the adapter with the first gift marked selected.
 * Tapping the text view passes the adapter's selected gift, which may be null, to
 * onSelectGiftCallBack and closes the dialog.
 */
package com.selvavo.app.ui.live.stickers

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.LoadingListBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Gift
import com.fennonia.net.response.GiftGroup
import com.fennonia.net.response.isSuccess
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.gift.GiftAdapter
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 选择赠送的礼物
 */
class ChooseGiftDialogFragment : BaseAppDialogFragment() {
    /**
     * Set in createView and read only through safe calls, so code that runs before inflation does
     * nothing.
     */
    var binding: LoadingListBinding? = null

    var onSelectGiftCallBack: ((Gift?) -> Unit)? = null

    //适配器
    var adapter = GiftAdapter()

    /**
     * 加载礼物列表
     */
    private fun loadGift() {
        // Runs on the main dispatcher so the result can touch views and the adapter directly, and
        // the job ends with the fragment's lifecycleScope.
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request {
                // The live id is sent as a string, or as null when there is no current live bean.
                getGiftGroup(3, LiveMessageCompat.liveBean?.id?.toString(), 1)
            }?.apply {
                if (isSuccess()) {
                    //更新钱包金额
                    User.coin = data?.wallet_amount ?: 0.0
                    //格式化礼物数据
                    formatGiftData(data?.rows)
                }
                // The spinner is hidden whether or not the request succeeded, but only when a
                // response object came back; a null result leaves it showing.
                binding?.progressBar?.visibility = View.GONE
            }

        }
    }

    private fun formatGiftData(rows: List<GiftGroup>?) {
        // Only the first group's gifts are shown; an empty or missing list leaves the grid
        // unchanged.
        if (rows.isNullOrEmpty()) return
        // 默认选中第一个礼物
        StickersCompat.filterUseGift(rows.first().data).apply {
            // Index 0 is marked selected and every other gift is cleared, so a non-empty filtered
            // list starts with exactly one selection.
            this?.forEachIndexed { index, gift -> gift.select = index == 0 }
            adapter.submitList(this)
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.attributes?.apply {
            width = context.width()
            gravity = Gravity.BOTTOM
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        return LoadingListBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun initListener() {
        super.initListener()
        binding?.run {
            textView.setOnTapListener {
                onSelectGiftCallBack?.invoke(adapter.getSelectGift())
                dismiss()
            }
        }
    }

    override fun initView() {
        super.initView()
        binding?.recyclerView?.layoutManager = GridLayoutManager(context, 4)
        binding?.recyclerView?.adapter = adapter

        loadGift()
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, bloc: (Gift?) -> Unit) {
            if (fragmentManager == null) return
            ChooseGiftDialogFragment().apply {
                showNowOnly(fragmentManager, "choose_gift_dialog")
                // The callback is read only when the text view is tapped, so it can be assigned
                // after the dialog is shown.
                onSelectGiftCallBack = bloc
            }
        }
    }
}
