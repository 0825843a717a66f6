/*
 * Shows a full-width menu for a family, anchored to the bottom, with three tappable entries: edit
 * settings, open the family's web page, and leave or disband. show stores the FamilyDetails and an
 * Int callback on a new instance. initView adjusts the entries from the member role in that data,
 * and each companion tap handler acts on the same stored family and then dismisses the dialog. The
 * callback receives 1 for a leave action and 2 for a disband action, so callers branch on that
 * code.
 */
package com.selvavo.app.ui.five.family.dialog

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.databinding.FamilyMoreDialogBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.ixteren.wang.common.compat.AppCompat
import com.fennonia.net.response.FamilyDetails
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.five.family.FamilyCreateActivity
import com.selvavo.app.ui.web.WebViewActivity

class FamilyMoreDialogFragment : BaseAppDialogFragment() {
    private var binding: FamilyMoreDialogBinding? = null
    /**
     * Receives 1 when role 2 or 3 taps the leave entry and 2 when role 1 taps it; no value is sent
     * for any other role.
     */
    var onTapLeaveCallback: ((Int) -> Unit)? = null

    /**
     * Set only through show; when null, no role branch matches in initView or
     * onLeaveOrDisbandClick, and the edit and web actions receive null data.
     */
    private var family: FamilyDetails? = null

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_family_more, container, false)
        val tvDisbandFamily = view.findViewById<TextView>(R.id.tv_disband_family)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_disband_family)}")
        val tvFamilyDescription = view.findViewById<TextView>(R.id.tv_family_description)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_family_description)}")
        val tvFamilySettings = view.findViewById<TextView>(R.id.tv_family_settings)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_family_settings)}")
        // The root must be a LinearLayout, otherwise the cast throws.
        binding = FamilyMoreDialogBinding(
            view as LinearLayout,
            tvDisbandFamily,
            tvFamilyDescription,
            tvFamilySettings,
        )
        return view
    }

    override fun initWindow() {
        super.initWindow()
        // Full width, content height and bottom gravity make the window sit along the lower edge
        // of the screen.
        dialog?.window?.apply {
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            attributes?.gravity = Gravity.BOTTOM
        }
    }

    override fun initListener() {
        binding?.familySettingsText?.setOnTapListener(bloc = {
            onEditFamilyClick(
                this
            )
        })
        binding?.familyDescriptionText?.setOnTapListener(bloc = {
            onOpenWebClick(
                this
            )
        })
        binding?.disbandFamilyText?.setOnTapListener(bloc = {
            onLeaveOrDisbandClick(
                this
            )
        })
    }

    override fun initView() {
        // role 1 may disband the family, roles 2 and 3 may only leave it
        when (family?.family?.role) {
            // Role 3 also loses the settings entry, so it cannot reach onEditFamilyClick.
            3 -> {
                binding?.familySettingsText?.visibility = View.GONE
                binding?.disbandFamilyText?.setText(R.string.leave_family)
            }

            2 -> {
                binding?.disbandFamilyText?.setText(R.string.leave_family)
            }

            1 -> {
                binding?.disbandFamilyText?.setText(R.string.disband_family)
            }
        }
    }

    companion object {
        fun show(
            manager: FragmentManager?,
            family: FamilyDetails? = null,
            bloc: ((Int) -> Unit)? = null,
        ) {
            FamilyMoreDialogFragment().apply {
                this.family = family
                this.onTapLeaveCallback = bloc
            }.showNowOnly(
                manager ?: return,
                "FamilyMoreDialogFragment",
            )
        }

        private fun onOpenWebClick(fragment: FamilyMoreDialogFragment) {
            // requireContext throws if the fragment is detached; the activity starts with the url
            // from the stored family, which may be null, and dismissal follows.
            AppCompat.startActivity(
                fragment.requireContext(),
                WebViewActivity.newIntent(
                    fragment.context,
                    WebViewActivity.WebData("", fragment.family?.url),
                )
            )
            fragment.dismiss()
        }

        private fun onLeaveOrDisbandClick(fragment: FamilyMoreDialogFragment) {
            // For example, role 3 invokes the callback with 1 and role 1 with 2; dismiss runs in
            // every case, even when no branch matched.
            when (fragment.family?.family?.role) {
                2, 3 -> fragment.onTapLeaveCallback?.invoke(
                    1
                )

                1 -> fragment.onTapLeaveCallback?.invoke(2)
            }
            fragment.dismiss()
        }

        private fun onEditFamilyClick(fragment: FamilyMoreDialogFragment) {
            // Opens FamilyCreateActivity with the nested family object from the stored details,
            // which may be null, and then closes the menu.
            AppCompat.startActivity(
                fragment.context,
                FamilyCreateActivity.newIntent(
                    fragment.context,
                    fragment.family?.family
                )
            )
            fragment.dismiss()
        }
    }
}
