/*
 * Builds a custom view with two vertical sticker lists, each backed by its own StickerAdapter,
 * inside a content container padded to match a 720x1280 frame scaled to the screen height.
 * initView inflates and binds the layout, then wires layout managers, 8dp transparent dividers and
 * adapters, leaving the view invisible. Callers fill each list through addLeftData and
 * addRightData. startSendSticker renders the content container to a bitmap and passes it to
 * StickersCompat unless both lists are empty.
 */
package com.selvavo.app.ui.live.stickers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.DualRecyclerBinding4
import com.common.base.common.helper.BitmapHelper
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.dao.sticker.LiveSticker
import com.umanch.andzdq.R
import com.selvavo.app.helper.height
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.width

class StickersView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * The binding and both adapters stay null until initView completes, so the add methods do
     * nothing before then.
     */
    private var binding: DualRecyclerBinding4? = null
    private var adapterLeft: StickerAdapter? = null
    private var adapterRight: StickerAdapter? = null

    fun addLeftData(data: List<LiveSticker>?) {
        adapterLeft?.submitList(data)
    }

    fun addRightData(data: List<LiveSticker>?) {
        adapterRight?.submitList(data)
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_sticker, this, false)
        addView(view)

        // missingId always holds the ID of the view currently being looked up, so a failed lookup
        // makes the exception name that exact view.
        var missingId = R.id.cl_content_view
        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (contentLayout != null) {
            missingId = R.id.recyclerViewLeft
            val recyclerLeft = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewLeft)
            if (recyclerLeft != null) {
                missingId = R.id.recyclerViewRight
                val recyclerRight = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerViewRight)
                if (recyclerRight != null) {
                    binding = DualRecyclerBinding4(view as ConstraintLayout, contentLayout, recyclerLeft, recyclerRight)

                    recyclerLeft.layoutManager = LinearLayoutManager(context)
                    binding?.list?.addItemDecoration(
                        DividerDecoration(
                            ContextCompat.getColor(context, io.rong.imkit.R.color.transparent), dp2px(context, 8f)
                        )
                    )
                    adapterLeft = StickerAdapter()
                    binding?.list?.adapter = adapterLeft

                    binding?.secondList?.layoutManager = LinearLayoutManager(context)
                    binding?.secondList?.addItemDecoration(
                        DividerDecoration(
                            ContextCompat.getColor(context, io.rong.imkit.R.color.transparent), dp2px(context, 8f)
                        )
                    )
                    adapterRight = StickerAdapter()
                    binding?.secondList?.adapter = adapterRight

                    // Horizontal padding so the content matches a 720x1280 frame scaled to the screen height
                    val padding = ((context.height() / 1280f * 720 - width(context)) / 2 + dp2px(context, 5f)).toInt()
                    binding?.content?.setPadding(padding, 0, padding, 0)
                    // The view starts hidden, so the caller must make it visible.
                    visibility = INVISIBLE
                    return
                }
            }
        }
        // Reached only when one of the three lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    fun startSendSticker(){
        // The toast and early return happen only when both lists report zero items; one non-empty
        // list is enough to proceed.
        if (adapterLeft?.itemCount==0 && adapterRight?.itemCount==0){
            context.showToast(R.string.please_set_stickers)
            return
        }
        // The bitmap is taken from the content container, so it includes the computed side
        // padding.
        StickersCompat.openStickerLive(BitmapHelper.createBitmap(binding?.content!!))
    }
}
