/*
 * Lets the user write a text, optionally attach one picked image, and send both to a list of users
 * fetched from the server; the text is then stored in a per-user history. The layout is bound by
 * hand, two lists are set up (saved texts and recipients), and the saved texts for the current
 * user are observed while the recipients are requested. textHistory mirrors the observed texts,
 * fileBean holds the picked image, and the user adapter's count affects whether sending is
 * enabled. Sending passes the recipients, text and image to GroupSendCompat, saves the text to the
 * repository and closes the screen.
 */
package com.selvavo.app.ui.group.send

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.ui.BigImagesActivity
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.moveGB2End
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.dao.send.SendText
import com.fennonia.net.dao.send.SendTextRepository
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.matcherWebPhone
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.load
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.video.ChooseImageActivity
import app.databinding.SearchPageBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GroupSendActivity : BaseAppActivity() {

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, GroupSendActivity::class.java)
        }
    }

    /**
     * Holds the latest emission from the repository; it is cleared and refilled on each emission,
     * so entries never pile up across emissions.
     */
    private var textHistory = ArrayList<SendText>()

    private var binding: SearchPageBinding? = null
    private var userAdapter: GroupSendUserAdapter? = null
    private var messageAdapter: GroupSendMessageAdapter? = null

    /**
     * Image chosen in the picker; null means no image, which makes a tap on ivImage open the
     * picker instead of the preview.
     */
    private var fileBean: FileBean? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_group_send_activity, null, false)
        // missingId always holds the id being looked up, so when any lookup returns null the run
        // block exits and the exception below names exactly that id.
        var missingId = R.id.cvSend
        run {
            val cvSend = ViewBindings.findChildViewById<MaterialCardView>(view, missingId) ?: return@run
            missingId = R.id.et_content
            val etContent = ViewBindings.findChildViewById<AppCompatEditText>(view, missingId) ?: return@run
            missingId = R.id.fl_bottom_view
            // This view is only checked for presence; it is not kept in the binding.
            ViewBindings.findChildViewById<FrameLayout>(view, missingId) ?: return@run
            missingId = R.id.iv_delete
            val ivDelete = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = io.rong.sight.R.id.iv_image
            val ivImage = ViewBindings.findChildViewById<ImageView>(view, missingId) ?: return@run
            missingId = io.rong.imkit.R.id.progressBar
            val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, missingId) ?: return@run
            missingId = R.id.recyclerViewHistory
            val recyclerViewHistory = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = R.id.recyclerViewUser
            val recyclerViewUser = ViewBindings.findChildViewById<RecyclerView>(view, missingId) ?: return@run
            missingId = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, missingId) ?: return@run
            missingId = R.id.tv_switch_msg
            val tvSwitchMsg = ViewBindings.findChildViewById<AppCompatCheckedTextView>(view, missingId) ?: return@run

            // The cast relies on the layout's root being a ConstraintLayout.
            val layout = view as ConstraintLayout
            binding = SearchPageBinding(
                layout, cvSend, etContent, ivDelete, ivImage, progressBar,
                recyclerViewHistory, recyclerViewUser, toolbar, tvSwitchMsg
            )
            setContentView(layout)
            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
            // Leaving here means the throw below is reached only when a lookup failed.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // Sends the trimmed field text; the value is null when the binding or its text is missing.
        binding?.cvSend.setOnTapListener {
            LogUtils.d("click cvSend")
            val txt = binding?.etContent?.editableText?.toString()?.trim()
            saveText(txt)
        }

        binding?.etContent?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                val content = s.toString().trim()
                // Enabled only for non-empty trimmed text and when the user adapter is not yet
                // created or has entries; for example "  hi " with 0 users stays disabled, with 3
                // users it is enabled.
                binding?.cvSend?.isEnabled = if (content.isNotEmpty()) (userAdapter == null || userAdapter!!.count != 0) else false
                // The color is chosen from the enabled state set just above, so it always matches
                // it.
                binding?.cvSend?.setCardBackgroundColor(
                    ContextCompat.getColor(
                        activity, if (binding?.cvSend?.isEnabled == true) {
                            R.color.green_00c992
                        } else {
                            R.color.color_DFDFDF
                        }
                    )
                )
            }

        })

        binding?.tvSwitchMsg?.setOnClickListener {
            // The checked state is flipped first because updateTextHistory reads it to decide how
            // many entries to show.
            binding?.tvSwitchMsg?.let { it.isChecked = !it.isChecked }
            updateTextHistory()
        }

        binding?.ivImage.setOnTapListener {
            // Copied to a local so the null check holds for the mutable property.
            val fileBean = fileBean
            if (fileBean != null) {
                val path = fileBean.filePathQ
                // With no path the tap does nothing, and the picker is not opened either.
                if (path != null) {
                    AppCompat.startActivity(activity, BigImagesActivity.newIntent(activity, path))
                }
            } else {
                startImageLauncher()
            }
        }

        binding?.ivDelete.setOnTapListener {
            // Restores the placeholder and hides the delete icon, the same state as before any
            // pick.
            this.fileBean = null
            binding?.ivImage?.setImageResource(R.drawable.add_gray_white_icon)
            binding?.ivDelete?.visibility = View.GONE
        }
    }

    override fun initView() {
        // Send stays disabled until the text watcher sees non-empty text.
        binding?.cvSend?.isEnabled = false

        binding?.recyclerViewHistory?.layoutManager = LinearLayoutManager(this)
        binding?.recyclerViewHistory?.addItemDecoration(DividerDecoration(ContextCompat.getColor(this, io.rong.imkit.R.color.transparent), dp2px(this, 4f)))

        val messageAdapter = GroupSendMessageAdapter().apply {
            // Tapping a history entry puts its text into the field, which fires the text watcher
            // and can enable send, then calls moveGB2End on the field.
            onClickSelectCallback = {
                binding?.etContent?.setText(it.text)
                binding?.etContent.moveGB2End()
            }
        }
        this.messageAdapter = messageAdapter
        binding?.recyclerViewHistory?.adapter = messageAdapter

        // Recipients are shown in four columns with 4dp spacing.
        binding?.recyclerViewUser?.layoutManager = GridLayoutManager(this, 4)
        binding?.recyclerViewUser?.addItemDecoration(SpaceDecoration(dp2px(this, 4f)))

        val userAdapter = GroupSendUserAdapter()
        this.userAdapter = userAdapter
        binding?.recyclerViewUser?.adapter = userAdapter
    }

    override fun initViewModel() {
        // The observer is tied to this activity's lifecycle; if getInstance returns null, no
        // history is ever shown.
        SendTextRepository.getInstance(this)
            ?.query(User.getUserId())?.observe(this) {
                textHistory.clear()
                textHistory.addAll(it)
                updateTextHistory()
            }

        loadGroupUser()
    }

    private fun loadGroupUser() {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null response leaves everything unchanged and the progress bar visible; on a
            // failed response the list keeps its data but the progress bar is still hidden.
            ApiEngine.request { getGroupSendUser() }?.let {
                if (it.isSuccess()) {
                    userAdapter?.replace(it.data)
                }
                it.msg
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    // Asks for image read permission, then opens the image picker
    private fun startImageLauncher() {
        requestReadImage {
            val intent = ChooseImageActivity.newIntent(activity)
            imageLauncher.launch(intent)
        }
    }

    private fun saveText(text: String?) {
        // The same processed value is used for sending and for the saved history entry; null input
        // gives null content.
        val content = text?.matcherWebPhone()
        val msg = SendText().apply {
            userId = User.getUserId()
            this.text = content
            time = System.currentTimeMillis()
        }

        // Recipients come from the adapter's current data, so sending before loadGroupUser
        // succeeds passes whatever the adapter holds then.
        GroupSendCompat.send(userAdapter?.data, content, fileBean)
        SendTextRepository.getInstance(this)?.insert(msg)
        // The screen closes right after the insert call, without waiting for the send.
        finish()
    }

    // Checked switch: show the whole history; otherwise at most the first three entries
    private fun updateTextHistory() {
        if (binding?.tvSwitchMsg?.isChecked == true) {
            messageAdapter?.replace(textHistory)
        } else {
            // For example, with 5 saved texts and the switch unchecked, entries 0 to 2 are shown
            // and the switch is visible.
            if (textHistory.size > 3) {
                messageAdapter?.replace(textHistory.subList(0, 3))
            } else {
                messageAdapter?.replace(textHistory)
            }
        }

        // The switch is only offered when there are more than three entries
        binding?.tvSwitchMsg?.visibility = if (textHistory.size > 3) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Registered as a property initializer so the launcher exists before the activity starts; if
     * the result has no FileBean under this key, as on cancel, the previous selection is kept.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val bean = result.data?.getParcelableExtra<FileBean>("result_intent_data")
        if (bean != null) {
            fileBean = bean
            binding?.ivImage.load(bean.filePathQ, R.drawable.add_gray_white_icon)
            binding?.ivDelete?.visibility = View.VISIBLE
        }
    }
}
