/*
 * Lists the users the current user has blocked, loading them page by page through
 * PersonalViewModel, and lets a row be removed after a confirmation dialog. initViewModel
 * subscribes to four LiveData streams: a first page replaces the adapter contents, a further page
 * is appended, a removed user is deleted from the adapter, and a status code drives the error,
 * refresh and load-more indicators. onResume and pull-to-refresh request the first page with
 * loadBlocklistData(false), while the load-more footer requests the next page with true.
 * BlocklistAdapter builds each row's binding by hand, and BlocklistItemHolder binds it.
 */
package com.selvavo.app.ui.setting

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import app.databinding.CallUserBinding
import app.databinding.WhiteListBinding
import com.common.base.common.dialog.CustomDialog
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.response.SimpleUser
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.call.widget.SexView
import com.selvavo.app.ui.personal.PersonalViewModel
import com.selvavo.app.ui.personal.UserDetailsActivity
import com.selvavo.app.ui.widget.AvatarView
import io.rong.imkit.R

class BlocklistActivity : BaseCompatActivity() {

    private var binding: WhiteListBinding? = null
    /**
     * Null until initViewModel runs; callbacks that fire before then skip their request through
     * the safe call.
     */
    private var personalViewModel: PersonalViewModel? = null
    /**
     * Kept so the observers and the status handler update the same adapter the recycler view
     * shows.
     */
    private var adapter: BlocklistAdapter? = null

    override fun initBindingView() {
        binding = WhiteListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
    }

    override fun initView() {
        binding?.titleView?.setText(com.umanch.andzdq.R.string.setting_blocklist)

        binding?.recyclerView?.layoutManager = LinearLayoutManager(activity)
        val blocklistAdapter = BlocklistAdapter()
        adapter = blocklistAdapter
        binding?.recyclerView?.setAdapterWithProgress(blocklistAdapter)
        adapter?.setNoMore(R.layout.view_no_more)
        // onMoreShow asks for the next page with loadBlocklistData(true), and taps on the footer
        // do nothing.
        adapter?.setMore(
            R.layout.view_load_more,
            object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    personalViewModel?.loadBlocklistData(true)
                }

                override fun onMoreClick() {}
            })
        binding?.recyclerView?.setRefreshListener { refreshBlocklist() }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads from the first page, which also refreshes the list after coming
        // back from a UserDetailsActivity opened from a row.
        personalViewModel?.loadBlocklistData(false)
    }

    override fun initViewModel() {
        personalViewModel =
            ViewModelProvider(this)[PersonalViewModel::class.java]
        // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started.
        personalViewModel?.blocklistLiveData?.observe(this) { showBlocklist(it) }
        personalViewModel?.blocklistMoreLiveData
            ?.observe(this) { appendBlocklist(it) }
        personalViewModel?.removeBlockLiveData
            ?.observe(this) { removeBlockedUser(it) }
        personalViewModel?.status
            ?.observe(this) { handleStatus(it) }
    }

    private fun refreshBlocklist() {
        personalViewModel?.loadBlocklistData(false)
    }

    /**
     * Codes are matched by value: 1 shows the error view, 3 stops the load-more footer and 2 ends
     * the pull-to-refresh spinner; null or any other value changes nothing.
     */
    private fun handleStatus(state: Int?) {
        if (state == 1) {
            binding?.recyclerView?.showError()
        } else if (state == 3) {
            adapter?.stopMore()
        } else if (state == 2) {
            binding?.recyclerView?.setRefreshing(false)
        }
    }

    private fun showBlocklist(userList: List<SimpleUser>?) {
        // Replaces the whole list, since this stream carries first-page and refresh results.
        adapter?.replace(userList)
    }

    private fun appendBlocklist(userList: List<SimpleUser>?) {
        adapter?.addAll(userList)
    }

    private fun removeBlockedUser(simpleUser: SimpleUser?) {
        // The !! makes a null emitted by removeBlockLiveData throw NullPointerException here.
        adapter?.remove(simpleUser!!)
    }

    /**
     * Declared inner because it creates BlocklistItemHolder, an inner class that needs the
     * enclosing activity instance.
     */
    inner class BlocklistAdapter : SRecyclerArrayAdapter<SimpleUser>() {

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<SimpleUser> {
            val view = LayoutInflater.from(parent.context)
                .inflate(com.umanch.andzdq.R.layout.item_blocklist, parent, false)
            // Id of the view being looked up, reported if it is missing from the layout
            var viewId = com.umanch.andzdq.R.id.iv_blocklist_cancel
            // Same chained lookup as in a binding class: viewId is updated before each find, so
            // the exception names the first view missing from item_blocklist.
            val icon = ViewBindings.findChildViewById<ImageView>(view, com.umanch.andzdq.R.id.iv_blocklist_cancel)
            if (icon != null) {
                viewId = com.umanch.andzdq.R.id.iv_face
                val avatar = ViewBindings.findChildViewById<AvatarView>(view, com.umanch.andzdq.R.id.iv_face)
                if (avatar != null) {
                    viewId = com.umanch.andzdq.R.id.sexView
                    val sexView = ViewBindings.findChildViewById<SexView>(view, com.umanch.andzdq.R.id.sexView)
                    if (sexView != null) {
                        viewId = com.umanch.andzdq.R.id.tv_nickname
                        val nameText =
                            ViewBindings.findChildViewById<TextView>(view, com.umanch.andzdq.R.id.tv_nickname)
                        if (nameText != null) {
                            // The cast requires item_blocklist to have a RelativeLayout root.
                            val layout = view as RelativeLayout
                            return BlocklistItemHolder(
                                CallUserBinding(layout, icon, avatar, sexView, nameText)
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(viewId))
        }
    }

    inner class BlocklistItemHolder(private val binding: CallUserBinding) :
        BaseViewHolder<SimpleUser>(binding.root) {

        override fun bindData(data: SimpleUser, position: Int) {
            super.bindData(data, position)

            binding.nameText.text = data.nickname
            binding.avatar.setAvatar(data.avatar)
            binding.sexView.setSex(data.gender)

            // The icon only opens a confirmation dialog, and only its confirm listener sends the
            // request; the row goes away later, when removeBlockLiveData reports the user.
            binding.icon.setOnTapListener {
                CustomDialog.Builder(context)
                    .setTitle(getString(com.umanch.andzdq.R.string.d_confirm_remove_blacklist))
                    .setConfirmListener { view -> blockUser(this@BlocklistItemHolder, data, view) }
                    .create()
                    .show()
            }

            binding.avatar.setOnTapListener {
                // The numeric user id is converted to a string for the detail screen's intent.
                val intent = UserDetailsActivity.newIntent(context, data.id.toString())
                AppCompat.startActivity(context, intent)
            }
        }
    }

    /**
     * Sends the request with the row holder's context and the user bound to that row.
     */
    private fun blockUser(holder: BlocklistItemHolder, simpleUser: SimpleUser, view: View) {
        personalViewModel?.postBlock(holder.context, simpleUser)
    }

    companion object {
        /**
         * The context may be null; it is passed straight to the Intent constructor.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, BlocklistActivity::class.java)
        }
    }
}
