/*
 * Bottom dialog for picking a live-stream coin goal and a title, saved to User.liveWishCoin and
 * User.liveWishCoinTitle. initView seeds goal from User, raised to at least minGoal, and writes it
 * into the number field. The minus and add buttons step goal by changSpacing, clamp it and rewrite
 * the field. The field's TextWatcher then copies any non-empty text back into goal. Confirm checks
 * the range, saves both values, runs the callback passed to show and dismisses.
 */
package com.selvavo.app.ui.live.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding.FormBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.isShowKeyboard
import com.ixteren.wang.common.helper.openWindowInsets
import com.common.base.common.utils.ToastUtils
import com.umanch.andzdq.R
import com.selvavo.app.helper.closeInput
import com.selvavo.app.helper.setOnTapListener

class LiveSetGoalDialogFragment : BaseAppDialogFragment() {
    private var binding: FormBinding? = null
    private var onConfirmCallback: (() -> Unit)? = null

    /**
     * Mirrors the number field: the step buttons and the TextWatcher write it, and confirm reads
     * it.
     */
    private var goal = 1000
    private val changSpacing = 100
    private val maxGoal = 100000
    private val minGoal = 1000
    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = FormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initListener() {
        // A tap outside the content only hides the keyboard while it is open, so dismissing takes
        // a second tap.
        binding?.root?.setOnClickListener {
            if (requireActivity().isShowKeyboard()) {
                binding?.etContent.closeInput()
            } else {
                dismiss()
            }
        }
        binding?.ivBack?.setOnClickListener {
            binding?.etContent.closeInput()
            dismiss()
        }
        // Swallows clicks so they don't reach the root's dismiss handler
        binding?.clContentView?.setOnClickListener {}
        binding?.tvConfirm.setOnTapListener {
            // A blank title falls back to the goal string resource.
            var content = binding?.etContent?.text.toString().trim()
            if (content.isEmpty()) {
                content = getString(R.string.goal)
            }
            // Typed text bypasses the button clamping, so the range is checked again here. For
            // example, typing 500 sets goal to 500, which shows a toast and keeps the dialog open.
            if (goal !in minGoal..maxGoal) {
                ToastUtils.show(requireContext(), R.string.goal_target)
                return@setOnTapListener
            }
            binding?.etContent.closeInput()
            // Both values are written to User before the callback runs, so a callback reading User
            // sees the new goal.
            User.liveWishCoin = goal
            User.liveWishCoinTitle = content
            onConfirmCallback?.invoke()
            dismiss()
        }
        binding?.ivGoalMinus?.setOnClickListener {
            // Example: from 1050, minus gives 950, which is clamped up to 1000.
            goal -= changSpacing
            if (goal < minGoal) {
                goal = minGoal
            }
            // setText fires the watcher below, which parses the same value back into goal.
            binding?.etGoalNumber?.setText(goal.toString())
        }

        binding?.etGoalNumber?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Empty text leaves goal at its last value, so clearing the field and confirming keeps
            // the previous number.
            override fun afterTextChanged(s: Editable?) {
                val goal = s.toString()
                if (goal.isNotEmpty()) {
                    this@LiveSetGoalDialogFragment.goal = goal.toInt()
                }
            }
        })
        binding?.ivGoalAdd?.setOnClickListener {
            // Example: 99950 plus 100 gives 100050, which is clamped to 100000.
            goal += changSpacing
            if (goal > maxGoal) {
                goal = maxGoal
            }
            binding?.etGoalNumber?.setText(goal.toString())
        }

        // Returning false leaves the touch unconsumed, so it still reaches the views after the
        // keyboard is closed.
        dialog?.window?.decorView?.setOnTouchListener { _, _ ->
            binding?.etContent?.closeInput()
            false
        }
    }

    override fun initView() {
        super.initView()
        binding?.viewBottom?.layoutParams?.height = getNavigationBarHeight(activity)
        // A stored value below the minimum, such as 0, is shown as 1000.
        goal = maxOf(User.liveWishCoin, minGoal)
        binding?.etContent?.setText(User.liveWishCoinTitle)
        binding?.etGoalNumber?.setText(goal.toString())
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        val attributes = dialog?.window?.attributes
        // Removes the dimming behind the dialog.
        attributes?.dimAmount = 0.0f
    }

    companion object {
        /**
         * A null manager shows nothing. bloc runs only after a confirm that passes the range
         * check.
         */
        fun show(fragmentManager: FragmentManager?, bloc: (() -> Unit)? = null) {
            fragmentManager?.let {
                val dialog = LiveSetGoalDialogFragment()
                dialog.onConfirmCallback = bloc
                dialog.showNowOnly(fragmentManager, "live_set_goal_dialog")
            }
        }
    }
}
