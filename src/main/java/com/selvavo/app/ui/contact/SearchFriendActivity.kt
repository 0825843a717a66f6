/*
 * Search screen for finding people. The activity builds its view binding by hand, sends the typed
 * keyword to ContactViewModel.searchFriend from either the search icon or the keyboard's search
 * action, and shows each list the view model publishes through SearchFriendAdapter. Listeners, the
 * adapter and the toolbar are reached only through binding, so they do nothing unless
 * initBindingView has already set it. Each result row opens a conversation when tapped and the
 * user's details when its avatar is clicked.
 */
package com.selvavo.app.ui.contact

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.CircleAvatarBinding4
import app.databinding.EditToolbarBinding
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.ExecutorHelper
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.Personal
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.getContent
import com.selvavo.app.helper.openInput
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.personal.UserDetailsActivity

class SearchFriendActivity : BaseCompatActivity() {
    private var binding: EditToolbarBinding? = null
    private var friendViewModel: ContactViewModel? = null
    private var adapter: SearchFriendAdapter? = null
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_search, null, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first child that is missing from the layout.
        var id = R.id.et_search
        val inputEdit = ViewBindings.findChildViewById<AppCompatEditText>(view, R.id.et_search)
        if (inputEdit != null) {
            id = R.id.iv_search
            val imageView = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_search)
            if (imageView != null) {
                id = R.id.sRecyclerView
                val recyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, R.id.sRecyclerView)
                if (recyclerView != null) {
                    id = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                    if (toolbar != null) {
                        // The cast requires the root of activity_search to be a ConstraintLayout;
                        // any other root type throws ClassCastException here.
                        val root = view as ConstraintLayout
                        binding = EditToolbarBinding(root, inputEdit, imageView, recyclerView, toolbar)
                        setContentView(root)
                        bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                        return
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.imageView?.setOnClickListener(::onSearchClick)
        binding?.inputEdit?.setOnEditorActionListener(::onEditorAction)
    }

    override fun initView() {
        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        adapter = SearchFriendAdapter()
        binding?.recyclerView?.adapter = adapter
    }

    override fun initViewModel() {
        // The provider scopes the view model to this activity, so a recreated activity gets the
        // same instance and its last search results.
        friendViewModel = ViewModelProvider(this).get(ContactViewModel::class.java)
        // Observing with this activity as lifecycle owner delivers lists only while the screen is
        // started, and replays the latest list after recreation.
        friendViewModel?.friendSearchData?.observe(this, ::updateSearchResults)
    }

    private fun updateSearchResults(list: List<Personal>) {
        // The whole list is replaced on every emission, so an empty keyword clears all rows shown.
        adapter?.replace(list)
    }

    private fun onSearchClick(view: View) {
        friendViewModel?.searchFriend(binding?.inputEdit.getContent())
        binding?.inputEdit.closeInput()
    }

    /**
     * Only IME_ACTION_SEARCH triggers a search; any other action is ignored.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_SEARCH -> {
                val key = binding?.inputEdit.getContent()
                friendViewModel?.searchFriend(key)
                binding?.inputEdit.closeInput()
            }
        }
        // Returning false lets the editor run its default handling after the search.
        return false
    }

    private fun openInput() {
        binding?.inputEdit?.openInput()
    }

    override fun onResume() {
        super.onResume()
        // Show the keyboard shortly after the screen resumes
        ExecutorHelper.getInstance().mainThread().postDelayed(::openInput, 500)
    }

    companion object {

        /**
         * Takes a nullable context because the Intent constructor accepts one.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, SearchFriendActivity::class.java)
        }
    }

    class SearchFriendAdapter : SRecyclerArrayAdapter<Personal>() {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Personal> {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_friend, parent, false)
            // Tracks the child being looked up, as in initBindingView, so the exception names the
            // first missing view.
            var id = R.id.iv_face
            val avatarView = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face)
            if (avatarView != null) {
                id = R.id.tv_nickname
                val nameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                if (nameText != null) {
                    id = R.id.tv_userId
                    val infoText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId)
                    if (infoText != null) {
                        // The cast requires item_search_friend's root to be a LinearLayout.
                        val binding = CircleAvatarBinding4(view as LinearLayout, avatarView, nameText, infoText)
                        return SearchFriendItemHolder(binding)
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    class SearchFriendItemHolder(private val binding: CircleAvatarBinding4) : BaseViewHolder<Personal>(binding.root) {
        override fun bindData(data: Personal, position: Int) {
            super.bindData(data, position)
            binding.avatarView.setData(data.avatar)
            binding.nameText.text = data.nickname
            // For example, a user_no of 1024 is shown as ID:1024.
            binding.infoText.text = "ID:%s".format(data.user_no)
            // Both listeners are set again on every bind, so a recycled holder always acts on the
            // id of the row it currently shows.
            itemView.setOnTapListener {
                ImCompat.startConversationActivity(context, data.id)
            }
            binding.avatarView.setOnClickListener {
                AppCompat.startActivity(context, UserDetailsActivity.newIntent(context, data.id))
            }
        }
    }
}
