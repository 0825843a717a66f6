/*
 * Shows a bottom dialog with a live room owner's avatar, name and ID, plus today's and historical
 * coin and diamond figures loaded from the network. show() displays the fragment and then assigns
 * liveBean, whose setter fills the header and starts the figures request. The binding is built by
 * hand in createView by looking up each child view, so every UI update depends on that lookup
 * having succeeded. Listeners dismiss the dialog, copy the shown ID or open a details dialog for
 * the same bean.
 */
package com.selvavo.app.ui.talk.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.common.utils.CopyUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isFamilyRoom
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyDetailBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkDataDialogFragment : BaseAppDialogFragment() {

    /**
     * Stays null until createView succeeds, and every use goes through safe calls, so anything run
     * earlier does nothing to the views.
     */
    private var binding: MoneyDetailBinding? = null

    /**
     * Every assignment, including null, calls updateUi, and updateUi returns at once on null.
     */
    private var liveBean: LiveBean? = null
        set(value) {
            field = value
            updateUi()
        }

    /**
     * A family room shows the family's fields and any other room shows the user's. A missing
     * family or user still sets the ID text, because the template renders "ID:null".
     */
    private fun updateUi() {
        val liveBean = liveBean ?: return
        if (liveBean.isFamilyRoom()) {
            val family = liveBean.family
            binding?.ivFace.loadAvatar(family?.avatar)
            binding?.tvNickname?.text = family?.name

            binding?.tvUserId?.text = "ID:${family?.family_no}"
        } else {
            val user = liveBean.user
            binding?.ivFace.loadAvatar(user?.avatar)
            binding?.tvNickname?.text = user?.nickname

            binding?.tvUserId?.text = "ID:${user?.user_no}"
        }

        // The figures are requested again each time a bean is set, after the header is filled.
        loadGameData()
    }

    private fun loadGameData() {
        // The coroutine is tied to the fragment's lifecycleScope, and its results are written on
        // the main thread. If the response is null, nothing is written and the progress bar stays
        // visible. If the response is not successful, the figures keep their old values but the
        // progress bar is still hidden.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request {
                // The id is read from liveBean when the request runs, not when the coroutine is
                // launched.
                getTalkGameData(liveBean?.id)
            }

            if (response != null) {
                if (response.isSuccess) {
                    val data = response.data

                    binding?.todayCoin?.setText(data?.float_today)
                    binding?.todayDiamond?.setText(data?.today_money)
                    binding?.historyCoin?.setText(data?.float_history)
                    binding?.historyDiamond?.setText(data?.history_money)
                }
                response.msg
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_talk_data_fragment, container, false)
        // The loop body runs once, so any failed lookup breaks out with missingId still holding
        // the id that failed, and the throw below reports that id's resource name.
        var missingId = R.id.cl_content_view
        do {
            val content = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId) ?: break
            missingId = R.id.cv_face_view
            // This lookup, and the ones for tv_title, view_face and view_today_data, only check
            // that the view exists. The view itself is not stored in the binding.
            ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: break
            missingId = R.id.historyCoin
            val historyCoin = ViewBindings.findChildViewById<MoneyView>(view, missingId) ?: break
            missingId = R.id.historyDiamond
            val historyDiamond = ViewBindings.findChildViewById<MoneyView>(view, missingId) ?: break
            missingId = R.id.iv_close
            val ivClose = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = R.id.iv_face
            val ivFace = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: break
            missingId = io.rong.imkit.R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: break
            missingId = R.id.todayCoin
            val todayCoin = ViewBindings.findChildViewById<MoneyView>(view, missingId) ?: break
            missingId = R.id.todayDiamond
            val todayDiamond = ViewBindings.findChildViewById<MoneyView>(view, missingId) ?: break
            missingId = R.id.tv_details
            val tvDetails = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = R.id.tv_nickname
            val tvNickname = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = io.rong.imkit.R.id.tv_title
            ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = R.id.tv_userId
            val tvUserId = ViewBindings.findChildViewById<TextView>(view, missingId) ?: break
            missingId = R.id.view_face
            ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: break
            missingId = R.id.view_history_line
            val viewHistoryLine = ViewBindings.findChildViewById<View>(view, missingId) ?: break
            missingId = R.id.view_today_data
            ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: break
            missingId = R.id.view_today_line
            val viewTodayLine = ViewBindings.findChildViewById<View>(view, missingId) ?: break

            // The layout's root must be a ConstraintLayout, or this cast throws.
            val root = view as ConstraintLayout
            binding = MoneyDetailBinding(
                root, content, historyCoin, historyDiamond, ivClose, ivFace, progressBar,
                todayCoin, todayDiamond, tvDetails, tvNickname, tvUserId, viewHistoryLine, viewTodayLine
            )
            return root
        } while (false)
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        // The bottom padding equals the navigation bar height, so content is not drawn under the
        // bar once window insets are opened in initWindow.
        binding?.content?.setPadding(0, 0, 0, activity.getNavigationBarHeight())
    }

    override fun initListener() {
        // Tapping anywhere on the root outside the content dismisses the dialog.
        binding?.rootLayout?.setOnClickListener {
            dismiss()
        }

        // Consumes clicks on the content so they don't reach the dismissing root
        binding?.content?.setOnClickListener { }

        binding?.ivClose.setOnTapListener {
            dismiss()
        }

        // Copies the same ID that updateUi displays. family_no is turned into a string first, and
        // nothing is copied while liveBean is null.
        binding?.tvUserId.setOnTapListener {
            val liveBean = liveBean
            if (liveBean != null) {
                if (liveBean.isFamilyRoom()) {
                    CopyUtils.copy(requireActivity(), liveBean.family?.family_no?.toString())
                } else {
                    CopyUtils.copy(requireActivity(), liveBean.user?.user_no)
                }
            }
        }

        binding?.tvDetails.setOnTapListener {
            // The details dialog is a child of this fragment and gets the same bean. Its callback
            // also dismisses this dialog.
            TalkDataDetailsDialogFragment
                .show(childFragmentManager, liveBean) {
                    dismiss()
                }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is created, so the bottom white theme
        // applies to it.
        setStyle(STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        dialog?.window?.attributes?.run {
            // A zero dim amount leaves whatever is behind the window undimmed.
            dimAmount = 0F
        }
    }

    companion object {

        /**
         * A null manager means nothing is shown. The bean is assigned only after showNowOnly, so
         * the setter updates whatever binding exists at that moment.
         */
        fun show(fragmentManager: FragmentManager?, liveBean: LiveBean?) {
            if (fragmentManager != null) {
                val fragment = TalkDataDialogFragment()
                fragment.showNowOnly(fragmentManager, "talk_game_data")
                fragment.liveBean = liveBean
            }
        }
    }
}
