/*
 * Draws one backpack card: it inflates its layout, binds the child views by hand, and redraws them
 * each time roomBackpack is assigned. updateUi picks one of two states: when upload is 1 it shows
 * only the upload overlay with a percentage; otherwise selected, type and latest decide whether
 * the select overlay, delete icon and name appear. A tap on the delete icon opens a confirmation
 * dialog before onTapDeleteCallback fires, and the adapter sets that callback for each item. The
 * visibility and text updates go through the nullable binding, so they do nothing before initView
 * has bound the views.
 */
package com.selvavo.app.ui.talk.backpack

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.widget.BaseEventView
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.fennonia.net.response.RoomBackpack
import com.umanch.andzdq.R
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import app.databinding.RoomBackpackBinding

class RoomBackpackView(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : BaseEventView(
  context,
  attrs,
  defStyleAttr,
) {

  /**
   * Stays null until initView finds every required child view; later safe calls then skip their
   * work instead of throwing.
   */
  private var binding: RoomBackpackBinding? = null

  var onTapDeleteCallback: (() -> Unit)? = null

  /**
   * The setter always redraws, so assigning the same object again after its progress changes
   * refreshes the shown percentage.
   */
  var roomBackpack: RoomBackpack? = null
    set(value) {
      field = value
      updateUi()
    }

  private fun updateUi() {
    LogUtils.d("room upload progress updateUi:${roomBackpack}")
    binding?.ivImage.loadImage(roomBackpack?.link)
    // A null roomBackpack also takes this branch and hides every overlay, icon and name. Example:
    // upload 0, type 2, selected true, latest false shows the select overlay and the delete icon
    // only.
    if (roomBackpack?.upload != 1) {
      binding?.flUploadView?.visibility = View.GONE
      binding?.flSelectView?.visibility = if (roomBackpack?.selected == true) View.VISIBLE else View.GONE
      binding?.ivDelete?.visibility = if (roomBackpack?.type == 2) View.VISIBLE else View.GONE
      binding?.tvName?.visibility = if (roomBackpack?.latest == true) View.VISIBLE else View.GONE
    } else {
      binding?.flSelectView?.visibility = View.GONE
      binding?.flUploadView?.visibility = View.VISIBLE
      binding?.ivDelete?.visibility = View.GONE
      binding?.tvName?.visibility = View.GONE
      // Example: upload 1 with progress 40 shows "40%" over the image.
      binding?.tvUploadProgress?.text = "${roomBackpack?.progress}%"
    }
  }

  override fun initView(attrs: AttributeSet?) {
    val view = LayoutInflater.from(context).inflate(R.layout.item_room_backpack, this, false)
    addView(view)
    // 手动绑定子视图，缺失时抛出带资源名的异常
    var id = R.id.cl_image_view
    if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_image_view) != null) {
      id = R.id.fl_select_view
      val flSelectView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_select_view)
      if (flSelectView != null) {
        id = R.id.fl_upload_view
        val flUploadView = ViewBindings.findChildViewById<FrameLayout>(view, R.id.fl_upload_view)
        if (flUploadView != null) {
          id = R.id.iv_delete
          val ivDelete = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_delete)
          if (ivDelete != null) {
            id = io.rong.sight.R.id.iv_image
            val ivImage = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            if (ivImage != null) {
              id = io.rong.imkit.R.id.tv_name
              val tvName = ViewBindings.findChildViewById<TextView>(view, io.rong.imkit.R.id.tv_name)
              if (tvName != null) {
                id = R.id.tv_upload_progress
                val tvUploadProgress = ViewBindings.findChildViewById<TextView>(view, R.id.tv_upload_progress)
                if (tvUploadProgress != null) {
                  // The inflated root is cast to MaterialCardView; a root of any other type throws
                  // here.
                  binding = RoomBackpackBinding(
                    view as MaterialCardView,
                    flSelectView,
                    flUploadView,
                    ivDelete,
                    ivImage,
                    tvName,
                    tvUploadProgress,
                  )
                  return
                }
              }
            }
          }
        }
      }
    }
    // This is reached only when a lookup returned null, and id still holds that view's ID.
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  override fun initListener() {
    // The delete callback runs only after the user confirms in the dialog; dismissing it deletes
    // nothing.
    binding?.ivDelete.setOnTapListener {
      CustomDialog.Builder(context)
        .setMessage(context.getString(R.string.str_delete_backpack_hint))
        .setConfirmListener {
          onTapDeleteCallback?.invoke()
        }
        .create().show()
    }
  }
}
