/*
 * Shows a full-width dialog anchored to the bottom of the screen that describes a gift prop: its
 * icon, name, price, and a second icon that appears only when the prop has an animation. show()
 * displays the fragment and then calls setProp, which fills the views in updateUi. Tapping the
 * first icon opens DialogAnimPreviewFragment for the same prop when anim is non-empty, as a child
 * of this dialog.
 */
package com.selvavo.app.ui.prop.dialog

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppDialogFragment
import com.fennonia.net.response.Prop
import com.umanch.andzdq.R
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.width
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.MoneyRowBinding3

class DialogPropGiftFragment : BaseAppDialogFragment() {
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        val view = inflater.inflate(R.layout.dialog_prop_gift_fragment, container, false)
        // id names the view looked up last, so if any of the four lookups fails, the exception
        // reports that view's resource name.
        var id = io.rong.sight.R.id.iv_image
        val iconFirst = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
        if (iconFirst != null) {
            id = io.rong.sight.R.id.iv_play
            val iconSecond = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_play)
            if (iconSecond != null) {
                id = R.id.moneyView
                val money = ViewBindings.findChildViewById<MoneyView>(view, R.id.moneyView)
                if (money != null) {
                    id = io.rong.imkit.R.id.tv_name
                    val label = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
                    if (label != null) {
                        val layout = view as LinearLayout
                        binding = MoneyRowBinding3(layout, iconFirst, iconSecond, money, label)
                        return layout
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    private var binding: MoneyRowBinding3? = null

    override fun initListener() {
        super.initListener()
        binding?.iconFirst.setOnTapListener { onGiftTapped() }
    }

    private fun onGiftTapped() {
        // This is the same test that controls the second icon's visibility in updateUi, so the
        // preview opens exactly when that icon is shown.
        if (prop?.anim?.isNotEmpty() == true) {
            // childFragmentManager nests the preview under this dialog, so the preview is removed
            // along with it.
            DialogAnimPreviewFragment.show(childFragmentManager, prop)
        }
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.let { window ->
            window.getAttributes()?.apply {
                width = context.width()
                gravity = Gravity.BOTTOM
            }
        }
    }

    //设置gift数据
    private fun setProp(
        prop: Prop?
    ) {
        this.prop = prop
        updateUi()
    }

    private fun updateUi() {
        binding?.iconFirst.load(prop?.icon)
        binding?.label?.text = prop?.name
        // TextUtils.isEmpty treats null and "" alike. An anim of null or "" hides the icon, and
        // any other string shows it.
        binding?.iconSecond?.visibility = if (TextUtils.isEmpty(prop?.anim)) View.GONE else View.VISIBLE
        binding?.money?.setText(prop?.price)
    }

    private var prop: Prop? = null


    companion object {


        /**
         * A null manager shows nothing. setProp is called after showNowOnly, so it fills the views
         * createView has already bound, or does nothing if binding is null.
         */
        fun show(
            fragmentManager: FragmentManager?,
            data: Prop?
        ) {
            fragmentManager?.let { manager ->
                DialogPropGiftFragment().apply {
                    showNowOnly(manager, "prop_gift")
                    setProp(data)
                }
            }

        }
    }

}
