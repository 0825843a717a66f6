/*
 * Shows a room's backpack images in a two-column grid and lets the user add one through an image
 * chooser, delete one, or pick one. The activity builds its layout by hand, reads the room id from
 * the intent and hands it to the view model, whose live data refills the adapter or updates a
 * single item. Picking an item either posts a room edit and reloads the list when a positive room
 * id was given, or returns the item's id to the caller and finishes. A tap on add is ignored while
 * an upload runs and must pass the view model's limit check before the image permission is
 * requested.
 */
package com.selvavo.app.ui.talk.backpack

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import com.common.base.common.dialog.CustomDialog
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.postEditRoomWithDefaults
import com.fennonia.net.response.RoomBackpack
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.talk.compat.TalkRoomCompat
import com.selvavo.app.ui.video.ChooseImageActivity
import app.databinding.ToolbarImageListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class RoomBackpackActivity : BaseCompatActivity() {
    private var binding: ToolbarImageListBinding? = null
    private var viewModel: RoomBackpackViewModel? = null
    private var roomId:Int = 0
    private var adapter: RoomBackpackAdapter? = null
    /**
     * Registered as a property initializer because result launchers must be registered before the
     * activity starts. Only a result carrying a FileBean under "result_intent_data" starts an
     * upload, so a cancelled chooser does nothing.
     */
    private val imageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        val files = it.data?.getParcelableExtra<FileBean>("result_intent_data")
        files?.let { file ->
            viewModel?.uploadRoomBackpack(this@RoomBackpackActivity, file)
        }
    }

    override fun initBindingView() {
        // Views are bound by hand; a missing one fails the same way a generated binding does
        val view = layoutInflater.inflate(R.layout.activity_room_backpack, null, false)
        // id always holds the view being looked up, so the exception names the first missing one.
        // For example, if iv_add is found but the recycler is not, id is sRecyclerView when the
        // throw is reached.
        var id = R.id.iv_add
        val addImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_add)
        if (addImage != null) {
            id = io.rong.imkit.R.id.sRecyclerView
            val recycler = ViewBindings.findChildViewById<SRecyclerView>(view, io.rong.imkit.R.id.sRecyclerView)
            if (recycler != null) {
                id = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    val layout = view as ConstraintLayout
                    binding = ToolbarImageListBinding(layout, addImage, recycler, toolbar)
                    setContentView(layout)
                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                    // An absent extra leaves roomId at 0, which sends a tapped item back to the
                    // caller instead of editing a room.
                    roomId = intent.getIntExtra("intent_data_key", 0)
                    return
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.backgroundImage.setOnTapListener { onTapAdd() }
    }

    override fun initView() {
        binding?.recycler?.setLayoutManager(GridLayoutManager(this, 2))
        binding?.recycler?.addItemDecoration(SpaceDecoration(dp2px(10f)))
        binding?.recycler?.recyclerView?.itemAnimator = null
        val adapter = RoomBackpackAdapter().apply {
            onTapRoomBackpackCallback = this@RoomBackpackActivity::onBackpackSelected
            onTapDeleteCallback = this@RoomBackpackActivity::deleteBackpack
        }
        this.adapter = adapter
        binding?.recycler?.setAdapterWithProgress(adapter)
    }

    override fun initViewModel() {
        viewModel = ViewModelProvider(this).get(RoomBackpackViewModel::class.java)
        // Each emission is the whole list, so the adapter is cleared before the new data replaces
        // it.
        viewModel?.roomBackpackLiveData?.observe(this) { data ->
            LogUtils.d("room upload progress data:$data")
            adapter?.clear()
            adapter?.replace(data)
        }
        viewModel?.uploadLiveData?.observe(this) {
            updateBackpack(it)
        }
        // Only status 1 shows the empty view; any other value leaves the grid as it is.
        viewModel?.status?.observe(this) {
            if (it == 1) {
                binding?.recycler?.showEmpty()
            }
        }
        // Called after all three observers are registered, so the first results reach the adapter.
        viewModel?.loadData(roomId)
    }

    private fun onTapAdd() {
        if (viewModel?.isUploading == true) return
        // The callback reports whether another upload is allowed and the limit, which fills the
        // dialog text when it is not.
        viewModel?.checkUploadLimit { uploadEnable, limitNum ->
            if (uploadEnable) {
                requestReadImage {
                    launchImageChooser()
                }
            } else {
                CustomDialog.Builder(this)
                    .setMessage(getString(R.string.str_upload_backpack_limit, limitNum.toString()))
                    .setConfirmText(getString(R.string.ok))
                    .hideCancel()
                    .create()
                    .show()
            }
        }
    }

    /**
     * A positive roomId means a room exists to edit; otherwise the screen acts as a picker for the
     * caller.
     */
    private fun onBackpackSelected(backpack: RoomBackpack) {
        if (roomId > 0) {
            postEditNotify(backpack.id)
        } else {
            setResult(RESULT_OK, Intent().putExtra("result_intent_data", backpack.id))
            finish()
        }
    }

    private fun deleteBackpack(backpack: RoomBackpack) {
        viewModel?.deleteRoomBackpack(activity, backpack)
    }

    /**
     * An upload result goes to the adapter's update instead of reloading the whole list.
     */
    private fun updateBackpack(backpack: RoomBackpack) {
        adapter?.update(backpack, 0)
    }

    private fun launchImageChooser() {
        imageLauncher.launch(ChooseImageActivity.newIntent(activity, type = 0))
    }

    /**
     * The list is reloaded and a toast shown only when the response is non-null and successful; a
     * failed request changes nothing on screen.
     */
    private fun postEditNotify(backpackId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) {
                this.postEditRoomWithDefaults(
                    5,
                    backpackId.toString(),
                    TalkRoomCompat.liveBean?.id
                )
            }?.apply {
                if (isSuccess()) {
                    viewModel?.loadData(roomId)
                    this@RoomBackpackActivity.showToast(R.string.api_success)
                }
            }
        }
    }

    companion object {
        /**
         * A null roomId stores a null extra, which getIntExtra reads back as the default 0.
         */
        fun newIntent(context: Context?, roomId: Int? = null) = Intent(context, RoomBackpackActivity::class.java).apply {
            putExtra("intent_data_key", roomId)
        }
    }
}
