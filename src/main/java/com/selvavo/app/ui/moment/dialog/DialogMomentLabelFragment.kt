/*
 * Shows a bottom dialog where the user picks labels from a list loaded through LabelViewModel and
 * confirms them back to a caller. show seeds the starting selection and the submit callback,
 * createView builds the binding, and each list the view model emits goes through formatData, which
 * marks the items already chosen. Taps toggle items in selectLabel within a count limit,
 * updateConfirmUi recolors the submit card after each change, and submit passes selectLabel to the
 * callback and dismisses.
 */
package com.selvavo.app.ui.moment.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.CardListBinding2
import com.common.base.common.base.BaseAppDialogFragment
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.response.Label
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.login.LabelViewModel

/**
 * 动态选择标签
 */
class DialogMomentLabelFragment : BaseAppDialogFragment() {

    /**
     * Set in initViewModel and read again in onTapLabel for the selection limit, so the limit
     * falls back to 3 while this is null.
     */
    private var labelViewModel: LabelViewModel? = null
    /**
     * Working selection, replaced by a copy in show; formatData, onTapLabel, updateConfirmUi and
     * the submit listener all read or change this same list.
     */
    private var selectLabel = ArrayList<Label>()
    private var onSubmitCallback: ((List<Label>) -> Unit)? = null
    private var labelAdapter: MomentLabelSelectAdapter? = null
    private var binding: CardListBinding2? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_moment_label_fragment, container, false)
        // Holds the ID of the view currently being looked up, so when a lookup fails and the run
        // block exits early, the exception below names exactly that view; e.g. if cv_submit is
        // missing, id is still R.id.cv_submit when the error is built.
        var id = R.id.cl_content_view
        // 逐个查找必需的控件，缺失时抛出异常
        run {
            val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, id) ?: return@run
            id = R.id.cv_submit
            val cardView = ViewBindings.findChildViewById<MaterialCardView>(view, id) ?: return@run
            id = R.id.iv_close
            val imageView = ViewBindings.findChildViewById<ImageView>(view, id) ?: return@run
            id = io.rong.imkit.R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, id) ?: return@run
            id = io.rong.imkit.R.id.recyclerView
            val listView = ViewBindings.findChildViewById<RecyclerView>(view, id) ?: return@run
            id = R.id.tv_submit
            val titleText = ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            id = io.rong.imkit.R.id.tv_title
            ViewBindings.findChildViewById<TextView>(view, id) ?: return@run
            // The cast assumes the inflated layout's root is a ConstraintLayout.
            val rootLayout = view as ConstraintLayout
            binding = CardListBinding2(
                rootLayout,
                contentLayout,
                cardView,
                imageView,
                progressBar,
                listView,
                titleText
            )
            // Because run is inline this returns from createView itself; the code after the block
            // is reached only when some lookup returned null.
            return rootLayout
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initView() {
        binding?.contentLayout?.let {
            // Bottom padding keeps the content above the navigation bar.
            it.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        }
        binding?.listView?.layoutManager = LinearLayoutManager(context)
        val adapter = MomentLabelSelectAdapter().also {
            // The adapter reports each tap back here with the tapped item and its position.
            it.onTapSelectCallback = { data, position -> onTapLabel(data, position) }
        }.also {
            labelAdapter = it
        }
        binding?.listView?.adapter = adapter
    }

    private fun formatData(data: List<Label>) {
        // An item is marked selected when selectLabel contains an equal Label, so a preset
        // selection shows as checked on every reload.
        data.forEach {
            it.select = selectLabel.contains(it)
        }
        labelAdapter?.submitList(data)
        updateConfirmUi()
    }

    private fun onTapLabel(data: Label, position: Int) {
        // A selected item whose required is true stays selected; null or false lets the tap clear
        // it.
        if (data.select) {
            if (data.required != true) {
                data.select = false
                selectLabel.remove(data)
                labelAdapter?.notifyItemChanged(position)
            }
        } else {
            // The limit is the view model's max value, or 3 when the view model or its value is
            // null; e.g. with a limit of 3 and 3 chosen, a fourth tap only shows the toast.
            if (selectLabel.size < (labelViewModel?.maxLiveData?.value ?: 3))  {
                data.select = true
                selectLabel.add(data)
                labelAdapter?.notifyItemChanged(position)
            } else {
                context.showToast(R.string.garden_choose_label_max_toast)
            }
        }
        updateConfirmUi()
    }

    /**
     * Grey when nothing is selected, green otherwise; this only recolors the card and does not
     * block the submit tap.
     */
    private fun updateConfirmUi() {
        if (selectLabel.isEmpty()) {
            binding?.cardView?.run {
                setCardBackgroundColor(ContextCompat.getColor(context, R.color.color_D9D9D9))
            }
        } else {
            binding?.cardView?.run {
                setCardBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        io.rong.imkit.R.color.color_green_02CF97
                    )
                )
            }
        }
    }

    override fun initWindow() {
        super.initWindow()
        this.openWindowInsets()
    }

    override fun initViewModel() {
        labelViewModel = ViewModelProvider(this).get(LabelViewModel::class.java)
        // Each emission hides the spinner and rebuilds the list with selection marks.
        labelViewModel?.labelLiveData?.observe(this, Observer { res ->
            binding?.progressBar?.visibility = View.GONE
            formatData(res!!)
        })
        labelViewModel?.loadLabel(14)
    }

    override fun initListener() {
        // Taps on the area around the content close the dialog.
        binding?.rootLayout?.setOnClickListener { dismiss() }
        binding?.imageView?.setOnClickListener { dismiss() }
        // The empty listener consumes taps inside the content so they do not reach the root and
        // dismiss it.
        binding?.contentLayout?.setOnClickListener { }
        binding?.titleText.setOnTapListener {
            // Passes the live selectLabel list itself, not a copy.
            onSubmitCallback?.invoke(selectLabel)
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NORMAL,  io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    companion object {
        fun show(fragmentManager: FragmentManager?, selectLabel: List<Label>, bloc: (List<Label>) -> Unit) {
            // With a null manager nothing is shown and the callback is never called.
            fragmentManager ?: return
            DialogMomentLabelFragment().apply {
                // Copying keeps toggles from altering the caller's list, but the Label objects are
                // shared, so their select flags still change.
                this.selectLabel = ArrayList(selectLabel)
                onSubmitCallback = bloc
            }.showNowOnly(fragmentManager, "moment_label")
        }
    }

}
