/*
 * Shows a profile row with up to four gift-wall slots and opens the full gift wall when tapped.
 * loadGiftWall fetches the list on the main dispatcher and stores it in giftWalls, then either
 * fills the slots through formatGiftWall or clears them through resetEmpty. The tap listener
 * serializes that same stored list to JSON and passes it, with the avatar and nickname from
 * userDetails, to GiftWallActivity. The opened screen therefore shows whatever the last successful
 * load stored, and taps do nothing while userDetails is null.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.databinding.UserGiftWallBinding
import com.common.base.common.utils.GsonUtils
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.GiftWall
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.personal.wall.GiftWallActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserGiftWallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseCustomView(context, attrs, defStyle) {
    private var binding: UserGiftWallBinding? = null

    /**
     * Assigned by the owner of this view; the tap handler reads avatar and nickname from it and
     * ignores taps while it is null.
     */
    var userDetails: UserDetails? = null
    /**
     * Holds the list from the last successful response; it is null before any load, and the tap
     * handler serializes it as it is, null included.
     */
    private var giftWalls: List<GiftWall>? = null

    /**
     * load data
     */
    fun loadGiftWall(userId: String?) {
        // Each call creates its own scope that is not cancelled here, so overlapping calls each
        // apply their result; UI updates run on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            // A null result from ApiEngine.request skips every update, so the slots keep their
            // previous state.
            ApiEngine.request { api -> api.getGiftWall(userId) }?.let { response ->
                if (response.isSuccess) {
                    giftWalls = response.data
                    // A successful response whose data is null clears all slots.
                    giftWalls?.let {
                        formatGiftWall(it)
                    } ?: resetEmpty()
                }
                // Checked apart from isSuccess, so any non-zero code clears the slots even if the
                // branch above has already filled them.
                if (response.code != 0) {
                    resetEmpty()
                }
            }
        }
    }

    private fun formatGiftWall(giftWalls: List<GiftWall>) {
        // The arrow is made visible for every outcome, the empty ones included.
        binding?.ivRight?.visibility = View.VISIBLE
        try {
            // Fills slots in order and empties the rest; a list of 2 fills giftWall1 and giftWall2
            // and empties 3 and 4, and a list longer than 4 shows only its first four entries.
            when (giftWalls.size) {
                0 -> {
                    resetEmpty()
                }
                1 -> {
                    binding?.giftWall1?.setData(giftWalls[0])
                    binding?.giftWall2?.setData()
                    binding?.giftWall3?.setData()
                    binding?.giftWall4?.setData()
                }
                2 -> {
                    binding?.giftWall1?.setData(giftWalls[0])
                    binding?.giftWall2?.setData(giftWalls[1])
                    binding?.giftWall3?.setData()
                    binding?.giftWall4?.setData()
                }
                3 -> {
                    binding?.giftWall1?.setData(giftWalls[0])
                    binding?.giftWall2?.setData(giftWalls[1])
                    binding?.giftWall3?.setData(giftWalls[2])
                    binding?.giftWall4?.setData()
                }
                else -> {
                    binding?.giftWall1?.setData(giftWalls[0])
                    binding?.giftWall2?.setData(giftWalls[1])
                    binding?.giftWall3?.setData(giftWalls[2])
                    binding?.giftWall4?.setData(giftWalls[3])
                }
            }
        } catch (error: Exception) {
            // An exception is only printed; slots already updated before it keep their new data.
            error.printStackTrace()
        }
    }


    /**
     * Empties all four slots but still shows the arrow, so the row stays tappable.
     */
    private fun resetEmpty() {
        binding?.giftWall1?.setData()
        binding?.giftWall2?.setData()
        binding?.giftWall3?.setData()
        binding?.giftWall4?.setData()
        binding?.ivRight?.visibility = View.VISIBLE
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_gift_wall, this, false)
        addView(view)
        // id of the view checked last, reported if it is missing
        var missingId = R.id.bt_gift_wall
        // Lookups run in a fixed order, and missingId is set before each one, so the error names
        // the first id that is absent.
        val btGiftWall = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_gift_wall)
        if (btGiftWall != null) {
            missingId = R.id.giftWall1
            val giftWall1 = ViewBindings.findChildViewById<UserGiftWallItemView>(view, R.id.giftWall1)
            if (giftWall1 != null) {
                missingId = R.id.giftWall2
                val giftWall2 = ViewBindings.findChildViewById<UserGiftWallItemView>(view, R.id.giftWall2)
                if (giftWall2 != null) {
                    missingId = R.id.giftWall3
                    val giftWall3 = ViewBindings.findChildViewById<UserGiftWallItemView>(view, R.id.giftWall3)
                    if (giftWall3 != null) {
                        missingId = R.id.giftWall4
                        val giftWall4 = ViewBindings.findChildViewById<UserGiftWallItemView>(view, R.id.giftWall4)
                        if (giftWall4 != null) {
                            missingId = R.id.iv_right
                            val ivRight = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_right)
                            if (ivRight != null) {
                                // The inflated root is cast to LinearLayout, so a layout with a
                                // different root type fails here with a cast exception.
                                binding = UserGiftWallBinding(
                                    view as LinearLayout,
                                    btGiftWall,
                                    giftWall1,
                                    giftWall2,
                                    giftWall3,
                                    giftWall4,
                                    ivRight
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initListener() {
        binding?.btGiftWall.setOnTapListener {
            // open gift wall
            val user = userDetails
            if (user != null) {
                // The list is handed over as a JSON string, so the activity receives a copy as of
                // tap time.
                val gift = GsonUtils.gson.toJson(giftWalls)
                AppCompat.startActivity(
                    context,
                    GiftWallActivity.newIntent(
                        context,
                        user.avatar,
                        user.nickname,
                        gift
                    )
                )
            }
        }
    }

}
