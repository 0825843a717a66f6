/*
 * Shows the applicant's user number, team name and a masked password, plus review messages, and
 * stays hidden until show() is called. initView inflates the layout, builds the binding by hand
 * and hides the view. show() then fills the fields from User. Tap listeners copy the user number,
 * open a conversation, or toggle the password between masked and plain. The password is read only
 * in updateUi, so the toggle does nothing until the view has been shown at least once.
 */
package com.selvavo.app.ui.five.widget

import android.content.Context
import android.graphics.Paint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.CopyUtils
import com.common.base.network.user.User
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import app.databinding.AnchorApplyReviewBinding

class AnchorApplyReviewView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : BaseCustomView(context, attrs) {

  private var binding: AnchorApplyReviewBinding? = null

  /**
   * Copy of User.password taken at the last show(); while it is null, togglePassword returns
   * without changing anything.
   */
  private var password: String? = null
  /**
   * Mask text; togglePassword compares the displayed text against it to decide whether the
   * password is currently hidden.
   */
  private var pwd:String="********"

  /**
   * Resets the password field to the mask with the look-off icon on every refresh, so a revealed
   * password is hidden again each time the view is shown.
   */
  private fun updateUi() {
    password = User.password
    binding?.apply {
      userNoText.text = User.userNo
      agentText.text = User.teamName
      passwordText.text = pwd
      passwordText.setCompoundDrawablesRelativeWithIntrinsicBounds(
        0, 0, R.drawable.ic_password_look_off, 0
      )
    }
  }

  override fun initListener() {
    binding?.lisaText.setOnTapListener(true) { openConversation() }
    binding?.userNoText.setOnTapListener(true) { copyUserNo() }
    binding?.passwordText.setOnTapListener(true) { togglePassword() }
  }

  override fun initView(attrs: AttributeSet?) {
    val inflater = LayoutInflater.from(this.context)
    val view = inflater.inflate(R.layout.view_anchor_apply_review, this, false)
    this.addView(view)
    // Id of the first required child view that could not be found
    var missingId = R.id.tv_agent
    val agentText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_agent)
    if (agentText != null) {
      missingId = R.id.tv_lisa
      val lisaText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_lisa)
      if (lisaText != null) {
        missingId = R.id.tv_password
        val passwordText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_password)
        if (passwordText != null) {
          missingId = R.id.tv_review_msg1
          val reviewMsg1Text = ViewBindings.findChildViewById<TextView>(view, R.id.tv_review_msg1)
          if (reviewMsg1Text != null) {
            missingId = R.id.tv_user_no
            val userNoText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_user_no)
            if (userNoText != null) {
              binding = AnchorApplyReviewBinding(
                view as LinearLayout, agentText, lisaText, passwordText, reviewMsg1Text, userNoText
              )
              // Sets the paint flags to underline only, marking the lisa text as tappable.
              lisaText.paint?.flags = Paint.UNDERLINE_TEXT_FLAG
              // Starts hidden; AnchorApplyStateView calls show() on it when the application state
              // is 1.
              hide()
              return
            }
          }
        }
      }
    }
    // Reached when any lookup fails; missingId holds the last id attempted, so a missing
    // tv_password reports that resource name.
    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
  }

  private fun copyUserNo() {
    CopyUtils.copy(context, User.userNo)
  }

  fun setLisaMsg2(data: String?) {
    binding?.lisaText?.text = data
  }

  fun setReviewMsg1(data: String?) {
    binding?.reviewMsg1Text?.text = data
  }

  private fun openConversation() {
    ImCompat.startConversationActivity(context, "1")
  }

  /**
   * If the field shows the mask, it switches to the stored password with the look-on icon. Any
   * other text switches back to the mask and the look-off icon.
   */
  private fun togglePassword() {
    val password = this.password ?: return
    if (TextUtils.equals(binding?.passwordText?.text, pwd)) {
      binding?.passwordText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
        0, 0, R.drawable.ic_password_look_on, 0
      )
      binding?.passwordText?.text = password
    } else {
      binding?.passwordText?.setCompoundDrawablesRelativeWithIntrinsicBounds(
        0, 0, R.drawable.ic_password_look_off, 0
      )
      binding?.passwordText?.text = pwd
    }
  }

  /**
   * Refreshes after super.show() so the fields reflect the current User values each time the view
   * appears.
   */
  override fun show() {
    super.show()
    updateUi()
  }
}
