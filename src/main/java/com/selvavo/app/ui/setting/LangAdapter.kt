/*
 * Lists languages as single-choice checkable rows. The adapter tracks one selected holder and one
 * selected Lang across all rows. Binding a row whose Lang is marked selected records it and fires
 * the callback. Tapping an unchecked row unchecks the previous holder, clears the previous Lang's
 * flag and selects the tapped row. The owner reads selectLang to learn the choice.
 */
package com.selvavo.app.ui.setting

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.lang.Lang
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.umanch.andzdq.R
import app.databinding.CheckableBinding

internal class LangAdapter(context: Context?) : SRecyclerArrayAdapter<Lang>(context) {
    /**
     * Only ever invoked with true, both when a selected row is bound and when a row is tapped.
     */
    var onTapCheckedCallback: ((Boolean) -> Unit)? = null
    /**
     * Holders are recycled, so this can point at a holder that now shows a different row;
     * rebinding it with unselected data clears it.
     */
    var selectHolder: LangItemHolder? = null
    var selectLang: Lang? = null

    inner class LangItemHolder(private val binding: CheckableBinding) :
        BaseViewHolder<Lang>(binding.root) {

        override fun bindData(data: Lang, position: Int) {
            super.bindData(data, position)
            binding.checkedText.text = data.langName
            binding.checkedText.isChecked = data.isSelect
            // If several Langs are marked selected, the last one bound becomes selectHolder and
            // selectLang.
            if (data.isSelect) {
                selectHolder = this
                selectLang = data
                onTapCheckedCallback?.invoke(true)
            } else if (selectHolder == this) {
                selectHolder = null
            }
            binding.checkedText.setOnClickListener {
                // Tapping a row that is already checked does nothing, so a choice can be changed
                // but never cleared.
                if (!binding.checkedText.isChecked) {
                    if (selectHolder != null) {
                        selectHolder?.binding?.checkedText?.isChecked = false
                        selectHolder?.data?.isSelect = false
                    }
                    // Cleared separately because selectHolder may have been reset by recycling
                    // while the old Lang is still marked.
                    selectLang?.isSelect = false
                    selectHolder = this
                    selectLang = data
                    binding.checkedText.isChecked = true
                    data.isSelect = true
                    onTapCheckedCallback?.invoke(true)
                }
            }
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Lang> {
        val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_lang, parent, false)
        val checkedText = ViewBindings.findChildViewById<AppCompatCheckedTextView>(inflate, R.id.tv_choose_lang)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_choose_lang)
            )
        // Assumes the item layout root is a LinearLayout.
        val rootView = inflate as LinearLayout
        return LangItemHolder(CheckableBinding(rootView, checkedText))
    }
}
