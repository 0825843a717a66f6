/*
 * A hidden panel shows, as a grid of item rows, the props a box produced; the view is inflated and
 * bound once and then hidden. setData fills the grid and shows the panel. Tapping either the image
 * or the card calls onTapCloseCallback, which leaves closing to the owner. Each row shows a prop's
 * icon, its name, and its count prefixed with "x".
 */
package com.selvavo.app.ui.prop.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.adapter.BaseGroupAdapter
import com.ixteren.wang.common.adapter.BaseViewItemHolder
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import app.databinding.CardLayoutBinding

class PropBoxResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: CardLayoutBinding? = null
    var onTapCloseCallback: (() -> Unit)? = null

    override fun initListener() {
        // Both tap targets lead to the same close callback.
        binding?.image.setOnTapListener {
            onTapCloseCallback?.invoke()
        }

        binding?.card.setOnTapListener {
            onTapCloseCallback?.invoke()
        }
    }

    override fun initView(attrs: AttributeSet?) {
        // Inflated without attaching and then added by hand, so the root cast to ConstraintLayout
        // below is the layout's own root.
        val layoutView =
            LayoutInflater.from(context).inflate(R.layout.view_prop_box_result, this, false)
        addView(layoutView)
        // Bind the required children, failing with the name of the first one that is missing
        var missingId = R.id.cv_get
        val cvGet = ViewBindings.findChildViewById<MaterialCardView>(layoutView, R.id.cv_get)
        if (cvGet != null) {
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_close)
            if (ivClose != null) {
                missingId = R.id.iv_top_icon
                // iv_top_icon only has to exist; it is not kept in the binding.
                if (ViewBindings.findChildViewById<ImageView>(layoutView, R.id.iv_top_icon) != null) {
                    missingId = R.id.ll_box_view
                    val llBoxView = ViewBindings.findChildViewById<LinearLayout>(layoutView, R.id.ll_box_view)
                    if (llBoxView != null) {
                        binding = CardLayoutBinding(
                            layoutView as ConstraintLayout,
                            cvGet,
                            ivClose,
                            llBoxView
                        )
                        // The panel starts hidden, and only setData shows it.
                        hide()
                        return
                    }
                }
            }
        }
        // missingId always names the lookup that failed; for example, a missing ll_box_view
        // reports R.id.ll_box_view.
        val resourceName = layoutView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The rows are bound before show(), so the panel appears with its contents already filled in.
     */
    fun setData(data: List<Prop>?) {
        bindAdapter(data)
        show()
    }

    /**
     * A new adapter is created on every call, built on binding.content, which holds the result
     * rows.
     */
    private fun bindAdapter(data: List<Prop>?) {
        binding?.content?.let { itemView ->
            val adapter = object : BaseGroupAdapter<Prop>(itemView, 3) {

                override fun onCreateViewHolder(parent: ViewGroup): BaseViewItemHolder<Prop> {
                    return object : BaseViewItemHolder<Prop>(parent, R.layout.item_box_result) {

                        /**
                         * Each row looks up its views by ID inside item_box_result; a prop with
                         * num 5 shows "x5" next to its name.
                         */
                        override fun setData(data: Prop) {
                            super.setData(data)
                            val imageView = findViewById<ImageView>(R.id.iv_image)
                            val tvNum = findViewById<TextView>(R.id.tv_num)
                            val tvName = findViewById<TextView>(R.id.tv_name)
                            imageView.load(data.icon)
                            tvName.text = data.name
                            tvNum.text = "x" + data.num
                        }
                    }
                }
            }
            // The offset and centre gravity are passed to the adapter before any items are added.
            adapter.setOffset(50f)
            adapter.setGravity(Gravity.CENTER)
            adapter.addAll(data)
            // The adapter is told its data changed only after all items are added, so the rows are
            // drawn in one pass.
            adapter.notifyDataSetChanged()
        }
    }
}
