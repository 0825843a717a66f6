/*
 * Shows the current user's saved search texts as wrapping chips inside a panel that starts hidden.
 * initView inflates the layout and builds the binding and adapter. Each show() reloads the list by
 * observing the repository query for User.userId, with the hosting activity as lifecycle owner,
 * and passes every emitted list to the adapter. The delete icon wipes the repository and empties
 * the list. Tapping an entry hands its text to onClickStrCallback and hides the panel.
 */
package com.selvavo.app.ui.live.link.dialog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ImageRecyclerBinding
import com.common.base.common.widget.BaseEventView
import com.common.base.network.user.User
import com.google.android.flexbox.FlexboxLayoutManager
import com.fennonia.net.dao.link.LinkSearchText
import com.fennonia.net.dao.link.LinkSearchTextRepository
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import kotlin.jvm.JvmOverloads

/**
 * 輸入的歷史記錄
 */
class LinkSearchHistoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): BaseEventView(context, attrs,defStyleAttr) {

    private var binding: ImageRecyclerBinding? = null

    var adapter: SearchHistoryAdapter? = null
    var onClickStrCallback: ((String)->Unit)? = null

    override fun initListener() {
        super.initListener()

        binding?.imageView.setOnTapListener{clearHistory()}

        // Item clicks are wired only if initView has already created the adapter; otherwise the
        // null-safe call leaves taps on history entries unhandled.
        adapter?.onClickStrCallback = { historyItem ->
            onHistoryItemClick(historyItem)
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val parent = this
        val view = LayoutInflater.from(context).inflate(R.layout.view_link_search_history, parent, false)
        parent.addView(view)
        // missingId holds the id being checked, so the exception names the first view not found,
        // e.g. rv_history_data when the delete icon exists but the list does not.
        var missingId = R.id.iv_delete
        val ivDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_delete)
        if (ivDelete != null) {
            missingId = R.id.rv_history_data
            val rvHistoryData = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rv_history_data)
            if (rvHistoryData != null) {
                binding = ImageRecyclerBinding(view as ConstraintLayout, ivDelete, rvHistoryData)
                // 設置 FlexboxLayoutManager
                rvHistoryData.layoutManager = FlexboxLayoutManager(context)
                val historyAdapter = SearchHistoryAdapter()
                adapter = historyAdapter
                binding?.recyclerView?.adapter = historyAdapter // 設置 Adapter
                // The panel stays hidden until show(), which is also what triggers loading the
                // history.
                hide()
                return
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun show() {
        super.show()
        loadData()
    }

    //載入搜尋紀錄
    fun loadData() {
        context.activity {
            observeHistory(this)
        }
    }

    //觀察歷史變化
    private fun observeHistory(activity: FragmentActivity) {
        // If the repository instance is null, nothing is observed and the list keeps its previous
        // contents.
        LinkSearchTextRepository.getInstance(context)
            ?.query(User.userId)
            ?.observe(activity) { list ->
                updateHistoryList(list)
            }
    }

    //更新 UI
    private fun updateHistoryList(list: List<LinkSearchText>) {
        adapter?.submitList(list)
    }

    //清空歷史記錄
    private fun clearHistory() {
        LinkSearchTextRepository.getInstance(context)?.deleteAll()
        // Submitting an empty list clears the chips at once instead of waiting for the observer to
        // emit.
        adapter?.submitList(emptyList()) // 直接更新 UI
    }

    //點擊歷史項目
    private fun onHistoryItemClick(text: LinkSearchText) {
        onClickStrCallback?.invoke(text.text.toString())
        // The panel closes after the callback runs, so choosing an entry ends the history view.
        hide()
    }
}
