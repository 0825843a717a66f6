/*
 * Hosts the list of sticker rows for one position, with an add button. initView inflates the
 * layout and installs a LiveStickersItemAdapter. initListener links the add button to
 * StickersCompat.add and the adapter's three callbacks to pick or input dialogs, whose results are
 * written into the tapped sticker and passed to StickersCompat.update. The owner pushes the
 * current list back in through setStickersData, and calls updateSaveUi to redraw backgrounds that
 * depend on saveState.
 */
package com.selvavo.app.ui.live.stickers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.dao.sticker.LiveSticker
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.LinearImageRecyclerBinding

class LiveStickersItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Both are set in initView. Every later use goes through ?., so calls made before then do
     * nothing.
     */
    private var binding: LinearImageRecyclerBinding? = null
    private var adapter: LiveStickersItemAdapter? = null

    /**
     * Passed to every dialog the row callbacks open, so it should be set before a slot is tapped.
     */
    var dialogFragmentManager: FragmentManager? = null
    /**
     * Stamped onto each new sticker created by the add button. It is not a row index.
     */
    var position: Int = 0

    override fun initView(attrs: AttributeSet?) {
        // The layout is inflated without attaching and then added explicitly, so the binding can
        // wrap that exact view.
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_stickers_item, this, false)
        addView(view)
        binding = LinearImageRecyclerBinding.bind(view)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        adapter = LiveStickersItemAdapter()
        // A null item animator turns off change animations when stickers are replaced or edited.
        binding?.recyclerView?.itemAnimator = null
        binding?.recyclerView?.adapter = adapter
    }

    override fun initListener() {
        binding?.imageView.setOnTapListener {
            // The new sticker starts with every slot empty. It goes to StickersCompat rather than
            // straight into the adapter.
            StickersCompat.add(LiveSticker().apply {
                userId = User.userId
                position = this@LiveStickersItemView.position
                createAt = System.currentTimeMillis()
            })
        }
        adapter?.onClickSelectGiftCallBack = {
            ChooseGiftDialogFragment.show(dialogFragmentManager) { gift ->
                it.giftId = gift?.id
                // If the dialog returns a null gift, giftId and giftIcon both become null, which
                // leaves the slot empty.
                it.giftIcon = gift?.icon
                StickersCompat.update(it)
            }
        }
        adapter?.onClickSelectDynamicCallBack = {
            ChooseDynamicDialogFragment.show(dialogFragmentManager) { dynamic ->
                it.stickerId = dynamic.id
                it.stickerIcon = dynamic.icon
                it.stickerUrl = dynamic.anim
                // `dynamic` is the chosen dynamic item. stickerPosition comes from
                // that item, not from the view's position.
                it.stickerPosition = dynamic.position
                StickersCompat.update(it)
            }
        }
        adapter?.onTapInputCallback = {
            InputTextDialogFragment.show(dialogFragmentManager) { text ->
                // `text` is the text returned by the input dialog.
                it.content = text
                StickersCompat.update(it)
            }
        }
    }

    fun setStickersData(list: List<LiveSticker>) {
        LogUtils.d("live sticker update data:$list")
        // post runs the list swap and the button visibility change together in a later pass on the
        // view's thread.
        post {
            adapter?.submitList(list)
            // Hide the add button once 8 stickers are listed
            if (list.size == 8) {
                binding?.imageView?.visibility = GONE
            } else {
                binding?.imageView?.visibility = VISIBLE
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSaveUi() {
        adapter?.notifyDataSetChanged()
    }
}
