/*
 * Shows a dialog that lists saved messages, lets the user pick one, and lets them add, edit or
 * delete entries through MessageStoreViewModel. The list is capped at 30 entries. createView
 * builds the view binding by hand, initView sets up the RecyclerView and adapter, and
 * initViewModel subscribes to the view model's data and starts the load. From then on the dialog
 * switches between a list mode (showMessageListView) and an input-panel mode (showAddMessageView),
 * and both modes share the same binding, adapter and viewModel fields. Callers open it through the
 * companion show method, which attaches the selection and dismiss listeners.
 */
package com.selvavo.app.ui.dialog

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import app.databinding.MessageStoreItemBinding
import app.databinding.SearchInputBinding2

import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.dialog.CustomDialog
import com.common.base.event.XEvent
import com.google.android.material.textfield.TextInputEditText
import com.ixteren.wang.common.base.BaseDialogFragment
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.fennonia.net.response.MessageStore
import com.umanch.andzdq.R
import com.selvavo.app.helper.openInput

/**
 * The binding, adapter and viewModel are created during the base class's setup callbacks, and most
 * methods reach them through null-safe calls, so calls made before setup do nothing. The exception
 * is showMessageListView, which uses adapter!!.
 */
class MessageStoreDialogFragment : BaseAppDialogFragment() {

    private var binding: SearchInputBinding2? = null
    private var onSelectMessageListener: OnSelectMessageListener? = null
    private var onDismissListener: OnDismissListener? = null
    private var viewModel: MessageStoreViewModel? = null
    private var adapter: MessageStoreAdapter? = null
    /**
     * Stored by show but not read anywhere in this class.
     */
    private var isCallPage = false

    fun interface OnSelectMessageListener {
        fun onSelectMessage(message: String?)
    }

    fun interface OnDismissListener {
        fun onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val itemView = inflater.inflate(R.layout.dialog_message_store_fragment, container, false)
        val id = R.id.et_content
        val content = ViewBindings.findChildViewById<TextInputEditText>(itemView, id)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id)}")

        val id2 = R.id.iv_add
        val add = ViewBindings.findChildViewById<ImageView>(itemView, id2)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id2)}")

        // Looked up only so that inflation fails fast if the view is absent; the result is not
        // kept in the binding.
        val id3 = R.id.ll_input_bottom
        ViewBindings.findChildViewById<LinearLayout>(itemView, id3)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id3)}")

        val id4 = R.id.ll_input_view
        val panel = ViewBindings.findChildViewById<LinearLayout>(itemView, id4)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id4)}")

        val id5 = io.rong.imkit.R.id.progressView
        val progress = ViewBindings.findChildViewById<ProgressBar>(itemView, id5)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id5)}")

        val id6 = io.rong.imkit.R.id.recyclerView
        val list = ViewBindings.findChildViewById<RecyclerView>(itemView, id6)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id6)}")

        val id7 = R.id.rl_content_view
        val emptyLayout = ViewBindings.findChildViewById<RelativeLayout>(itemView, id7)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id7)}")

        val id8 = R.id.tv_message_num
        val hint = ViewBindings.findChildViewById<TextView>(itemView, id8)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id8)}")

        val id9 = R.id.tv_save
        val check = ViewBindings.findChildViewById<AppCompatCheckedTextView>(itemView, id9)
            ?: throw NullPointerException("Missing required view with ID: ${itemView.resources.getResourceName(id9)}")

        val root = itemView as ConstraintLayout
        // The binding's field names differ from the IDs: clear is iv_add, input is et_content,
        // hint is tv_message_num and check is tv_save.
        binding = SearchInputBinding2(root, content, add, panel, progress, list, emptyLayout, hint, check)
        return root
    }

    @SuppressLint("ClickableViewAccessibility", "NotifyDataSetChanged")
    override fun initListener() {
        super.initListener()
        // The add icon opens the input panel with no message, so saving it creates a new entry
        // rather than updating one.
        binding?.clear?.setOnClickListener { showAddMessageView() }
        // Rebinding every row on touch runs resetMenuView(false), which collapses any open item
        // menu; returning false lets the RecyclerView still scroll.
        binding?.list?.setOnTouchListener { _, _ ->
            adapter?.notifyDataSetChanged()
            return@setOnTouchListener false
        }
        // A tap anywhere on the root outside the content area dismisses the dialog.
        binding?.root?.setOnClickListener { dismiss() }
        // Consumes clicks on the content so they don't reach the root, which dismisses the dialog
        binding?.emptyLayout?.setOnClickListener { }
        // The save toggle is checked only while the input holds text, and its click handler saves
        // only when checked, so empty input is never submitted.
        binding?.input?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val content = s.toString()
                binding?.check?.let { check -> check.isChecked = content.isNotEmpty() }
            }
        })

        // Pressing the search key leaves input mode without saving and clears the text; returning
        // false passes the key event on.
        binding?.input?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_SEARCH) {
                binding?.list?.visibility = View.VISIBLE
                binding?.panel?.visibility = View.GONE
                binding?.input?.setText(null)
            }
            return@setOnKeyListener false
        }
    }

    /**
     * With a null messageStore this sets up adding, and with an entry it prefills the text for
     * editing. The save handler is replaced on every call and captures messageStore, so the most
     * recent call decides whether saving adds or updates.
     */
    private fun showAddMessageView(messageStore: MessageStore? = null) {
        binding?.clear?.visibility = View.GONE
        binding?.panel?.visibility = View.VISIBLE
        binding?.input.openInput()

        messageStore?.let { ms ->
            binding?.input?.setText(ms.content)
            moveGB2End(binding?.input)
        }

        // Saving doesn't switch views here; the list view returns when the view model publishes
        // new data or a status of 1.
        binding?.check?.setOnClickListener {
            if (binding?.check?.isChecked == true) {
                if (messageStore != null) {
                    viewModel?.updateMessageData(requireActivity(), messageStore.id, getContent())
                } else {
                    viewModel?.addMessageData(requireActivity(), getContent())
                }
            }
        }
        // The list is hidden while the panel is showing, so only one mode is visible at a time.
        binding?.list?.visibility = View.GONE
    }

    override fun initView() {
        super.initView()
        // Bottom padding equal to the navigation bar height keeps the content above the bar.
        binding?.emptyLayout?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        binding?.list?.layoutManager = LinearLayoutManager(context)
        // A transparent divider 12dp tall acts as spacing between rows.
        binding?.list?.addItemDecoration(
            DividerDecoration(
                ContextCompat.getColor(
                    requireActivity(),
                    io.rong.imkit.R.color.transparent
                ), dp2px(context, 12f)
            )
        )
        adapter = MessageStoreAdapter()
        binding?.list?.adapter = adapter
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = ViewModelProvider(this)[MessageStoreViewModel::class.java]
        // Each emission replaces the whole adapter contents. With 30 items, for example, the
        // counter reads "30/30" and showMessageListView hides the add icon.
        viewModel?.messageStoreLiveData?.observe(this) { data ->
            binding?.hint?.text = "${data.size}/30"
            adapter?.clear()
            adapter?.addAll(data)
            showMessageListView()
        }
        // Status 1 resets the counter to "0/30" without changing the adapter, then returns to the
        // list view.
        viewModel?.status?.observe(this) { code ->
            if (code == 1) {
                binding?.hint?.text = "0/30"
                showMessageListView()
            }
        }
        // Loading starts after both observers are registered, so its first results are observed.
        viewModel?.loadMessageData()
    }

    /**
     * Leaves input mode by hiding the progress bar and panel. Clearing the text also unchecks the
     * save toggle through the TextWatcher. This requires initView to have created the adapter,
     * because adapter!! throws otherwise. For example, with 29 entries the add icon stays visible,
     * and with 30 it is hidden.
     */
    private fun showMessageListView() {
        binding?.progress?.visibility = View.GONE
        binding?.list?.visibility = View.VISIBLE
        binding?.panel?.visibility = View.GONE
        binding?.input?.setText(null)
        if (adapter!!.count >= 30) {
            binding?.clear?.visibility = View.GONE
        } else {
            binding?.clear?.visibility = View.VISIBLE
        }
    }

    /**
     * Returns the trimmed input text, or null when the binding or input view is not available.
     */
    private fun getContent(): String? {
        val editText = binding?.input
        return editText?.editableText?.toString()?.trim()
    }

    /**
     * A dim amount of 0 leaves the screen behind the dialog undimmed.
     */
    override fun initWindow() {
        super.initWindow()
        dialog?.window?.also {
            openWindowInsets(it)
        }
        dialog?.window?.attributes?.also {
            it.dimAmount = 0.0f
        }
    }

    /**
     * The external listener is called after the base class finishes its own dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss()
    }

    /**
     * When a "keyboard_closed" event arrives, the dialog returns to the list and any unsaved input
     * is discarded.
     */
    override fun onHandlerEvent(event: XEvent) {
        super.onHandlerEvent(event)
        if (event.type == "keyboard_closed") {
            showMessageListView()
        }
    }

    /**
     * Builds each row's binding by hand. The ll_right_view lookup only requires that the view
     * exists, and its result is not kept.
     */
    inner class MessageStoreAdapter : SRecyclerArrayAdapter<MessageStore>() {
        override fun onCreateItemViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): BaseViewHolder<MessageStore> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_store_view, parent, false)
            val id = R.id.iv_delete
            val delete = ViewBindings.findChildViewById<ImageView>(view, id) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id)}")
            val id2 = R.id.iv_more
            val more = ViewBindings.findChildViewById<ImageView>(view, id2) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id2)}")
            val id3 = R.id.iv_update
            val update = ViewBindings.findChildViewById<ImageView>(view, id3) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id3)}")
            val id4 = R.id.ll_right_view
            ViewBindings.findChildViewById<LinearLayout>(view, id4) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id4)}")
            val id5 = R.id.tv_message_content
            val content = ViewBindings.findChildViewById<TextView>(view, id5) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(id5)}")
            return MessageStoreItemHolder(
                MessageStoreItemBinding(
                    view as ConstraintLayout,
                    delete,
                    more,
                    update,
                    content
                )
            )
        }
    }

    /**
     * Each bind collapses the row's menu and re-attaches all click handlers with the current item,
     * so a recycled view never acts on stale data.
     */
    inner class MessageStoreItemHolder(private val binding: MessageStoreItemBinding) :
        BaseViewHolder<MessageStore>(binding.root) {
        override fun bindData(data: MessageStore, position: Int) {
            super.bindData(data, position)
            binding.content.text = data.content

            resetMenuView(false)
            binding.more.setOnClickListener {
                resetMenuView(true)
            }
            binding.update.setOnClickListener {
                showAddMessageView(data)
            }
            binding.delete.setOnClickListener(object : OnFastClickListener() {
                override fun onClickView(v: View) {
                    showDeleteConfirm(data)
                }
            })
            // Tapping the text sends it to the selection listener and then closes the dialog.
            binding.content.setOnClickListener {
                onSelectMessageListener?.onSelectMessage(data.content)
                dismiss()
            }
        }

        /**
         * The view model is asked to delete the entry only after the user confirms in the dialog.
         */
        private fun showDeleteConfirm(data: MessageStore) {
            CustomDialog.Builder(requireActivity())
                .setMessage(getString(R.string.im_message_delete_hint))
                .setConfirmListener {
                    viewModel?.deleteMessageData(requireActivity(), data)
                }
                .create().show()
        }

        /**
         * Passing true hides the "more" icon and shows the update and delete icons, and passing
         * false does the reverse.
         */
        private fun resetMenuView(open: Boolean) {
            binding.more.visibility = if (open) View.GONE else View.VISIBLE
            binding.update.visibility = if (open) View.VISIBLE else View.GONE
            binding.delete.visibility = if (open) View.VISIBLE else View.GONE
        }
    }

    companion object {

        /**
         * Does nothing when manager is null. The listeners and flag are assigned after
         * showNowOnly, and the listeners are read only when the user selects a message or the
         * dialog is dismissed.
         */
        fun show(
            manager: FragmentManager?,
            listener: OnSelectMessageListener?,
            onDismissListener: OnDismissListener? = null,
            isCallPage: Boolean = false
        ) {
            if (manager != null) {
                val fragment = MessageStoreDialogFragment()
                fragment.showNowOnly(manager, "message_store")
                fragment.onSelectMessageListener = listener
                fragment.onDismissListener = onDismissListener
                fragment.isCallPage = isCallPage
            }
        }
    }
}
