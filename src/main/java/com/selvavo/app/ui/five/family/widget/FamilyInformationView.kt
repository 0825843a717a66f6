/*
 * Edits a family's name, introduction and avatar. initView binds the card's views into an
 * EditCardBinding, initListener attaches text watchers and a card tap, and the public setters load
 * data or an avatar. Every text change re-runs checkButtonEnabled, which tells the host through
 * onBtnEnabledCallback whether both fields hold content. initListener needs binding already set by
 * initView; if binding is null, no watcher or tap listener is attached.
 */
package com.selvavo.app.ui.five.family.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.EditCardBinding
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.FamilyInfo
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener

/**
 * Describe : 家族信息设置
 */
class FamilyInformationView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Null until initView binds every required view; all members reach the views through it with
     * safe calls.
     */
    private var binding: EditCardBinding? = null

    /**
     * Both values are read from the edit fields on each access rather than stored.
     */
    val name: String? get() = binding?.etFamilyName.getContent()
    val intro: String? get() = binding?.etFamilyIntroduction.getContent()

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_family_information, this, false)
        addView(view)
        // Bind the child views; the id of the first missing one is reported
        var id = R.id.et_family_introduction
        val etFamilyIntroduction = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
        if (etFamilyIntroduction != null) {
            id = R.id.et_family_name
            val etFamilyName = ViewBindings.findChildViewById<AppCompatEditText>(view, id)
            if (etFamilyName != null) {
                id = R.id.iv_family_avatar
                val ivFamilyAvatar = ViewBindings.findChildViewById<AppCompatImageView>(view, id)
                if (ivFamilyAvatar != null) {
                    id = R.id.ll_select_camera
                    val llSelectCamera = ViewBindings.findChildViewById<LinearLayout>(view, id)
                    if (llSelectCamera != null) {
                        id = R.id.tv_family_introduction
                        // These three labels only have to exist; they are not kept in the binding.
                        if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                            id = R.id.tv_family_name_tag
                            if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                id = R.id.tv_family_tag
                                if (ViewBindings.findChildViewById<TextView>(view, id) != null) {
                                    id = R.id.tv_introduction_number
                                    val tvIntroductionNumber = ViewBindings.findChildViewById<TextView>(view, id)
                                    if (tvIntroductionNumber != null) {
                                        id = R.id.tv_name_number
                                        val tvNameNumber = ViewBindings.findChildViewById<TextView>(view, id)
                                        if (tvNameNumber != null) {
                                            id = R.id.view_family_card
                                            val viewFamilyCard =
                                                ViewBindings.findChildViewById<MaterialCardView>(view, id)
                                            if (viewFamilyCard != null) {
                                                binding = EditCardBinding(
                                                    view as ConstraintLayout, etFamilyIntroduction, etFamilyName,
                                                    ivFamilyAvatar, llSelectCamera, tvIntroductionNumber,
                                                    tvNameNumber, viewFamilyCard
                                                )
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null, including the three unkept labels; id names
        // that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.etFamilyName?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The button state is re-checked before the counter refreshes. The counter shows
                // the current length against 20, so typing Lions gives 5/20; it does not limit
                // input itself.
                checkButtonEnabled()
                binding?.tvNameNumber?.text = "${s?.toString()?.length}/20"
            }
        })
        binding?.etFamilyIntroduction?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                checkButtonEnabled()
                // The introduction follows the same pattern, counted against 200.
                binding?.tvIntroductionNumber?.text = "${s?.toString()?.length}/200"
            }
        })
        // A tap on the card reaches the host only when onClickImgAvatarCallback is set.
        binding?.viewFamilyCard.setOnTapListener { onClickImgAvatarCallback?.invoke() }
    }

    /**
     * 检查能否屏蔽Button
     */
    private fun checkButtonEnabled() {
        // With name A and an empty intro, flag is true, so the callback receives false. It
        // receives true only when both are non-empty; the avatar plays no part.
        val flag = name.isNullOrEmpty() || intro.isNullOrEmpty()
        onBtnEnabledCallback?.invoke(!flag)
    }

    /**
     * 设置选择图片
     */
    fun setFamilyAvatar(url: String?) {
        // Loads the image with the default drawable passed in, reveals the camera row, and
        // re-checks so the host receives a fresh enabled state.
        binding?.ivFamilyAvatar.load(url, io.rong.imkit.R.drawable.load_image_default)
        binding?.llSelectCamera?.visibility = View.VISIBLE
        checkButtonEnabled()
    }

    /**
     * 设置家族资料
     */
    fun setFamilyData(data: FamilyInfo?) {
        // Does nothing when data is null.
        data?.run {
            binding?.ivFamilyAvatar.load(avatar)
            binding?.llSelectCamera?.visibility = View.VISIBLE
            // setText fires the watchers from initListener, so the counters and the button
            // callback update too. Inside run, name and intro resolve to FamilyInfo's members, if
            // it declares them, before this view's getters.
            binding?.etFamilyName?.setText(name)
            binding?.etFamilyIntroduction?.setText(intro)
        }
    }

    /**
     * 显示默认头像
     */
    fun showDefAvatar() {
        // Sets the placeholder without re-checking the button state.
        binding?.ivFamilyAvatar?.setImageResource(io.rong.imkit.R.drawable.load_image_default)
        binding?.llSelectCamera?.visibility = View.VISIBLE
    }

    /**
     * 关闭键盘
     */
    fun hideCloseInput() {
        // Only the name field is passed to closeInput.
        binding?.etFamilyName.closeInput()
    }

    /**
     * Both default to null and are called through safe calls, so events are dropped until the host
     * assigns them.
     */
    var onClickImgAvatarCallback: (() -> Unit)? = null
    var onBtnEnabledCallback: ((Boolean) -> Unit)? = null
}
