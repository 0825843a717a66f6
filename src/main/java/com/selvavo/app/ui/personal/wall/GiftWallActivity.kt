/*
 * Shows a three-column grid of gifts a user has received, under a header with that user's avatar
 * and nickname. A caller builds the launch Intent with newIntent, which packs the avatar, the
 * nickname and the gift list as a JSON string into extras. initBindingView inflates the layout and
 * builds the binding. initView then reads the extras back, parses the JSON with Gson and submits
 * the list to a GiftWallAdapter. initView uses the binding built in initBindingView, and while it
 * is null every binding?. step there does nothing.
 */
package com.selvavo.app.ui.personal.wall

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.utils.GsonUtils
import com.common.base.utils.LogUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.reflect.TypeToken
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getHeight
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.response.GiftWall
import com.umanch.andzdq.R
import com.selvavo.app.helper.width
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.widget.AvatarView
import app.databinding.UserProfileBinding5

class GiftWallActivity : BaseCompatActivity() {

    /**
     * Set only when every required child view is found, so a non-null binding means the whole
     * layout is usable.
     */
    private var binding: UserProfileBinding5? = null

    private var adapter: GiftWallAdapter? = null

    /**
     * Looks up each required child in turn and builds the binding only when all are present.
     * missingId is moved forward before each lookup, so the exception names the first view that is
     * absent: if the avatar view is missing, missingId still holds R.id.avatarView when the throw
     * is reached. The app bar is checked but not kept in the binding.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_gift_wall, null, false)
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            missingId = R.id.avatarView
            val avatarView = ViewBindings.findChildViewById<AvatarView>(view, R.id.avatarView)
            if (avatarView != null) {
                missingId = R.id.iv_top_bg
                val topBg = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_top_bg)
                if (topBg != null) {
                    missingId = R.id.llEmptyData
                    val emptyData = ViewBindings.findChildViewById<LinearLayout>(view, R.id.llEmptyData)
                    if (emptyData != null) {
                        missingId = io.rong.imkit.R.id.recyclerView
                        val recyclerView =
                            ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
                        if (recyclerView != null) {
                            missingId = io.rong.imkit.R.id.toolbar
                            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                            if (toolbar != null) {
                                missingId = R.id.tv_nickname
                                val nicknameView = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname)
                                if (nicknameView != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws.
                                    val root = view as ConstraintLayout
                                    binding = UserProfileBinding5(
                                        root, avatarView, topBg, emptyData, recyclerView, toolbar, nicknameView
                                    )
                                    setContentView(root)
                                    // Runs only after setContentView, so the toolbar is already
                                    // attached to the window when it is bound.
                                    bindToolbar(binding?.toolbar, R.drawable.bt_start_white_black)
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because the success path returns early.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initView() {
        binding?.image?.layoutParams?.height =
            activity.width().getHeight(1.3586956f)
        // The bottom system-bar height becomes the list's bottom padding, so the last row can
        // scroll clear of that bar.
        getSystemBarsHeight { top, bottom ->
            binding?.recyclerView?.setPadding(0,0, 0, bottom)
        }
        setStatusBarsColor()
        // These keys match the ones newIntent writes: the avatar is under key_two, the nickname
        // under key_three, and the JSON list under intent_data_key.
        val data = intent.getStringExtra("intent_data_key_two")

        val nickname = intent.getStringExtra("intent_data_key_three")
        binding?.avatar?.setAvatar(data)
        binding?.title?.text = nickname
        val dataWall = intent.getStringExtra("intent_data_key")

        adapter = GiftWallAdapter()
        binding?.recyclerView?.layoutManager = GridLayoutManager(activity, 3)
        binding?.recyclerView?.addItemDecoration(SpaceDecoration(dp2px(6f)))
        binding?.recyclerView?.adapter = adapter
        // Both a malformed JSON string and a missing extra end in the catch. A null parse result
        // fails when it is assigned to the non-null list type.
        try {

            LogUtils.d("gift wall data:$dataWall")
            val giftWallList: List<GiftWall> = GsonUtils.gson.fromJson<List<GiftWall>>(
                dataWall, object : TypeToken<List<GiftWall>>() {}.type
            )
            LogUtils.d("gift wall size:${giftWallList.size}")

            adapter?.submitList(giftWallList)
            // The empty-data view is shown only for an empty list: "[]" shows it, and a three-item
            // list hides it.
            binding?.container?.isVisible = giftWallList.isEmpty()
        } catch (e: Exception) {
            e.printStackTrace()
            // Submitting an empty list clears any earlier items, so the grid and the empty-state
            // view never show at the same time.
            adapter?.submitList(mutableListOf())
            binding?.container?.isVisible = true
        }
    }

    companion object {
        /**
         * Puts each argument under the key initView reads. data defaults to null, and in that case
         * the activity shows its empty state.
         */
        fun newIntent(
            context: Context?,
            avatar: String?,
            nickname: String?,
            data: String? = null,
        ): Intent {
            return Intent(context, GiftWallActivity::class.java)
                .putExtra("intent_data_key", data)
                .putExtra("intent_data_key_two", avatar)
                .putExtra("intent_data_key_three", nickname)
        }

    }
}
