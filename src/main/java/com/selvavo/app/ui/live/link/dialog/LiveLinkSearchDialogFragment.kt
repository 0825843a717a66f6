/*
 * Shows a bottom dialog where the user types a query: an empty field shows past queries, and a
 * submitted query loads a list of users to link from the server. createView builds the binding by
 * hand, initView attaches the adapter, and initListener sends the search key, history taps and a
 * cleared field into searchData. searchData either resets to the history view or calls
 * loadListData, which stores the query locally, requests on the main dispatcher and replaces the
 * adapter rows. formType lives on both the fragment and the adapter, so the request and the list
 * use the same value.
 */
package com.selvavo.app.ui.live.link.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.common.helper.openWindowInsets
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.fennonia.net.ApiEngine
import com.fennonia.net.dao.link.LinkSearchText
import com.fennonia.net.dao.link.LinkSearchTextRepository
import com.fennonia.net.getLinkUserListWithDefaults
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.isShowKeyboard
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.link.adapter.LiveLinkUserAdapter
import app.databinding.LinkSearchBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveLinkSearchDialogFragment : BaseAppDialogFragment() {
    private var binding: LinkSearchBinding? = null
    private var adapter: LiveLinkUserAdapter? = null

    var onTabCallback: ((Int) -> Unit)? = null

    /**
     * show() sets this before any view exists, so adapter is still null and only the field
     * changes; initView later copies the field into the new adapter. Once the adapter exists, each
     * later assignment is passed on to it.
     */
    var formType = 1
        set(value) {
            field = value
            adapter?.formType = value
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        super.initListener()
        // Only the search key triggers a query. Returning false leaves the action unconsumed for
        // any default handling.
        binding?.searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchData(binding?.searchInput.getContent())
                binding?.searchInput.closeInput()
            }
            return@setOnEditorActionListener false
        }

        // Taps here and on the root act in two steps: with the keyboard open, the first tap only
        // closes it, and a tap with it closed dismisses the dialog.
        binding?.clearIcon?.setOnTapListener {
            if (isShowKeyboard()) binding?.searchInput.closeInput()
            else dismiss()
        }
        // Unlike the root and the clear icon, this handler never dismisses; it only closes the
        // keyboard.
        binding?.searchPanel?.setOnTapListener {
            binding?.searchInput.closeInput()
        }

        binding?.root?.setOnClickListener {
            if (isShowKeyboard()) binding?.searchInput.closeInput()
            else dismiss()
        }

        // Returns false so the touch still reaches the list and scrolling works while the keyboard
        // closes.
        binding?.resultList?.recyclerView?.setOnTouchListener { _, _ ->
            binding?.searchInput.closeInput()
            return@setOnTouchListener false
        }

        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Non-empty text only swaps history for the result list; no request is made until the
            // search key or a history entry is used. Clearing the field goes through searchData,
            // which restores history and empties the list.
            override fun afterTextChanged(s: Editable?) {
                if (s.toString().isEmpty()) searchData(s.toString())
                else {
                    binding?.historyView?.hide()
                    binding?.resultList?.visibility = View.VISIBLE
                }
            }
        })

        // Puts the chosen history text in the field with the cursor at its end, then runs the
        // search at once.
        binding?.historyView?.onClickStrCallback = {
            binding?.searchInput?.setText(it)
            binding?.searchInput?.moveGB2End()
            searchData(it)
        }
    }

    override fun initView() {
        super.initView()
        // Bottom padding equal to the navigation bar height keeps the last rows clear of the bar.
        binding?.resultList?.setPadding(0, 0, 0, getNavigationBarHeight(activity))
        binding?.resultList?.layoutManager = LinearLayoutManager(context)
        adapter = LiveLinkUserAdapter().apply { formType = this@LiveLinkSearchDialogFragment.formType }
        binding?.resultList?.adapter = adapter
        binding?.historyView?.show()
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        // A dim amount of 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.attributes?.dimAmount = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val root = inflater.inflate(R.layout.dialog_live_link_search, container, false)
        // Bind each required child view; report the first one that is missing
        var id = R.id.cl_content_view
        // id always holds the view being looked up, so a failure at, say, iv_dismiss reports that
        // resource name in the exception.
        val searchPanel = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.cl_content_view)
        if (searchPanel != null) {
            id = R.id.et_search_text
            val searchInput = ViewBindings.findChildViewById<AppCompatEditText>(root, R.id.et_search_text)
            if (searchInput != null) {
                id = R.id.iv_dismiss
                val clearIcon = ViewBindings.findChildViewById<AppCompatImageView>(root, R.id.iv_dismiss)
                if (clearIcon != null) {
                    id = R.id.linkSearchHistoryView
                    val historyView =
                        ViewBindings.findChildViewById<LinkSearchHistoryView>(root, R.id.linkSearchHistoryView)
                    if (historyView != null) {
                        id = R.id.ll_input_view
                        // This layout must exist but is not kept in the binding.
                        if (ViewBindings.findChildViewById<LinearLayout>(root, R.id.ll_input_view) != null) {
                            id = io.rong.imkit.R.id.sRecyclerView
                            val resultList =
                                ViewBindings.findChildViewById<SRecyclerView>(root, io.rong.imkit.R.id.sRecyclerView)
                            if (resultList != null) {
                                // The inflated root is cast without a check; a different root type
                                // fails here with a cast error.
                                val rootLayout = root as ConstraintLayout
                                binding = LinkSearchBinding(
                                    rootLayout, searchPanel, searchInput, clearIcon, historyView, resultList
                                )
                                return rootLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private fun loadListData(searchText: String) {
        // The query is saved before the request, so it enters history even if the request later
        // fails or returns null.
        saveText(searchText)
        lifecycleScope.launch(Dispatchers.Main) {
            val model = ApiEngine.request { api ->
                api.getLinkUserListWithDefaults(formType, content = searchText)
            }
            // A null model leaves the list untouched and does not stop the refresh animation.
            if (model != null) {
                if (model.isSuccess()) {
                    val data = model.data
                    // distinct drops rows that are equal, so a repeated row appears once; null
                    // data is passed straight to replace.
                    adapter?.replace(data?.rows?.distinct())
                }
                // Checked apart from isSuccess, so the error view depends only on a non-zero code.
                if (model.code != 0) binding?.resultList?.showError()

                // 停止刷新动画
                model.msg
                binding?.resultList?.setRefreshing(false)
            }
        }
    }

    private fun saveText(searchText: String) {
        val data = LinkSearchText().apply {
            this.userId = User.userId
            this.text = searchText
            this.time = System.currentTimeMillis()
        }
        // Each record holds the current user id, the text and the current time in milliseconds. If
        // the repository instance is null, nothing is stored.
        LinkSearchTextRepository.getInstance(context)?.insert(data)
    }

    private fun searchData(content: String?) {
        // 搜索内容为空
        if (content.isNullOrEmpty()) {
            binding?.historyView?.show()
            binding?.resultList?.visibility = View.GONE
            adapter?.replace(emptyList())
        } else {
            binding?.historyView?.hide()
            binding?.resultList?.visibility = View.VISIBLE
            loadListData(content)
        }
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager?,
            formType: Int,
            bloc: (Int) -> Unit = { _ -> },
        ) {
            // A null manager returns without creating or showing the dialog.
            if (fragmentManager == null) return
            val fragment = LiveLinkSearchDialogFragment().apply {
                this.formType = formType
                this.onTabCallback = bloc
            }
            fragment.showNowOnly(fragmentManager, "live_link_search")
        }
    }
}
