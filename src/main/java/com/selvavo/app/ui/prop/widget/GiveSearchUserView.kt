/*
 * Builds a give-away flow from a search field and two user pickers, and reports the confirmed
 * recipient through onTapGiveAwayCallback. A search result fills the first picker. Tapping a user
 * there copies that user into the second picker, hides the search and marks the action text
 * selected. Deleting from the second picker shows the search and first picker again and clears the
 * selection. The text's isSelected flag is the shared state that decides whether tapping it
 * reports anyone.
 */
package com.selvavo.app.ui.prop.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.databinding.GiveGiftBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.Personal
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener

class GiveSearchUserView : BaseCustomView {
    private var binding: GiveGiftBinding? = null
    var onTapGiveAwayCallback: ((Personal) -> Unit)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr)

    override fun initView(attrs: AttributeSet?) {
        val root =
            LayoutInflater.from(context).inflate(R.layout.view_give_search_user, this, false)
        addView(root)
        // id of the first child view that could not be found
        var missingId = R.id.giveChooseUserView
        val chooseUser = ViewBindings.findChildViewById<GiveChooseUserView>(root, R.id.giveChooseUserView)
        if (chooseUser != null) {
            missingId = R.id.giveSearchView
            val search = ViewBindings.findChildViewById<GiveSearchView>(root, R.id.giveSearchView)
            if (search != null) {
                missingId = R.id.giveSelectUserView
                val secondChooseUser =
                    ViewBindings.findChildViewById<GiveChooseUserView>(root, R.id.giveSelectUserView)
                if (secondChooseUser != null) {
                    missingId = R.id.tv_give_away
                    val text = ViewBindings.findChildViewById<TextView>(root, R.id.tv_give_away)
                    if (text != null) {
                        // Reached only when all four lookups succeed. Otherwise binding stays null
                        // and missingId, set just before each lookup, names the one that failed:
                        // if only giveSelectUserView is absent, the exception names
                        // giveSelectUserView.
                        binding = GiveGiftBinding(root as ConstraintLayout, chooseUser, search, secondChooseUser, text)
                        // Starts deselected, so tapping the text does nothing until a user has
                        // been picked.
                        text.isSelected = false
                        return
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * Every handler is attached through binding?, so nothing is wired when initView left binding
     * null.
     */
    override fun initListener() {
        binding?.search?.onSearchUserCallback = { personal ->
            binding?.chooseUser?.setData(personal, true)
        }

        binding?.chooseUser?.onTapUserCallback = { personal ->
            binding?.secondChooseUser?.setData(personal, false)
            binding?.search?.hide()
            binding?.text?.isSelected = true
        }
        // Undoes what the tap handler above did, so the flow can return to searching.
        binding?.secondChooseUser?.onDeleteUserCallback = {
            binding?.search?.show()
            binding?.chooseUser?.show()
            binding?.text?.isSelected = false
        }
        binding?.text.setOnTapListener {
            // Acts only between a pick and a delete, and reports nothing if the second picker
            // holds no personal.
            if (binding?.text?.isSelected == true) {
                binding?.secondChooseUser?.personal?.let {
                    onTapGiveAwayCallback?.invoke(it)
                }
            }
        }

    }

    fun closeInput() {
        binding?.search?.closeInput()
    }

}
