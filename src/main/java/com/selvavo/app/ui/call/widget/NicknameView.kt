/*
 * Displays a user's nickname with optional icons: a label, a level icon, VIP, new and paid
 * markers, and a sex and age view. initView reads styled attributes for text size, color,
 * boldness, max width, text and a VIP drawable, inflates the layout, builds the binding and
 * applies those values to the nickname text. After that the setters change single parts at runtime
 * through the binding, and do nothing while it is still null. Icon setters treat a resource ID of
 * 0 or less as either hide or keep the current image, depending on the method.
 */
package com.selvavo.app.ui.call.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import com.common.base.common.widget.BoldTextView
import com.ixteren.wang.common.widget.BaseCustomView
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.ui.widget.SexAgeView
import app.databinding.NicknameBinding
import io.rong.imkit.R

class NicknameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: NicknameBinding? = null

    /**
     * Filled from XML attributes in initView and applied once; later setters write to the views
     * directly and don't update these fields.
     */
    private var textSize = 0
    private var textColor = 0
    private var text: String? = null
    private var textMaxWidth = 0
    private var textBold = 0
    private var vipId = 0


    override fun initView(attrs: AttributeSet?) {
        // Attributes are read by index into the NicknameView styleable array, so each index must
        // match the attribute order declared there.
        val array = context.obtainStyledAttributes(attrs, com.umanch.andzdq.R.styleable.NicknameView)
        // Falls back to 28 pixels when the attribute is unset.
        textSize = array.getDimensionPixelSize(3, 28)
        textColor = array.getColor(
            0,
            ContextCompat.getColor(context, io.rong.imkit.R.color.color_262626)
        )

        // Used as the text view's strokeWidth rather than a typeface style.
        textBold = array.getInt(1, 0)
        // 0 by default, which leaves the text view's own max width in place.
        textMaxWidth = array.getDimensionPixelSize(2, 0)
        text = array.getString(4)
        vipId = array.getResourceId(5, 0)


        // Recycled once all values are copied, before inflation begins.
        array.recycle()

        val rootView =
            LayoutInflater.from(context).inflate(com.umanch.andzdq.R.layout.view_nickname, this, false)
        this.addView(rootView)
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(id)
        )
        val labelView = ViewBindings.findChildViewById<ImageView>(rootView, com.umanch.andzdq.R.id.iv_label)
            ?: throw missingView(com.umanch.andzdq.R.id.iv_label)
        val levelView = ViewBindings.findChildViewById<ImageView>(rootView, com.umanch.andzdq.R.id.iv_n_lv)
            ?: throw missingView(com.umanch.andzdq.R.id.iv_n_lv)
        val vipView = ViewBindings.findChildViewById<ImageView>(rootView, com.umanch.andzdq.R.id.iv_n_vip)
            ?: throw missingView(com.umanch.andzdq.R.id.iv_n_vip)
        val newView = ViewBindings.findChildViewById<ImageView>(rootView, com.umanch.andzdq.R.id.iv_new)
            ?: throw missingView(com.umanch.andzdq.R.id.iv_new)
        val paidView = ViewBindings.findChildViewById<ImageView>(rootView, com.umanch.andzdq.R.id.iv_paid)
            ?: throw missingView(com.umanch.andzdq.R.id.iv_paid)
        // Checked only so inflation fails fast when absent; it is not passed to the binding.
        ViewBindings.findChildViewById<LinearLayout>(rootView, com.umanch.andzdq.R.id.ll_right_view)
            ?: throw missingView(com.umanch.andzdq.R.id.ll_right_view)
        val sexAgeView = ViewBindings.findChildViewById<SexAgeView>(rootView, com.umanch.andzdq.R.id.nSexAgeView)
            ?: throw missingView(com.umanch.andzdq.R.id.nSexAgeView)
        val nicknameView = ViewBindings.findChildViewById<BoldTextView>(rootView, com.umanch.andzdq.R.id.tv_n_nickname)
            ?: throw missingView(com.umanch.andzdq.R.id.tv_n_nickname)
        binding = NicknameBinding(
            rootView as ConstraintLayout, labelView, levelView, vipView, newView, paidView, sexAgeView, nicknameView
        )


        if (textMaxWidth > 0) {
            binding?.nicknameView?.maxWidth = textMaxWidth
        }
        binding?.nicknameView?.strokeWidth = textBold
        binding?.nicknameView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
        binding?.nicknameView?.setTextColor(textColor)
        binding?.nicknameView?.text = text

        // 0 means no VIP drawable was given in XML, so the image from the layout stays.
        if (vipId > 0){
            binding?.vipView?.setImageResource(vipId)
        }

    }

    /**
     * While binding is null this returns the string "null", because toString runs on the nullable
     * text.
     */
    fun getText(): String = binding?.nicknameView?.text.toString()

    fun setLabel(resId: Int) {
        if (resId > 0) {
            binding?.labelView?.setImageResource(resId)
            binding?.labelView?.visibility = View.VISIBLE
        } else {
            binding?.labelView?.visibility = View.GONE
        }
    }
    /**
     * 参数：用户的lv值，为null时隐藏等级图标
     */
    fun setLv(level: Int? = 0)  {
        // Only null hides the icon; 0, the default, still shows whatever getLvIconResId gives for
        // level 0.
        if (level != null) {
            binding?.levelView?.setImageResource(level.getLvIconResId())
            binding?.levelView?.visibility = View.VISIBLE
        } else {
            binding?.levelView?.visibility = View.GONE
        }
    }

    /**
     * 参数：是否显示new图标，new状态的图标
     */
    fun setNew(isNew: Boolean, resId: Int = 0)  {
        // Visibility is set apart from resId, so passing isNew false with a valid resId still
        // swaps the image on the hidden view.
        binding?.newView?.visibility = if (isNew) View.VISIBLE else View.GONE
        if (resId > 0) {
            binding?.newView?.setImageResource(resId)
        }
    }
    fun setNickname(nickname: String?){
        binding?.nicknameView?.text = nickname
    }

    fun setPaid(paid: Boolean)  {
        binding?.paidView?.visibility = if (paid) View.VISIBLE else View.GONE
    }

    fun setSex(sex: Int, age: Int = 0)  {
        binding?.nSexAgeView?.setSex(sex, age)
    }

    fun setTextBold(bold: Int)  {
        binding?.nicknameView?.strokeWidth = bold
    }

    fun setTextColor(color: Int)  {
        // Takes a color resource ID and resolves it, while the XML path in initView stores an
        // already resolved color.
        binding?.nicknameView?.setTextColor(ContextCompat.getColor(context, color))
    }

    fun setTextMaxWidth(maxWidth: Int)  {
        if (maxWidth > 0) {
            // A width of 0 or less is ignored, so this cannot clear a max width already set.
            binding?.nicknameView?.setMaxWidth(maxWidth)
        }
    }

    fun setTextSize(size: Int)  {
        // The one-argument setTextSize uses scaled pixels, while initView applies the XML size in
        // raw pixels, so the same number can give different sizes.
        binding?.nicknameView?.setTextSize(size.toFloat())
    }
    @JvmOverloads
    fun setVip(vip: Int, vipIcon: Int = 0)  {
        if (vip > 0) {
            binding?.vipView?.visibility = View.VISIBLE
        } else {
            binding?.vipView?.visibility = View.GONE
        }
        if (vipIcon > 0){
            binding?.vipView?.setImageResource(vipIcon)
        }
    }



}
