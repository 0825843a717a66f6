/*
 * Shows the visitor screen: it inflates activity_visitor, checks that the fragment container and
 * the toolbar exist, and keeps the root and toolbar in a ToolbarBinding. Only the toolbar is wired
 * up here. If either view is missing, it throws instead of showing a partial screen.
 */
package com.selvavo.app.ui.five.visitor

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.viewbinding.ViewBindings
import app.databinding.ToolbarBinding
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity

class VisitorActivity : BaseCompatActivity() {

    companion object {
        /**
         * A null context is passed straight to the Intent constructor.
         */
        fun newIntent(context: Context?) = Intent(context, VisitorActivity::class.java)
    }

    private var binding: ToolbarBinding? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_visitor, null, false)
        // Each required view is checked in turn; the id of the first missing one is reported.
        var id = R.id.container
        // The container is only checked for presence. It is not kept in the binding.
        if (ViewBindings.findChildViewById<FragmentContainerView>(view, R.id.container) != null) {
            id = R.id.toolbar
            val toolbar: Toolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
            if (toolbar != null) {
                val root = view as ConstraintLayout
                binding = ToolbarBinding(root, toolbar)
                setContentView(root)
                // This runs only after setContentView, so the toolbar being configured is the one
                // now on screen.
                bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                return
            }
        }
        // id still holds the id of the first view that was not found. The resource name makes the
        // exception point at that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
