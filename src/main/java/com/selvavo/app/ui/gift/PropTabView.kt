/*
 * Builds a horizontal strip of four checkable tabs that act as a single-choice group and report
 * the chosen tab as an integer code. initView inflates the layout and binds the four text views by
 * id, and throws if any of them is absent. initListener attaches tap handlers through that
 * binding. Each handler checks its own tab, clears the other three and calls onTapMenuCallback,
 * but only when the tapped tab was not already checked. The codes do not follow tab order: tabOne
 * sends 2, tabTwo 4, tabThree 1 and tabFour 3.
 */
package com.selvavo.app.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.HorizontalScrollView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import app.databinding.TabScrollBinding

class PropTabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCustomView(context, attrs, defStyleAttr) {

    /**
     * Receives the code of a newly selected tab; while it is null, taps still change which tab is
     * checked.
     */
    var onTapMenuCallback: ((Int) -> Unit)? = null
    private var binding: TabScrollBinding? = null

    override fun initListener() {
        // Tapping the tab that is already checked does nothing, so the callback fires only on a
        // change. For example, with tabOne checked, tapping tabThree checks it, clears tabOne and
        // sends 1.
        binding?.tabOne.setOnTapListener {
            if (binding?.tabOne?.isChecked == false) {
                binding?.tabOne?.isChecked = true
                binding?.tabFour?.isChecked = false
                binding?.tabThree?.isChecked = false
                binding?.tabTwo?.isChecked = false
                onTapMenuCallback?.invoke(2)
            }
        }
        binding?.tabFour.setOnTapListener {
            if (binding?.tabFour?.isChecked == false) {
                binding?.tabFour?.isChecked = true
                binding?.tabOne?.isChecked = false
                binding?.tabThree?.isChecked = false
                binding?.tabTwo?.isChecked = false
                onTapMenuCallback?.invoke(3)
            }
        }
        binding?.tabThree.setOnTapListener {
            if (binding?.tabThree?.isChecked == false) {
                binding?.tabThree?.isChecked = true
                binding?.tabOne?.isChecked = false
                binding?.tabFour?.isChecked = false
                binding?.tabTwo?.isChecked = false
                onTapMenuCallback?.invoke(1)
            }
        }
        binding?.tabTwo.setOnTapListener {
            if (binding?.tabTwo?.isChecked == false) {
                binding?.tabTwo?.isChecked = true
                binding?.tabOne?.isChecked = false
                binding?.tabFour?.isChecked = false
                binding?.tabThree?.isChecked = false
                onTapMenuCallback?.invoke(4)
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_prop_tab, this, false)
        addView(view)
        val root = view as HorizontalScrollView
        // Tracks the id being looked up so a missing child can be reported
        var id = R.id.tv_avatar_frame
        val tabOne = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_avatar_frame)
        // The lookups are nested, and each success moves id on to the next lookup, so the first
        // missing tab stops the chain with id still naming it.
        if (tabOne != null) {
            id = R.id.tv_bubble
            val tabTwo = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_bubble)
            if (tabTwo != null) {
                id = R.id.tv_car
                val tabThree = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_car)
                if (tabThree != null) {
                    id = R.id.tv_mic
                    val tabFour = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, R.id.tv_mic)
                    if (tabFour != null) {
                        // binding is assigned only when all four tabs exist, and the early return
                        // skips the throw below.
                        binding = TabScrollBinding(root, tabOne, tabTwo, tabThree, tabFour)
                        return
                    }
                }
            }
        }
        // For example, if tv_car is missing, id is still R.id.tv_car here, and the exception
        // message ends with that resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }
}
