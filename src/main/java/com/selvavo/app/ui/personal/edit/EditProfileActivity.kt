/*
 * Shows the signed-in user's profile (avatar, nickname, introduction, gender, birthday) and sends
 * each row to its own edit screen. On every resume it first fills the rows from the cached User
 * store, then asks AnchorViewModel to load details, and the LiveData callback repaints the same
 * rows plus the birthday. A new avatar comes from a read-image request, then an image chooser
 * started for a result, then an upload whose callback saves the returned URL and repaints from the
 * cache. Every view access goes through the nullable binding, so any call made before
 * initBindingView does nothing.
 */
package com.selvavo.app.ui.personal.edit

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.media.model.FileBean
import com.fennonia.net.response.UserDetails
import com.umanch.andzdq.R
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.loadAvatar
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.im.compat.ImCompat
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.center.UploadMediaCompat
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.video.ChooseImageActivity
import app.databinding.ActivityEditProfileBinding

class EditProfileActivity : BaseCompatActivity() {

    /**
     * Set only in initBindingView and null until then, so every binding?.run block is skipped
     * before that.
     */
    private var binding: ActivityEditProfileBinding? = null

    /**
     * Set in initViewModel; onResume and the birthday tap reach it through ?. and do nothing while
     * it is still null.
     */
    private var viewModel: AnchorViewModel? = null

    /**
     * Paints from cached User values so the rows have content before the network load finishes;
     * the birthday row is not touched here and is only filled by updateUi.
     */
    private fun initUi() {
        binding?.run {
            ivFace.loadAvatar(User.avatar)
            tvNickname.text = User.nickname
            tvIntroduction.text = User.getData("user_intro")
            // The status icon shows only when the text is empty: an empty intro gives VISIBLE,
            // while "Hi" gives GONE.
            ivIntroStatus.visibility = if (TextUtils.isEmpty(User.getData("user_intro"))) View.VISIBLE else View.GONE
            // Only gender 1 shows the male string; any other value, including an unset one, shows
            // the female string.
            tvGender.setText(if (User.gender == 1) R.string.gender_male else R.string.gender_female)
        }
    }

    /**
     * Called by the LiveData observer. A null value clears the texts, shows both status icons and
     * falls back to the female gender string.
     */
    private fun updateUi(userDetails: UserDetails?) {
        binding?.run {
            ivFace.loadAvatar(userDetails?.avatar)
            tvNickname.text = userDetails?.nickname
            tvIntroduction.text = userDetails?.intro
            ivIntroStatus.visibility = if (TextUtils.isEmpty(userDetails?.intro)) View.VISIBLE else View.GONE
            tvGender.setText(if (userDetails?.gender == 1) R.string.gender_male else R.string.gender_female)
            tvBirthday.text = userDetails?.birthday
            ivBirthdayStatus.visibility = if (TextUtils.isEmpty(userDetails?.birthday)) View.VISIBLE else View.GONE
        }
    }

    private fun uploadAvatar(fileBean: FileBean?) {
        // A cancelled chooser or a result without the extra arrives as null and ends here with no
        // upload.
        if (fileBean == null) return
        // The callback stores the returned URL under "user_avatar", asks ImCompat to refresh user
        // info, and repaints from the cache.
        UploadMediaCompat.uploadAvatar(activity, fileBean) { url ->
            User.saveData("user_avatar", url)
            ImCompat.refreshUserInfo()
            initUi()
        }
    }

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    private val imageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val fileBean = result.data?.getParcelableExtra<FileBean>("result_intent_data")
        uploadAvatar(fileBean)
    }

    // Binds the layout by hand; a missing required view fails with its resource name.
    override fun initBindingView() {
        // Inflated without a parent, and the root must be a LinearLayout for the cast passed to
        // the binding below.
        val view = layoutInflater.inflate(R.layout.activity_edit_profile, null, false)
        val birthday = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_birthday) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bt_birthday)}")
        val introduction = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_introduction) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bt_introduction)}")
        val nickname = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_nickname) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bt_nickname)}")
        val reUpload = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_reUpload) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.bt_reUpload)}")
        val ivBirthdayStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_birthday_status) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_birthday_status)}")
        val ivFace = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_face) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_face)}")
        val ivIntroStatus = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_intro_status) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.iv_intro_status)}")
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(io.rong.imkit.R.id.toolbar)}")
        val tvBirthday = ViewBindings.findChildViewById<TextView>(view, R.id.tv_birthday) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_birthday)}")
        val tvGender = ViewBindings.findChildViewById<TextView>(view, R.id.tv_gender) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_gender)}")
        val tvIntroduction = ViewBindings.findChildViewById<TextView>(view, R.id.tv_introduction) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_introduction)}")
        // These four labels are only checked for presence and are not kept, because the binding
        // constructor takes no argument for them.
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_birthday) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_left_birthday)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_gender) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_left_gender)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_introduction) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_left_introduction)}")
        ViewBindings.findChildViewById<TextView>(view, R.id.tv_left_nickname) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_left_nickname)}")
        val tvNickname = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tv_nickname)}")
        binding = ActivityEditProfileBinding(view as LinearLayout, birthday, introduction, nickname, reUpload, ivBirthdayStatus, ivFace, ivIntroStatus, toolbar, tvBirthday, tvGender, tvIntroduction, tvNickname)
        setContentView(view)
        // Attaches the bound toolbar with the given back icon drawable.
        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
    }

    override fun initListener() {
        binding?.btNickname.setOnTapListener {
            // Opened without arguments; the onResume reload shows any change when this screen
            // returns.
            AppCompat.startActivity(activity, EditNicknameActivity.newIntent(activity))
        }
        binding?.btIntroduction.setOnTapListener {
            AppCompat.startActivity(activity, EditIntroduceActivity.newIntent(activity))
        }
        binding?.btBirthday.setOnTapListener {
            // The birthday editor is given the current birthday, so taps made before the first
            // details load are ignored.
            val userDetails = viewModel?.userDetailsLiveData?.value
            if (userDetails != null) {
                AppCompat.startActivity(activity, EditBirthdayActivity.newIntent(activity, userDetails.birthday))
            }
        }
        binding?.ivFace.setOnTapListener {
            // Only team masters may change the avatar
            if (User.teamMaster) {
                // The chooser is launched from inside requestReadImage's block, and its result is
                // delivered to imageLauncher.
                requestReadImage {
                    imageLauncher.launch(ChooseImageActivity.newIntent(this@EditProfileActivity))
                }
            }
        }
    }

    override fun initView() {
        // Uses the same teamMaster rule that gates avatar taps, so the re-upload control appears
        // only for users who can change the avatar.
        binding?.btReUpload?.apply {
            visibility = if (User.teamMaster) View.VISIBLE else View.GONE
        }
    }

    override fun initViewModel() {
        // Scoped to this activity, so the same ViewModel instance survives configuration changes.
        viewModel = ViewModelProvider(this)[AnchorViewModel::class.java]
        // With this activity as owner, updates arrive only while it is at least started and stop
        // when it is destroyed.
        viewModel?.userDetailsLiveData?.observe(this, { updateUi(it) })
    }

    override fun onResume() {
        super.onResume()
        // Cached values are painted first and a fresh load follows, so edits made in the child
        // screens appear on return.
        initUi()
        viewModel?.loadUserDetails()
    }

    companion object {
        /**
         * The intent carries no extras; the screen reads everything from User and the ViewModel.
         */
        fun newIntent(context: Context?): Intent {
            return Intent(context, EditProfileActivity::class.java)
        }
    }

}
