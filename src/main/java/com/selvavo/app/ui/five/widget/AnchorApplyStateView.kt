/*
 * Shows where the current user's anchor application stands and restyles itself whenever updateUi
 * receives a state code. initView builds the binding by hand and immediately applies
 * User.anchorApply; callers can pass new codes to updateUi later. Code 1 shows the under-review
 * look with the nested AnchorApplyReviewView and fetches hint texts over the network. Code 3 shows
 * a resubmit look with the re-upload link, code 4 logs out and opens the login screen, and any
 * other code hides the view. Team masters never see it.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.activity
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.apply.ApplyAnchorActivity
import com.selvavo.app.ui.login.LoginActivity
import com.selvavo.app.ui.login.LoginCompat
import app.databinding.AnchorReviewBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AnchorApplyStateView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  BaseCustomView(context, attrs, defStyleAttr) {

  private var binding: AnchorReviewBinding? = null
  override fun initListener() {
    binding?.thirdText.setOnTapListener(true) { openApplyAnchor() }
    // Giving the root a click listener makes it clickable, so taps on blank areas are consumed
    // here instead of reaching views behind it.
    setOnClickListener { ignoreClick() }
  }

  override fun initView(attrs: AttributeSet?) {
    val inflater = LayoutInflater.from(this.context)
    val view = inflater.inflate(R.layout.view_anchor_apply_state, this, false)
    this.addView(view)
    // Id of the first required child view that could not be found
    var missingId = R.id.anchorApplyReviewView
    val reviewView = ViewBindings.findChildViewById<AnchorApplyReviewView>(view, R.id.anchorApplyReviewView)
    if (reviewView != null) {
      missingId = R.id.tv_apply_hint
      val firstText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_apply_hint)
      if (firstText != null) {
        missingId = R.id.tv_apply_status
        val secondText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_apply_status)
        if (secondText != null) {
          missingId = R.id.tv_re_upload
          val thirdText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_re_upload)
          if (thirdText != null) {
            // Applies the stored state right away so the view matches the user's application
            // status from its first layout.
            binding = AnchorReviewBinding(view as ConstraintLayout, reviewView, firstText, secondText, thirdText)
            updateUi(User.anchorApply)
            return
          }
        }
      }
    }
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  private fun ignoreClick() {
    // ignore click
  }

  private fun openApplyAnchor() {
    AppCompat.startActivity(context, ApplyAnchorActivity.newIntent(context))
  }

  fun updateUi(state: Int?) {
    // Takes precedence over any state code, including 4, so a team master is never logged out
    // here.
    if (User.teamMaster) {
      hide()
      return
    }
    LogUtils.d("anchor staff_state:$state")
    // Example: state 3 shows the view with the re-upload link and hides the nested review panel,
    // while state null or 2 falls to else and hides the view.
    when (state) {
      1 -> {
        // The hint request is asynchronous, so firstText keeps its previous text until it returns;
        // after an earlier state 3 call, that is the resubmit message.
        loadHint()
        binding?.apply {
          secondText.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_apply_in_review, 0, 0
          )
          secondText.setTextColor(ContextCompat.getColor(context, R.color.color_FF9C07))
          secondText.setText(R.string.apply_under_review_hint)
          firstText.setTextColor(ContextCompat.getColor(context, R.color.color_7D7C7F))
          thirdText.visibility = GONE
          reviewView.show()
        }
        show()
      }
      3 -> {
        binding?.apply {
          secondText.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_apply_resubmit, 0, 0
          )
          secondText.setTextColor(ContextCompat.getColor(context, R.color.color_FF327F))
          secondText.setText(R.string.resubmit)
          firstText.setText(R.string.apply_resubmit_msg)
          firstText.setTextColor(ContextCompat.getColor(context, R.color.color_FF327F))
          thirdText.visibility = VISIBLE
          reviewView.hide()
        }
        show()
      }
      // This branch leaves the view's visibility unchanged.
      4->{
        LoginCompat.logout()
        AppCompat.startActivity(context, LoginActivity.newIntent(context))
      }

      else -> {
        hide()
      }
    }
  }

  private fun loadHint() {
    context.activity {
      loadHintOnActivity(this)
    }
  }

  private fun loadHintOnActivity(activity: FragmentActivity) {
    // Runs on the activity's lifecycleScope, so the request is cancelled if the activity is
    // destroyed before it completes.
    activity.lifecycleScope.launch(Dispatchers.Main) {
      val rst = ApiEngine.request { getTextData(1) }
      if (rst != null) {
        if (rst.isSuccess()) {
          // Only the first three entries are used, by position: index 0 goes to the hint line, 1
          // to the review message and 2 to the lisa message; any further entries are ignored.
          rst.data?.forEachIndexed { i, data ->
            when (i) {
              0 -> binding?.firstText?.text = data.txt
              1 -> binding?.reviewView?.setReviewMsg1(data.txt)
              2 -> binding?.reviewView?.setLisaMsg2(data.txt)
            }
          }
        }
        // Checked independently of isSuccess, so any non-zero code replaces the hint with the
        // local fallback string; a null result leaves every text untouched.
        if (rst.code != 0) {
          binding?.firstText?.setText(R.string.apply_under_review_msg)
        }
      }
    }
  }
}
