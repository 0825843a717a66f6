/*
 * Shows the signed-in user's anchor profile screen for the fifth tab. It inflates the layout,
 * gathers its child views into a binding, and fills them from two view models.
 * UserDetailsViewModel supplies the profile data, plus a load status that drives the loading view.
 * AnchorViewModel supplies the anchor center record, whose apply_state decides whether the
 * not-passed hint shows. The profile, anchor center and gift wall loads restart on every onResume,
 * while the cp relation is queried once during view model setup.
 */
package com.selvavo.app.ui.five.details

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.UserProfileBinding2
import com.common.base.common.widget.LoadingView
import com.common.base.network.user.User
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.dp2px
import com.fennonia.net.response.UserDetails
import com.fennonia.net.response.UserLabel
import com.umanch.andzdq.R
import com.selvavo.app.helper.getLvIconResId
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.toUserLabel
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.badge.BadgeActivity
import com.selvavo.app.ui.center.AnchorCenterActivity
import com.selvavo.app.ui.cp.view.UserCpView
import com.selvavo.app.ui.cp.view.UserFamilyView
import com.selvavo.app.ui.model.AnchorViewModel
import com.selvavo.app.ui.moment.MomentUserActivity
import com.selvavo.app.ui.personal.UserDetailsViewModel
import com.selvavo.app.ui.personal.widget.UserBadgeView
import com.selvavo.app.ui.personal.widget.UserClubView
import com.selvavo.app.ui.personal.widget.UserGiftWallView
import com.selvavo.app.ui.personal.widget.UserInformationView
import com.selvavo.app.ui.personal.widget.UserIntroView
import com.selvavo.app.ui.personal.widget.UserLiveView
import com.selvavo.app.ui.personal.widget.UserMediaView
import com.selvavo.app.ui.personal.widget.UserMomentView
import com.selvavo.app.ui.personal.widget.UserNicknameView
import com.selvavo.app.ui.personal.widget.UserRoomInfoView
import com.selvavo.app.ui.widget.UserLabelView

/**
 * 第五个tab主播中心详情容器
 */
class AnchorDetailsActivity : BaseCompatActivity() {
    /**
     * Loads the profile and reports a numeric status. It stays null until initViewModel runs, so
     * the refresh listener does nothing before then.
     */
    private var viewModel: UserDetailsViewModel? = null
    /**
     * Source of the anchor center record. Each emission overwrites applyState.
     */
    private var anchorViewModel: AnchorViewModel? = null
    /**
     * Built by hand in initBindingView. Every later UI call goes through it with safe calls, so
     * those calls do nothing while it is null.
     */
    private var binding: UserProfileBinding2? = null

    /**
     * Review state that picks the hint UI. It starts from the intent extra and is later replaced
     * by the anchor center's apply_state.
     */
    private var applyState: Int? = null
    companion object {
        /**
         * Stores applyState under the same key that initBindingView reads back with getIntExtra.
         */
        fun newIntent(context: Context?, applyState: Int?): Intent {
            return Intent(context, AnchorDetailsActivity::class.java)
                .putExtra("intent_data_key", applyState)
        }
    }

    /**
     * Looks up each required child by ID and throws as soon as one is absent, so a layout that
     * lacks any view fails at startup rather than later.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_anchor_details, null, false)
        val btMore = ViewBindings.findChildViewById<FrameLayout>(view, R.id.bt_more)
            ?: throw missingView(view, R.id.bt_more)
        val ivImage = ViewBindings.findChildViewById<ImageView>(view, io.rong.sight.R.id.iv_image)
            ?: throw missingView(view, io.rong.sight.R.id.iv_image)
        val ivState = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_state)
            ?: throw missingView(view, R.id.iv_state)
        val loadingView = ViewBindings.findChildViewById<LoadingView>(view, R.id.loadingView)
            ?: throw missingView(view, R.id.loadingView)
        val toolbar = ViewBindings.findChildViewById<Toolbar>(view, io.rong.imkit.R.id.toolbar)
            ?: throw missingView(view, io.rong.imkit.R.id.toolbar)
        val tvStateHint = ViewBindings.findChildViewById<TextView>(view, R.id.tv_state_hint)
            ?: throw missingView(view, R.id.tv_state_hint)
        val userBadgeView = ViewBindings.findChildViewById<UserBadgeView>(view, R.id.userBadgeView)
            ?: throw missingView(view, R.id.userBadgeView)
        val userClubView = ViewBindings.findChildViewById<UserClubView>(view, R.id.userClubView)
            ?: throw missingView(view, R.id.userClubView)
        val userCpView = ViewBindings.findChildViewById<UserCpView>(view, R.id.userCpView)
            ?: throw missingView(view, R.id.userCpView)
        val userFamilyView = ViewBindings.findChildViewById<UserFamilyView>(view, R.id.userFamilyView)
            ?: throw missingView(view, R.id.userFamilyView)
        val userGiftWallView = ViewBindings.findChildViewById<UserGiftWallView>(view, R.id.userGiftWallView)
            ?: throw missingView(view, R.id.userGiftWallView)
        val userInformationView = ViewBindings.findChildViewById<UserInformationView>(view, R.id.userInformationView)
            ?: throw missingView(view, R.id.userInformationView)
        val userIntroView = ViewBindings.findChildViewById<UserIntroView>(view, R.id.userIntroView)
            ?: throw missingView(view, R.id.userIntroView)
        val userLabelView = ViewBindings.findChildViewById<UserLabelView>(view, R.id.userLabelView)
            ?: throw missingView(view, R.id.userLabelView)
        val userLiveView = ViewBindings.findChildViewById<UserLiveView>(view, R.id.userLiveView)
            ?: throw missingView(view, R.id.userLiveView)
        val userMediaView = ViewBindings.findChildViewById<UserMediaView>(view, R.id.userMediaView)
            ?: throw missingView(view, R.id.userMediaView)
        val userMomentView = ViewBindings.findChildViewById<UserMomentView>(view, R.id.userMomentView)
            ?: throw missingView(view, R.id.userMomentView)
        val userNicknameView = ViewBindings.findChildViewById<UserNicknameView>(view, R.id.userNicknameView)
            ?: throw missingView(view, R.id.userNicknameView)
        val userRoomInfoView = ViewBindings.findChildViewById<UserRoomInfoView>(view, R.id.userRoomInfoView)
            ?: throw missingView(view, R.id.userRoomInfoView)
        // The root is assumed to be a ConstraintLayout; any other root type makes this cast throw.
        val root = view as ConstraintLayout
        binding = UserProfileBinding2(
            root, btMore, ivImage, ivState, loadingView, toolbar, tvStateHint,
            userBadgeView, userClubView, userCpView, userFamilyView, userGiftWallView,
            userInformationView, userIntroView, userLabelView, userLiveView, userMediaView,
            userMomentView, userNicknameView, userRoomInfoView
        )
        // The root must be attached as the content view before the toolbar is bound.
        setContentView(root)
        bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.ic_white_black_back)
        // A missing extra reads as 0, which falls into the hidden branch of updateApplyStateUi.
        applyState = intent.getIntExtra("intent_data_key", 0)
    }

    /**
     * Builds the exception with the resource name so the message says which ID was missing.
     */
    private fun missingView(view: View, id: Int): NullPointerException {
        return NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * The moment and badge screens both open for the current user's own ID, not for an ID taken
     * from the loaded profile.
     */
    override fun initListener() {
        // Retrying from the error state repeats the same profile load that onResume starts.
        binding?.loadingView?.setOnRefreshListener { viewModel?.loadUserDetails() }
        binding?.btMore.setOnTapListener {
            AppCompat.startActivity(activity, AnchorCenterActivity.newIntent(activity))
        }
        binding?.userMomentView?.onTapMomentCallback = {
            MomentUserActivity.start(activity, User.getUserId())
        }
        binding?.userBadgeView?.onTapBadgeCallback = {
            BadgeActivity.start(activity, User.getUserId())
        }
    }

    /**
     * Applies whatever applyState holds at this point. The anchor center observer reapplies it
     * once fresh data arrives.
     */
    override fun initView() {
        updateApplyStateUi()
    }

    /**
     * The observers use this activity as lifecycle owner, so they only deliver while it is started
     * and are removed when it is destroyed.
     */
    override fun initViewModel() {
        viewModel = ViewModelProvider(this)[UserDetailsViewModel::class.java]
        viewModel?.userDetailsLiveData?.observe(this) { formatData(it) }
        // Status 2 hides the loader and 1 shows its error view. Any other value leaves the loading
        // view unchanged.
        viewModel?.status?.observe(this) {
            when (it) {
                2 -> binding?.loadingView?.hide()
                1 -> binding?.loadingView?.showError()
            }
        }

        anchorViewModel = ViewModelProvider(this)[AnchorViewModel::class.java]
        anchorViewModel?.anchorCenterLiveData?.observe(this) {
            applyState = it.apply_state
            updateApplyStateUi()
        }

        // The cp query runs only here, unlike the other loads, which repeat on every resume.
        val userId = User.getUserId()
        //查询cp关系
        binding?.userCpView?.loadCpData(userId?.toInt(), true)
    }

    /**
     * Reloading on each resume refreshes the apply state after the user returns from
     * AnchorCenterActivity.
     */
    override fun onResume() {
        super.onResume()
        viewModel?.loadUserDetails()
        binding?.userGiftWallView?.loadGiftWall(User.getUserId())

        anchorViewModel?.loadAnchorCenter()

    }

    /**
     * Passes the profile to every section. A null profile is still forwarded to each setter, so
     * each widget decides how to show empty data. Family data is the one exception.
     */
    private fun formatData(data: UserDetails?) {
        binding?.ivImage.loadImage(data?.avatar)
        binding?.userMediaView?.setData(data)
        binding?.userInformationView?.setData(data)
        binding?.userNicknameView?.setData(data)
        binding?.userRoomInfoView?.setData(data)
        binding?.userLiveView?.setData(data)
        binding?.userIntroView?.setIntroInfo(data?.intro)
        binding?.userGiftWallView?.userDetails = data
        //家族信息
        data?.family?.let {
            binding?.userFamilyView?.setFamilyData(it)
        }
        binding?.userClubView?.setData(data?.group)
        binding?.userMomentView?.setData(data?.post_resource)
        binding?.userBadgeView?.setData(data?.badge)
        binding?.userLabelView.let {
            // Labels keep this order: gender and age, then the level icon, then the vip icon, then
            // the seller icon, then any server icons in list order. The vip icon is added unless
            // vip equals 0. The numeric sizes are dp values converted to pixels.
            val userLabels = arrayListOf<UserLabel>(
                UserLabel(1, 0, null, 0, 0, data?.gender, data?.age),
                UserLabel(0, data?.level.getLvIconResId(), null, dp2px(this, 39F))
            )
            //如果data?.vip的值不为0的时候 显示会员图标
            data?.vip.let {  if (data == null || it != 0) userLabels.add(UserLabel(0, R.drawable.ic_vip, null, dp2px(
                this,
                43F
            ))) }
            // The seller icon needs merchant to be exactly true, so both null and false skip it.
            if (data?.merchant == true) {
                //带货
                userLabels.add(UserLabel(0, R.drawable.ic_seller, null, dp2px(this, 50F)))
            }
            // Each icon string becomes a label through toUserLabel. A null list adds nothing.
            data?.icons.let { strs ->
                strs?.forEach { src ->
                    userLabels.add(src.toUserLabel())
                }
            }
            // The label list is built even if the view is null; in that case it is simply
            // discarded.
            it?.setData(userLabels)
        }
    }

    /**
     * 审核状态为-1或3时显示未通过提示
     */
    private fun updateApplyStateUi() {
        // Only -1 and 3 show the red hint and not-passed image. Every other value, including 0 and
        // null, hides both views.
        when (applyState) {
            -1, 3 -> {
                binding?.ivState?.visibility = View.VISIBLE
                binding?.tvStateHint?.visibility = View.VISIBLE
                binding?.tvStateHint?.setText(R.string.anchor_profile_data_hint)
                binding?.tvStateHint?.setBackgroundResource(R.drawable.ic_profile_red_bg)
                binding?.ivState?.setImageResource(R.drawable.ic_not_pass)
            }
            else -> {
                binding?.ivState?.visibility = View.GONE
                binding?.tvStateHint?.visibility = View.GONE
            }
        }
    }

}
