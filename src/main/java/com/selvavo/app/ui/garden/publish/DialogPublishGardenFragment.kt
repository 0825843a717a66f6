/*
 * Presents a tag picker dialog for publishing to the garden. Tags from GardenLabelData are shown
 * as chips in a flexbox RecyclerView, the user toggles them within a maximum, and confirm returns
 * the choice. show displays the dialog first and then calls setData, which copies the preselected
 * labels into selectLabel and builds the adapter. selectLabel is the one list that clicks mutate
 * and confirm reports, and each tag's select flag mirrors membership in it and drives the chip
 * styling.
 */
package com.selvavo.app.ui.garden.publish

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.google.android.flexbox.FlexboxLayoutManager
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.dp2px
import com.common.base.common.utils.ToastUtils
import com.fennonia.net.response.GardenLabelData
import com.fennonia.net.response.Label
import com.fennonia.net.response.LabelDiffUtil
import com.umanch.andzdq.R
import com.selvavo.app.helper.width

import app.databinding.GardenLabelItemBinding
import app.databinding.RecyclerTextBinding2

class DialogPublishGardenFragment : BaseDialogFragment() {
    private var binding: RecyclerTextBinding2? = null

    private var gardenLabelData: GardenLabelData? = null

    /**
     * setData replaces the contents of this list rather than the list itself, and this same
     * instance is passed to the listener on confirm.
     */
    private var selectLabel = arrayListOf<Label>()

    private var onSelectLabelListener: OnSelectLabelListener? = null

    interface OnSelectLabelListener {
        fun onSelectLabel(data: List<Label>?)
    }

    companion object {
        fun show(
            manager: FragmentManager?,
            gardenLiveData: GardenLabelData?,
            selectLabel: List<Label>,
            onSelectLabelListener: OnSelectLabelListener?
        ) {
            manager?.let {
                val fragment = DialogPublishGardenFragment()
                // showNow commits synchronously, so the view from createView can already exist
                // when setData fills the RecyclerView. The listener is read only on confirm, so
                // assigning it last is enough.
                fragment.showNow(it, "publish_garden")
                fragment.setData(gardenLiveData, selectLabel)
                fragment.onSelectLabelListener = onSelectLabelListener
            }
        }
    }

    private fun setData(gardenLabelData: GardenLabelData?, labels: List<Label>) {
        this.gardenLabelData = gardenLabelData
        this.selectLabel.clear()
        this.selectLabel.addAll(labels)
        initTagsView()
    }

    private fun initTagsView() {
        // With no tags, the list gets no adapter and nothing is selectable.
        if (this.gardenLabelData?.tags != null) {
            this.gardenLabelData?.tags?.forEach {
                // Marks a tag selected when it equals one of the preselected labels by Label's
                // equality, so earlier choices render highlighted.
                it.select = selectLabel.contains(it)
            }
            val adapter = ChooseTagAdapter()
            adapter.submitList(this.gardenLabelData?.tags)
            binding?.recyclerView?.layoutManager = FlexboxLayoutManager(context)
            binding?.recyclerView?.adapter = adapter
            // Toggles a tag; required tags stay selected and the selection is capped at the label data's max
            adapter.onClickItemListener = { position ->
                val label = this.gardenLabelData?.tags?.get(position)

                if (label?.select == true) {
                    // A selected required tag ignores taps, so a tap can never remove it from
                    // selectLabel.
                    if (label.required != true) {
                        label.select = false
                        this.selectLabel.remove(label)
                        adapter.notifyItemChanged(position)
                    }
                } else {
                    if (label != null) {
                        // The cap is the label data's max, or 3 when that is null. For example,
                        // with max 2 and two tags chosen, a third tap shows the limit toast and
                        // changes nothing.
                        if (this.selectLabel.size < (this.gardenLabelData?.max ?: 3)) {
                            label.select = true
                            this.selectLabel.add(label)
                            adapter.notifyItemChanged(position)
                        } else {
                            ToastUtils.show(requireActivity(),getString(R.string.garden_choose_label_max_toast))
                        }
                    } else {
                        ToastUtils.show(requireActivity(),getString(R.string.garden_choose_label_max_toast))
                    }
                }
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val view = inflater.inflate(R.layout.dialog_select_garden_fragment, container, false)
        // id tracks the view being looked up, so the exception names the first missing one,
        // checking tagFlowLayout before tv_confirm.
        var id = R.id.tagFlowLayout
        val tagFlowLayout = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tagFlowLayout)
        if (tagFlowLayout != null) {
            id = io.rong.sight.R.id.tv_confirm
            val tvConfirm = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_confirm)
            if (tvConfirm != null) {
                val root = view as RelativeLayout
                this.binding = RecyclerTextBinding2(root, tagFlowLayout, tvConfirm)
                return root
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        // Confirm hands over selectLabel itself and then dismisses; closing the dialog any other
        // way reports nothing.
        binding?.tvConfirm?.setOnClickListener {
            this.onSelectLabelListener?.onSelectLabel(selectLabel)
            this.dismiss()
        }
    }

    override fun initWindow() {
        super.initWindow()
        // Width comes from the width helper with 20F, and height is fixed at 690dp converted to
        // pixels by dp2px.
        dialog?.window?.attributes?.run {
            width = context.width(20F)
        }
        dialog?.window?.attributes?.run {
            height = context.dp2px(690F)
        }
    }

    /**
     * Positions reported to onClickItemListener index gardenLabelData.tags, the same list that
     * initTagsView submits here.
     */
    inner class ChooseTagAdapter : ListAdapter<Label, ChooseTagAdapter.ChooseTagViewHolder>(LabelDiffUtil()) {
        var onClickItemListener: ((Int) -> Unit)? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChooseTagViewHolder {
            return ChooseTagViewHolder(
                GardenLabelItemBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ),
                    parent
                )
            )
        }

        override fun onBindViewHolder(holder: ChooseTagViewHolder, position: Int) {
            with(holder) {
                bindData(getItem(position))
                // The click reports the position captured at bind time. After a toggle,
                // notifyItemChanged rebinds the item so its style follows the new select flag.
                itemView.setOnClickListener { onClickItemListener?.invoke(position) }
            }
        }

        inner class ChooseTagViewHolder(var binding: GardenLabelItemBinding) :
            RecyclerView.ViewHolder(binding.root) {
            fun bindData(data: Label?) {
                binding.labelAlias.text = "# ${data?.name}"
                setChecked(data)
            }

            private fun setChecked(data: Label?) {
                // Selected tags get the green rounded background and green text; all others get
                // the gray background and dark text.
                if (data?.select == true) {
                    binding.labelAlias.setBackgroundResource(R.drawable.shape_green_tran_radius16)
                    binding.labelAlias.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            io.rong.imkit.R.color.color_green_02CF97
                        )
                    )
                } else {
                    binding.labelAlias.setBackgroundResource(R.drawable.shape_gray_radius16)
                    binding.labelAlias.setTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.color_3B3B3B
                        )
                    )
                }
            }
        }
    }
}
