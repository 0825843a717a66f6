/*
 * Shows one user's profile screen. It inflates the layout by hand into a binding, reads the user
 * id from an intent extra or a deep-link query, and asks a view model to load that user's details.
 * Loaded details reach formatData through an observed LiveData, and formatData hands each field to
 * its own profile widget and builds the label row. The gift wall and cp view load their own data
 * by the same id, outside the view model. A new intent or a resume reloads the data, and a flag
 * keeps the car animation from replaying after the first load for each intent.
 */
package com.selvavo.app.ui.personal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.UserProfileBinding3 as UserProfileBinding
import com.common.base.common.widget.LoadingView
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.helper.getSystemBarsHeight
import com.ixteren.wang.common.helper.setNavigationBarsColor
import com.ixteren.wang.common.helper.setStatusBarsColor
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.UserLabel
import com.umanch.andzdq.R
import com.selvavo.app.agora.MediaPlayerEx
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toUserLabel
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.badge.BadgeActivity
import com.selvavo.app.ui.cp.view.UserCpView
import com.selvavo.app.ui.cp.view.UserFamilyView
import com.selvavo.app.ui.moment.MomentUserActivity
import com.selvavo.app.ui.personal.dialog.DialogMoreFragment
import com.selvavo.app.ui.personal.widget.UserBadgeView
import com.selvavo.app.ui.personal.widget.UserClubView
import com.selvavo.app.ui.personal.widget.UserGiftWallView
import com.selvavo.app.ui.personal.widget.UserInformationView
import com.selvavo.app.ui.personal.widget.UserIntroView
import com.selvavo.app.ui.personal.widget.UserLiveView
import com.selvavo.app.ui.personal.widget.UserMediaView
import com.selvavo.app.ui.personal.widget.UserMenuView
import com.selvavo.app.ui.personal.widget.UserMomentView
import com.selvavo.app.ui.personal.widget.UserNicknameView
import com.selvavo.app.ui.personal.widget.UserRoomInfoView
import com.selvavo.app.ui.personal.widget.VideoPlayView
import com.selvavo.app.ui.widget.SVGACachePreviewView
import com.selvavo.app.ui.widget.UserLabelView

class UserDetailsActivity : BaseCompatActivity() {
    /**
     * Null until initBindingView builds it. Every use goes through ?., so calls made before then
     * are skipped.
     */
    private var binding: UserProfileBinding? = null
    private var userId: String? = null
    /**
     * Starts true so the first details load plays the car animation. formatData clears it after
     * playing and onNewIntent sets it again, so reloads from onResume or a refresh don't replay
     * it.
     */
    private var isPlayingCar: Boolean = true
    private var viewModel: UserDetailsViewModel? = null
    
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            userId = intent.getStringExtra("intent_data_key")
            isPlayingCar = true
            viewModel?.loadUserDetails(userId)
            binding?.giftWallView?.loadGiftWall(userId)
            binding?.cpView?.loadCpData(userId?.toInt())
        }
    }
    
    /**
     * Reloads the details and gift wall each time the screen returns to the foreground. The cp
     * data is not reloaded here.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.loadUserDetails(userId)
        binding?.giftWallView?.loadGiftWall(userId)
    }
    
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_user_details, null, false)

        // Fails with the resource name of the first child view the layout is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        // Each view is looked up once and passed below in the binding constructor's positional
        // order.
        val previewView: SVGACachePreviewView = findRequiredView(R.id.iv_car)
        val background: ImageView = findRequiredView(io.rong.sight.R.id.iv_image)
        val cover: ImageView = findRequiredView(R.id.iv_more)
        val loadingView: LoadingView = findRequiredView(R.id.loadingView)
        val mediaPlayer: MediaPlayerEx = findRequiredView(R.id.mediaPlayerEx)
        val toolbar: Toolbar = findRequiredView(io.rong.imkit.R.id.toolbar)
        val badgeView: UserBadgeView = findRequiredView(R.id.userBadgeView)
        val clubView: UserClubView = findRequiredView(R.id.userClubView)
        val cpView: UserCpView = findRequiredView(R.id.userCpView)
        val familyView: UserFamilyView = findRequiredView(R.id.userFamilyView)
        val giftWallView: UserGiftWallView = findRequiredView(R.id.userGiftWallView)
        val informationView: UserInformationView = findRequiredView(R.id.userInformationView)
        val introView: UserIntroView = findRequiredView(R.id.userIntroView)
        val labelView: UserLabelView = findRequiredView(R.id.userLabelView)
        val liveView: UserLiveView = findRequiredView(R.id.userLiveView)
        val mediaView: UserMediaView = findRequiredView(R.id.userMediaView)
        val menuView: UserMenuView = findRequiredView(R.id.userMenuView)
        val momentView: UserMomentView = findRequiredView(R.id.userMomentView)
        val nicknameView: UserNicknameView = findRequiredView(R.id.userNicknameView)
        val roomInfoView: UserRoomInfoView = findRequiredView(R.id.userRoomInfoView)
        val videoPlayView: VideoPlayView = findRequiredView(R.id.videoPlayView)

        // The inflated root must be a ConstraintLayout, or this cast throws ClassCastException.
        val layout = view as ConstraintLayout
        // The arguments are positional, so their order must match the binding constructor's
        // parameters.
        binding = UserProfileBinding(
            layout, previewView, background, cover, loadingView, mediaPlayer,
            toolbar, badgeView, clubView, cpView, familyView,
            giftWallView, informationView, introView, labelView, liveView,
            mediaView, menuView, momentView, nicknameView, roomInfoView,
            videoPlayView
        )
        setContentView(layout)
        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.ic_white_black_back)
        // A non-empty userId query parameter on the intent's data URI overrides the extra. An
        // extra of "12" with data ?userId=34 gives "34", while ?userId= with no value keeps "12".
        userId = intent.getStringExtra("intent_data_key")
        if (intent.data != null) {
            val str = intent.data!!.getQueryParameter("userId")
            if (!str.isNullOrEmpty()) {
                userId = str
            }
        }
    }
    
    override fun initView() {
        super.initView()
        setStatusBarsColor()
        setNavigationBarsColor()
        // The bottom system-bar height from the callback becomes the menu view's bottom padding.
        getSystemBarsHeight(this) { _, bottom ->
            binding?.menuView?.setBottomPadding(bottom)
        }
    }
    
    override fun initListener() {
        // The lambda reads userId at tap time, so after onNewIntent the dialog gets the new user.
        binding?.cover.setOnTapListener {
            DialogMoreFragment.show(supportFragmentManager, userId)
        }
        
        binding?.loadingView?.setOnRefreshListener {
            viewModel?.loadUserDetails(userId)
        }
        
        binding?.momentView?.onTapMomentCallback = {
            MomentUserActivity.start(activity, userId)
        }
        
        binding?.badgeView?.onTapBadgeCallback = {
            BadgeActivity.start(activity, userId)
        }
    }
    
    override fun initViewModel() {
        // ViewModelProvider returns the same view model for this activity across configuration
        // changes. The observer is bound to this activity's lifecycle, so formatData only receives
        // updates while the activity is active.
        viewModel = ViewModelProvider(this).get(UserDetailsViewModel::class.java).apply {
            userDetailsLiveData?.observe(this@UserDetailsActivity) {
                formatData(it)
            }
        }
        // Status 2 hides the loading view and 1 shows its error state, whose refresh listener
        // calls loadUserDetails again. Any other value leaves the loading view as it is.
        viewModel?.status?.observe(this) {
            when(it) {
                2 -> {
                    binding?.loadingView?.hide()
                }
                1 -> {
                    binding?.loadingView?.showError()
                }
            }
        }
        // Loaded once here. Only onNewIntent loads it again, for a new user.
        binding?.cpView?.loadCpData(userId?.toInt())
    }
    
    /**
     * Runs on every details emission, so each widget is set again on each reload. Null data is
     * passed straight through to the widgets.
     */
    private fun formatData(data: UserDetails?) {
        binding?.background.loadImage(data?.avatar)
    
        binding?.menuView?.setData(data)
        binding?.mediaView?.setData(data)
        binding?.informationView?.setData(data)
        binding?.nicknameView?.setData(data)
        binding?.videoPlayView?.setData(data?.video_link)
        binding?.roomInfoView?.setData(data)
        binding?.liveView?.setData(data)
        binding?.introView?.setIntroInfo(data?.intro)
        binding?.giftWallView?.userDetails = data
        binding?.clubView?.setData(data?.group)
        binding?.momentView?.setData(data?.post_resource)
        binding?.badgeView?.setData(data?.badge)
        
        // Only set when family is present, so a load without a family leaves the previously shown
        // family data in place.
        data?.family?.let { binding?.familyView?.setFamilyData(it) }
    
        // The gender/age label and the level label always come first. With vip 1, merchant false
        // and two icons, the list holds four labels.
        binding?.labelView?.setData(arrayListOf(
            UserLabel(type = 1, gender = data?.gender, age = data?.age),
            UserLabel(type = 0, icon = data?.level.getLvIconResId(), width = dp2px(39f))
        ).apply {
            // A null data also passes this check, because null != 0 is true.
            if (data?.vip != 0) {
                add(UserLabel(type = 0, icon = R.drawable.ic_vip, width = dp2px(43f)))
            }
            
            if (data?.merchant == true) {
                add(UserLabel(type = 0, icon = R.drawable.ic_seller, width = dp2px(50f)))
            }
            
            data?.icons?.let { list ->
                list.forEach {
                    add(it.toUserLabel())
                }
            }
        })
    
        // When anim2 is empty, the SVGA preview plays anim with its audio; otherwise the media
        // player gets anim2. The flag is cleared only when a car exists, so a user without a car
        // leaves it true for the next load.
        if (isPlayingCar) {
            data?.car?.let { car ->
                if (car.anim2.isNullOrEmpty()) {
                    binding?.previewView?.play(car.anim, car.audio, 100f, true)
                } else {
                    binding?.mediaPlayer?.setData(car.anim2)
                }
                isPlayingCar = false
            }
        }
    }
    
    companion object {
        /**
         * Stores userId under the same extra key that initBindingView and onNewIntent read.
         */
        fun newIntent(context: Context?, userId: String?): Intent =
            Intent(context, UserDetailsActivity::class.java)
                .putExtra("intent_data_key", userId)
    }
}

/**
 * Works on a nullable Context and starts nothing when userId.isOneself() is true.
 */
fun Context?.startUserDetailsActivity(userId: String?) {
    if (userId.isOneself()) return
    AppCompat.startActivity(this, UserDetailsActivity.newIntent(this, userId))
}
