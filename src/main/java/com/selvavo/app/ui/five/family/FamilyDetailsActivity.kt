/*
 * Shows one family's details page. The layout is bound by hand, and the family id comes from the
 * launching Intent. The view model is asked for the family info and member list each time the
 * screen resumes or receives a new Intent. The details LiveData feeds every child widget and
 * decides whether the more icon and the exclusive section are visible, while the member LiveData
 * feeds only the members widget. Tapping the more icon opens a menu built from the loaded details;
 * its choice leads to a confirm dialog that leaves or disbands the family and then closes the
 * screen.
 */
package com.selvavo.app.ui.five.family

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.FamilyDetailsBinding
import com.common.base.network.user.User
import com.fennonia.net.response.FamilyDetails
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.family.compat.FamilyCompat
import com.selvavo.app.ui.five.family.dialog.FamilyConfirmDialogFragment
import com.selvavo.app.ui.five.family.dialog.FamilyMoreDialogFragment
import com.selvavo.app.ui.five.family.widget.FamilyDetailsBtnView
import com.selvavo.app.ui.five.family.widget.FamilyDetailsExclusiveView
import com.selvavo.app.ui.five.family.widget.FamilyDetailsHonorView
import com.selvavo.app.ui.five.family.widget.FamilyDetailsInfoView
import com.selvavo.app.ui.five.family.widget.FamilyDetailsIntroductionView
import com.selvavo.app.ui.five.family.widget.FamilyDetailsMembersView
import com.selvavo.app.ui.five.family.widget.FamilyDetailsSilverWealthView

class FamilyDetailsActivity : BaseCompatActivity() {

    /**
     * Stays null until initBindingView finds every view, so each access goes through a safe call.
     */
    private var binding: FamilyDetailsBinding? = null
    /**
     * Sent to the view model on each load and to the leave or disband request; 0 when the Intent
     * carries no id.
     */
    private var familyId: Int = 0
    private var viewModel: FamilyViewModel? = null

    override fun initBindingView() {
        // Inflated without a parent, so the cast to ConstraintLayout below depends on the layout's
        // root being one.
        val view = layoutInflater.inflate(R.layout.activity_family_details, null, false)
        // Each required child is looked up in order; the first missing one is reported below
        var missingId = R.id.familyDetailsBtnView
        run {
            val btnView = ViewBindings.findChildViewById<FamilyDetailsBtnView>(view, R.id.familyDetailsBtnView) ?: return@run
            missingId = R.id.familyDetailsExclusiveView
            val exclusiveView = ViewBindings.findChildViewById<FamilyDetailsExclusiveView>(view, R.id.familyDetailsExclusiveView) ?: return@run
            missingId = R.id.familyDetailsHonorView
            val honorView = ViewBindings.findChildViewById<FamilyDetailsHonorView>(view, R.id.familyDetailsHonorView) ?: return@run
            missingId = R.id.familyDetailsInfoView
            val infoView = ViewBindings.findChildViewById<FamilyDetailsInfoView>(view, R.id.familyDetailsInfoView) ?: return@run
            missingId = R.id.familyDetailsIntroductionView
            val introductionView = ViewBindings.findChildViewById<FamilyDetailsIntroductionView>(view, R.id.familyDetailsIntroductionView) ?: return@run
            missingId = R.id.familyDetailsMembersView
            val membersView = ViewBindings.findChildViewById<FamilyDetailsMembersView>(view, R.id.familyDetailsMembersView) ?: return@run
            missingId = R.id.familyDetailsSilverWealthView
            val silverWealthView = ViewBindings.findChildViewById<FamilyDetailsSilverWealthView>(view, R.id.familyDetailsSilverWealthView) ?: return@run
            missingId = R.id.iv_family_more
            val moreImage = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_family_more) ?: return@run
            val root = view as ConstraintLayout
            // The progress bar and toolbar ids come from the io.rong.imkit resources, not the
            // app's own R.
            missingId = io.rong.imkit.R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar) ?: return@run
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar) ?: return@run
            binding = FamilyDetailsBinding(
                root, btnView, exclusiveView, honorView, infoView, introductionView, membersView,
                silverWealthView, moreImage, progressBar, toolbar
            )
            setContentView(root)
            this.bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
            // Read under the same key that newIntent writes, falling back to 0.
            familyId = intent.getIntExtra("intent_data_key", 0)
            // Returns from initBindingView itself; return@run only leaves the block, so without
            // this line a full binding would still reach the throw.
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        // Does nothing until the details LiveData holds a value, so taps before the first load are
        // ignored.
        binding?.backImage.setOnTapListener {
            viewModel?.familyDetailsLiveData?.value?.let { value ->
                FamilyMoreDialogFragment.show(supportFragmentManager, value) { act -> onTapFamilyMore(act) }
            }
        }
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(FamilyViewModel::class.java)
        // Each emission reruns setDetailsUiData, including the path that finishes the activity on
        // missing data.
        viewModel?.familyDetailsLiveData?.observe(this) { setDetailsUiData(it) }
        viewModel?.familyMembersListLiveData?.observe(this) { binding?.membersView?.setMemberData(it!!.filterNotNull()) }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replaces the id so that this reload and any later onResume reload use the family from
        // the new Intent.
        familyId = intent?.getIntExtra("intent_data_key", 0) ?: 0
        viewModel?.getFamilyInfo(familyId)
        viewModel?.loadFamilyMembers(familyId)
    }

    override fun onResume() {
        super.onResume()
        // Runs on first display and on every return to the foreground, so the page is refetched
        // each time.
        viewModel?.getFamilyInfo(familyId)
        viewModel?.loadFamilyMembers(familyId)
    }

    private fun setDetailsUiData(value: FamilyDetails?) {
        // The spinner is hidden before the null check, so it also disappears on the path that
        // finishes the activity.
        binding?.progressBar?.visibility = View.GONE
        // Null details, or details without a family, end the screen instead of leaving the widgets
        // empty.
        val family = value?.family ?: run {
            this.finish()
            return
        }
        binding?.infoView?.setFamilyInfo(family)
        binding?.silverWealthView?.setFamilyInfo(family)
        binding?.introductionView?.setFamilyInfo(family)
        binding?.honorView?.setFamilyInfo(family)
        // The exclusive and button widgets receive the whole FamilyDetails; the other widgets
        // receive only its family.
        binding?.exclusiveView?.familyDetails = value
        binding?.membersView?.setFamilyInfo(family)
        binding?.btnView?.familyDetails = value
        updateJoinRoomStatus(family.role)
    }

    private fun updateJoinRoomStatus(type: Int?) {
        // Roles 1, 2 and 3 show the more icon and the exclusive section; null, 0 or 4 hide both,
        // which also makes the more menu unreachable.
        if (type == null || type !in 1..3) {
            binding?.backImage?.visibility = View.GONE
            binding?.exclusiveView?.hide()
        } else {
            binding?.backImage?.visibility = View.VISIBLE
            binding?.exclusiveView?.show()
        }
    }

    private fun onTapFamilyMore(act: Int) {
        FamilyConfirmDialogFragment.show(
            supportFragmentManager,
            if (act == 1) {
                R.drawable.ic_family_leave_icon
            } else {
                R.drawable.ic_family_disband_icon
            },
            if (act == 1) {
                R.string.leave_the_family
            } else {
                R.string.disband_the_family
            }
        ) {
            // On confirm, act 1 sends request code 2 (leave) and act 2 sends code 4 (disband),
            // both for the current user; the callback then closes this screen.
            when (act) {
                1 -> {
                    // Leave
                    FamilyCompat.familyAction(activity, familyId, 2, User.userId) { this.finish() }
                }
                2 -> {
                    // Disband
                    FamilyCompat.familyAction(activity, familyId, 4, User.userId) { this.finish() }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the id under the key that initBindingView reads back.
         */
        fun newIntent(context: Context?, familyId: Int? = 0): Intent {
            return Intent(context, FamilyDetailsActivity::class.java)
                .putExtra("intent_data_key", familyId)
        }
    }

}
