/*
 * Runs the screen that either creates a new family or edits an existing one, depending on whether
 * a FamilyInfo extra was passed in. initBindingView inflates the layout and reads that extra, and
 * initView uses it to pick the mode: editing prefills the form and hides the cost, while creating
 * loads the cost from the wallet config. Picking an avatar opens an image chooser and uploads the
 * result, and the returned URL is kept in upLoadUrl. Tapping the create button sends the avatar,
 * name and intro to the server, and on success the screen closes or opens the new family's
 * details.
 */
package com.selvavo.app.ui.five.family

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.media.model.FileBean
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.FamilyInfo
import com.fennonia.net.response.WalletConfig
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.center.UploadMediaCompat
import com.selvavo.app.ui.five.family.widget.FamilyInformationView
import com.selvavo.app.ui.five.wallet.compat.WalletCompat
import com.selvavo.app.ui.video.ChooseImageActivity
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.FamilyInfoBinding2 as FamilyInfoBinding
import kotlinx.coroutines.launch

class FamilyCreateActivity : BaseCompatActivity() {
    private var binding: FamilyInfoBinding? = null

    /**
     * Holds the uploaded avatar URL that gets submitted. It starts empty, so in create mode the
     * button stays disabled until an upload returns. In edit mode it is seeded from the existing
     * avatar.
     */
    private var upLoadUrl: String? = ""

    /**
     * A null value means create mode. When it is set, its id tells the server which family to
     * update.
     */
    var familyInfo: FamilyInfo? = null

    /**
     * A null or failed result does nothing, so the screen stays open and the form keeps its input.
     */
    private fun saveFamilyInfo(avatar: String?, name: String?, intro: String?) {
        lifecycleScope.launch {
            val result = ApiEngine.request(activity) {
                saveFamilyInfo(familyInfo?.id, avatar, name, intro)
            }
            if (result != null && result.isSuccess) {
                val familyId = result.data
                if(User.familyId==0)User.familyId = familyId ?: 0 //创建的时候，才设置，修改不处理
                // In edit mode the screen just closes. In create mode the details screen opens
                // with User.familyId, which is the returned id only if the user had no family
                // before; a null id leaves it at 0.
                if (familyInfo != null) {
                    finish()
                } else {
                    AppCompat.startActivity(
                        activity, FamilyDetailsActivity.newIntent(
                            activity, User.familyId
                        )
                    )
                    finish()
                }
            }
        }
    }

    private fun updateCreateCoin() {
        WalletCompat.loadConfig(::referConfig)
    }

    /**
     * A null config or a null family_money passes null to setText.
     */
    private fun referConfig(config: WalletConfig?) {
        binding?.moneyView?.setText(config?.family_money?.toString())
    }

    /**
     * Builds the binding by hand, checking each required view in turn. id is updated before each
     * lookup, so the exception names the first view that is missing; for example, a layout without
     * moneyView fails with that view's resource name.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_family_create, null, false)
        // id of the view being looked up, reported if it is missing
        var id = R.id.familyInformationView
        val familyInformationView = ViewBindings.findChildViewById<FamilyInformationView>(view, id)
        if (familyInformationView != null) {
            id = R.id.moneyView
            val moneyView = ViewBindings.findChildViewById<MoneyView>(view, id)
            if (moneyView != null) {
                id = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                if (toolbar != null) {
                    id = R.id.tv_family_create
                    val tvFamilyCreate = ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                    if (tvFamilyCreate != null) {
                        id = io.rong.imkit.R.id.tv_title
                        val tvTitle = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tvTitle != null) {
                            val root = view as ConstraintLayout
                            binding = FamilyInfoBinding(root, familyInformationView, moneyView, toolbar, tvFamilyCreate, tvTitle)
                            setContentView(root)
                            bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                            // Read here so that initView can choose between edit and create mode.
                            familyInfo = intent.getParcelableExtra("intent_data_key")
                            return
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun initListener() {
        binding?.tvFamilyCreate.setOnTapListener {
            saveFamilyInfo(
                upLoadUrl,
                binding?.familyInformationView?.name,
                binding?.familyInformationView?.intro
            )
        }
        binding?.familyInformationView?.onClickImgAvatarCallback = {
            requestReadImage {
                imageLauncher.launch(ChooseImageActivity.newIntent(this))
            }
        }
        // it is the form's own readiness flag. The button needs both that flag and an avatar URL,
        // so a typed name with no uploaded avatar leaves it disabled.
        binding?.familyInformationView?.onBtnEnabledCallback = {
            binding?.tvFamilyCreate?.isEnabled = !upLoadUrl.isNullOrEmpty() && it
        }
        // tapping outside the inputs closes them
        binding?.root.setOnTapListener {
            binding?.familyInformationView?.hideCloseInput()
        }
    }

    override fun initView() {
        familyInfo?.let {
            upLoadUrl = it.avatar
            binding?.familyInformationView?.setFamilyData(it)
            binding?.moneyView?.visibility = View.GONE
            binding?.tvFamilyCreate?.setText(R.string.save)
            binding?.tvTitle?.setText(R.string.set_family_info)
        } ?: run {
            binding?.tvFamilyCreate?.setText(R.string.create)
            binding?.tvTitle?.setText(R.string.create_family)
            updateCreateCoin()
        }
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed, before it starts, as the Activity Result API requires.
     */
    private val imageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        (it.data?.getParcelableExtra<FileBean>("result_intent_data"))?.let { data ->
            binding?.familyInformationView?.showDefAvatar()
            UploadMediaCompat.uploadMedia(activity, data, ::uploadImageCallback)
        }
    }

    /**
     * The time argument is ignored. The stored url is what the next save submits.
     */
    private fun uploadImageCallback(url: String?, time: String?) {
        upLoadUrl = url
        binding?.familyInformationView?.setFamilyAvatar(url)
    }

    companion object {
        /**
         * Leaving familyInfo as null opens the screen in create mode.
         */
        fun newIntent(context: Context?, familyInfo: FamilyInfo? = null): Intent {
            return Intent(context, FamilyCreateActivity::class.java).putExtra("intent_data_key", familyInfo)
        }
    }
}
