/*
 * A bottom-anchored dialog showing a gift group's name and description, closed through its close
 * icon. The companion show opens it and then hands over the group. The group's setter pushes the
 * name and desc into the bound texts. The texts only appear if createView has already run, because
 * updateUi does nothing while binding is null.
 */
package com.selvavo.app.ui.gift

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.DialogGiftDesBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.fennonia.net.response.GiftGroup
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width

class GiftDesDialogFragment : BaseAppDialogFragment() {

    companion object {
        fun show(fragmentManager: FragmentManager?, giftGroup: GiftGroup?) {
            // Without a fragment manager nothing is shown.
            if (fragmentManager == null) return
            GiftDesDialogFragment().apply {
                showNowOnly(fragmentManager, "gift_des")
                // The group is assigned after showNowOnly, so the setter's updateUi runs once the
                // dialog has been asked to show. A null group leaves both texts empty.
                this.giftGroup = giftGroup
            }
        }
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val rootView = inflater.inflate(R.layout.dialog_gift_des_fragment, container, false)

        binding = DialogGiftDesBinding.bind(rootView)
        return rootView
    }

    override fun initWindow() {
        super.initWindow()

        // The window takes the width returned by width(context) and is anchored at the bottom.
        dialog?.window?.attributes?.apply {
            width = width(context)
            gravity = Gravity.BOTTOM
        }
    }

    private var binding: DialogGiftDesBinding? = null

    // Setting a new group refreshes the shown texts
    private var giftGroup: GiftGroup? = null
        set(value) {
            field = value
            updateUi()
        }

    private fun updateUi() {
        binding?.let {
            it.titleText.text = giftGroup?.name

            it.descText.text = giftGroup?.desc
        }
    }

    override fun initListener() {
        binding?.closeIcon.setOnTapListener {
            dismiss()
        }
    }

}
