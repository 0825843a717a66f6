/*
 * Shows a bottom dialog with a four-column grid of gifts fetched from the server and lets the user
 * pick one for live calls. createView inflates the layout and fills binding, which initView and
 * initListener then read through null-safe calls; initView also starts loadGift. loadGift marks as
 * selected the row whose id matches the gift saved in User.liveCallGift, or the first row when
 * nothing is saved, and hands the rows to the adapter. Confirming writes the adapter's selected
 * gift back to User.liveCallGift as JSON, runs the callback passed to show, and closes the dialog.
 */
package com.selvavo.app.ui.live.open

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.lang.LangCompat
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.ApiUrl
import com.fennonia.net.getGiftListWithDefaults
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGift
import com.fennonia.net.response.toJson
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.gift.GiftAdapter
import com.selvavo.app.ui.web.WebViewActivity
import app.databinding.ProgressRecyclerBinding2 as DialogLiveCallGiftFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveCallGiftDialogFragment : BaseAppDialogFragment() {

    /**
     * Created in initView; loadGift submits rows to it and the confirm handler reads its selected
     * gift, so while it is null there is no list and confirm does nothing.
     */
    private var adapter: GiftAdapter? = null

    /**
     * Set only in createView once every required child view is found; it stays null otherwise,
     * which is why every use goes through safe calls.
     */
    private var binding: DialogLiveCallGiftFragmentBinding? = null

    /**
     * Set only by show before the dialog is displayed; if the fragment is created any other way it
     * stays null and confirm just saves and dismisses.
     */
    private var onConfirmCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom)
    }

    override fun initView() {
        super.initView()
        // Bottom padding equal to the navigation bar height keeps the grid and buttons above the
        // system bar.
        binding?.clContentView?.setPadding(0, 0, 0, activity.getNavigationBarHeight())
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 4)
        adapter = GiftAdapter().also {
            binding?.recyclerView?.adapter = it
        }
        binding?.tvInfo?.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
        // Runs after the adapter is attached to the RecyclerView, so the fetched rows have
        // somewhere to go.
        loadGift()
    }

    override fun initListener() {

        // Tapping the backdrop around the content panel closes the dialog.
        binding?.rootView?.setOnClickListener {
            dismiss()
        }

        binding?.ivBack?.setOnClickListener {
            dismiss()
        }

        // Consume clicks so they don't reach the dismissing root
        binding?.clContentView?.setOnClickListener {

        }

        binding?.tvConfirm.setOnTapListener {
            // Does nothing when no gift is selected, so the dialog stays open; the saved JSON is
            // what loadGift reads back to preselect a gift the next time the dialog opens.
            adapter?.getSelectGift()?.let { gift ->
                User.liveCallGift = gift.toJson()
                onConfirmCallback?.invoke()
                dismiss()
            }
        }

        // The page URL comes from the ApiUrl.LIVE_CALL_GIFT template filled with the value of
        // LangCompat.getSystemLang().
        binding?.tvInfo.setOnTapListener {
            //跳转web
            val intent = WebViewActivity.newIntent(
                context,
                WebViewActivity.WebData("", ApiUrl.LIVE_CALL_GIFT.format(LangCompat.getSystemLang()))
            )
            AppCompat.startActivity(context, intent)
        }
    }

    override fun initWindow() {
        super.initWindow()
        openWindowInsets()
    }

    /**
     * Besides the check order noted below, tv_title is only tested for presence and is not kept in
     * the binding.
     */
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_live_call_gift_fragment, container, false)
        // Bind the required child views; the id of the first missing one is reported
        var missingId = R.id.cl_content_view
        val clContentView = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_content_view)
        if (clContentView != null) {
            missingId = R.id.iv_back
            val ivBack = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_back)
            if (ivBack != null) {
                missingId = io.rong.imkit.R.id.progressBar
                val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
                if (progressBar != null) {
                    missingId = io.rong.imkit.R.id.recyclerView
                    val recyclerView =
                        ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
                    if (recyclerView != null) {
                        missingId = io.rong.sight.R.id.tv_confirm
                        val tvConfirm = ViewBindings.findChildViewById<TextView>(view, io.rong.sight.R.id.tv_confirm)
                        if (tvConfirm != null) {
                            missingId = R.id.tv_info
                            val tvInfo = ViewBindings.findChildViewById<TextView>(view, R.id.tv_info)
                            if (tvInfo != null) {
                                missingId = R.id.tv_msg
                                val tvMsg = ViewBindings.findChildViewById<TextView>(view, R.id.tv_msg)
                                if (tvMsg != null) {
                                    missingId = io.rong.imkit.R.id.tv_title
                                    if (ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_title) != null) {
                                        // The layout root itself must be a ConstraintLayout, or
                                        // this cast throws ClassCastException.
                                        val root = view as ConstraintLayout
                                        binding = DialogLiveCallGiftFragmentBinding(
                                            root, clContentView, ivBack, progressBar, recyclerView,
                                            tvConfirm, tvInfo, tvMsg
                                        )
                                        return root
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private fun loadGift() {
        // Runs in the fragment's lifecycleScope on the main thread, so the coroutine is cancelled
        // with the fragment's lifecycle and the view updates below happen on the UI thread.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request {
                it.getGiftListWithDefaults(6)
            }
            // A null response leaves the progress bar showing and the list empty; an unsuccessful
            // one hides the bar but submits nothing.
            if (response != null) {
                if (response.isSuccess()) {
                    val data = response.data

                    binding?.tvMsg?.text = data?.desc

                    val mGift = User.liveCallGift.toGift()
                    val rows = data?.rows
                    // When rows is null this branch changes nothing, and when rows is empty
                    // firstOrNull yields null, so no row is selected either way.
                    if (mGift == null || rows == null) {
                        // No saved gift: preselect the first one
                        rows?.firstOrNull()?.select = true
                    } else {
                        // Example: with a saved gift of id 12 and rows with ids 10, 12 and 15,
                        // only the row with id 12 ends up selected; if no row has id 12, none is
                        // selected.
                        for (item in rows) {
                            item.select = item.id == mGift.id
                        }
                    }
                    adapter?.submitList(rows)
                }
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Does nothing when fragmentManager is null; the callback is attached before showNowOnly,
         * so it is in place by the time the user can confirm.
         */
        fun show(fragmentManager: FragmentManager?, bloc: () -> Unit) {
            fragmentManager?.let {
                LiveCallGiftDialogFragment().also { fragment ->
                    fragment.onConfirmCallback = bloc
                }.showNowOnly(it, "live_call_gift")
            }
        }
    }
}
