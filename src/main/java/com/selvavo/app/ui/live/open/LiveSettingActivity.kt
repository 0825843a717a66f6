/*
 * Runs the screen where a host prepares a live broadcast: the cover image, the 1v1 call switch,
 * the live-call gift, the wish coin goal and the wish gift. Most settings live in the shared User
 * object; each update...Ui method redraws one section from those fields, and taps either open a
 * dialog or send a request through ApiEngine and then call that redraw. Switch state is read back
 * from the switch images' tags, and the cover id from the upload frame's tag. Starting the
 * broadcast takes three steps: camera and audio permission, an Agora last-mile network probe whose
 * result reaches rtcEventHandler, and then openLive.
 */
package com.selvavo.app.ui.live.open

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.common.base.common.base.BaseAppActivity
import com.common.base.common.dialog.CProgressDialog
import com.common.base.common.dialog.CustomDialog
import com.common.base.common.ui.BigImagesActivity
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.google.android.material.card.MaterialCardView
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.helper.systemBarsHeight
import com.ixteren.wang.media.model.FileBean
import com.fennonia.agora.AgoraCompat
import com.fennonia.beauty.ui.BeautyActivity
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.isSuccess
import com.fennonia.net.response.toGift
import com.umanch.andzdq.R
import com.selvavo.app.compat.AnchorCompat
import com.selvavo.app.compat.requestCamera
import com.selvavo.app.compat.requestCameraAudio
import com.selvavo.app.compat.requestReadImage
import com.selvavo.app.helper.getLiveLevelId
import com.selvavo.app.helper.load
import com.selvavo.app.helper.loadImage
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.helper.showToast
import com.selvavo.app.helper.switchIcon
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.live.dialog.LiveOpenNetDialogFragment
import com.selvavo.app.ui.live.dialog.LiveSetGoalDialogFragment
import com.selvavo.app.ui.live.dialog.LiveSetWishDialogFragment
import com.selvavo.app.ui.video.ChooseImageActivity
import com.selvavo.app.ui.widget.MoneyView
import app.databinding.ActivityLiveSettingBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Registers rtcEventHandler with AgoraCompat when the view is bound and removes it in onDestroy,
 * so probe results stop reaching a destroyed activity.
 */
class LiveSettingActivity : BaseAppActivity() {

    private var binding: ActivityLiveSettingBinding? = null
    /**
     * Receives the image picked in ChooseImageActivity under the "result_intent_data" key; a
     * cancelled pick or a missing extra gives null, and then nothing is uploaded.
     */
    private val imageLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        val bean = result.data?.getParcelableExtra<FileBean>("result_intent_data")
        if (bean != null) {
            uploadRoomBackpack(bean)
        }
    }
    /**
     * The probe result may arrive off the main thread; LiveSettingRtcEventHandler stops the probe,
     * posts to the UI thread, opens the live room for qualities 1 to 3 and otherwise shows the
     * warning dialog.
     */
    private val rtcEventHandler = LiveSettingRtcEventHandler(this)

    /**
     * Created just before the network probe starts. It is internal so other code in the same
     * module, not only this class, can reach it.
     */
    internal var dialog: CProgressDialog? = null

    /**
     * Inflates the layout and looks up each child by hand instead of calling the generated
     * inflate, then builds the binding from those views.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_live_setting, null, false)

        // Every required child must exist in the layout, otherwise fail with its resource name
        fun <T : View> required(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val clLiveBottom = required<ConstraintLayout>(R.id.cl_live_bottom)
        val cv1v1Coin = required<MaterialCardView>(R.id.cv_1v1_coin)
        required<MaterialCardView>(R.id.cv_coin_content)
        val cvCoinSet = required<MaterialCardView>(R.id.cv_coin_set)
        required<MaterialCardView>(R.id.cv_cover_view)
        val cvLiveCallGift = required<MaterialCardView>(R.id.cv_live_call_gift)
        val cvWishSet = required<MaterialCardView>(R.id.cv_wish_set)
        val flUpload = required<FrameLayout>(R.id.fl_upload)
        val ivBeauty = required<ImageView>(R.id.iv_beauty)
        val ivCoinArrowOff = required<ImageView>(R.id.iv_coin_arrow_off)
        val ivCoinArrowOn = required<ImageView>(R.id.iv_coin_arrow_on)
        val ivCoinIcon = required<ImageView>(R.id.iv_coin_icon)
        val ivCover = required<ImageView>(R.id.iv_cover)
        val ivLiveCallGift = required<ImageView>(R.id.iv_live_call_gift)
        val ivLiveLevel = required<ImageView>(R.id.iv_live_level)
        val ivResetCover = required<ImageView>(R.id.iv_reset_cover)
        val ivSwitch1v1 = required<ImageView>(R.id.iv_switch_1v1)
        val ivSwitchCoin = required<ImageView>(R.id.iv_switch_coin)
        val ivSwitchLiveCall = required<ImageView>(R.id.iv_switch_live_call)
        val ivSwitchWish = required<ImageView>(R.id.iv_switch_wish)
        val ivWishArrowOff = required<ImageView>(R.id.iv_wish_arrow_off)
        val ivWishArrowOn = required<ImageView>(R.id.iv_wish_arrow_on)
        val ivWishGift = required<ImageView>(R.id.iv_wish_gift)
        val liveCallGift = required<MoneyView>(R.id.liveCallGift)
        val llCoinSwitch = required<LinearLayout>(R.id.ll_coin_switch)
        val llCoinView = required<LinearLayout>(R.id.ll_coin_view)
        val llLiveCall = required<LinearLayout>(R.id.ll_live_call)
        val llLiveCallCoin = required<LinearLayout>(R.id.ll_live_call_coin)
        val llSwitch1v1 = required<RelativeLayout>(R.id.ll_switch_1v1)
        val llSwitchLiveCall = required<LinearLayout>(R.id.ll_switch_live_call)
        val llWishGift = required<LinearLayout>(R.id.ll_wish_gift)
        val llWishSwitch = required<LinearLayout>(R.id.ll_wish_switch)
        val moneyCoinView = required<MoneyView>(R.id.moneyCoinView)
        val moneyView1v1 = required<MoneyView>(R.id.moneyView1v1)
        val moneyWishView = required<MoneyView>(R.id.moneyWishView)
        val toolbar = required<Toolbar>(io.rong.imkit.R.id.toolbar)
        val tvCoinTitle = required<TextView>(R.id.tv_coin_title)
        val tvIncomeRate = required<TextView>(R.id.tv_income_rate)
        val tvLiveCallTime = required<TextView>(R.id.tv_live_call_time)
        val tvOpenLive = required<TextView>(R.id.tv_open_live)
        val tvSwitch1v1 = required<TextView>(R.id.tv_switch_1v1)
        val tvWishTitle = required<TextView>(R.id.tv_wish_title)

        // The layout's root must be a ConstraintLayout; any other root type makes this cast throw.
        val root = view as ConstraintLayout
        // Arguments are positional, so their order must match the binding constructor's parameter
        // list exactly, or views land in the wrong properties.
        val binding = ActivityLiveSettingBinding(
            root, clLiveBottom, cv1v1Coin, cvCoinSet, cvLiveCallGift, cvWishSet,
            flUpload, ivBeauty, ivCoinArrowOff, ivCoinArrowOn, ivCoinIcon,
            ivCover, ivLiveCallGift, ivLiveLevel, ivResetCover, ivSwitch1v1,
            ivSwitchCoin, ivSwitchLiveCall, ivSwitchWish, ivWishArrowOff, ivWishArrowOn,
            ivWishGift, liveCallGift, llCoinSwitch, llCoinView,
            llLiveCall, llLiveCallCoin, llSwitch1v1, llSwitchLiveCall,
            llWishGift, llWishSwitch, moneyCoinView, moneyView1v1,
            moneyWishView, toolbar, tvCoinTitle, tvIncomeRate,
            tvLiveCallTime, tvOpenLive, tvSwitch1v1, tvWishTitle
        )
        this.binding = binding
        this.setContentView(root)
        bindToolbar(binding.toolbar, io.rong.imkit.R.drawable.bt_start_black)

        // Paired with removeEventHandler in onDestroy; the handler stays registered for as long as
        // the activity exists.
        AgoraCompat.addEventHandler(rtcEventHandler)

    }

    override fun initListener() {
        // The cover image's tag holds the cover address that updateCoverUi stored, either the live
        // background or the avatar, and it is opened full screen only when that text is non-empty.
        binding?.ivCover.setOnTapListener {
            // 预览大图
            val cover = binding?.ivCover?.tag.toString()
            if (cover.isNotEmpty()) {
                AppCompat.startActivity(activity, BigImagesActivity.newIntent(activity, cover))
            }
        }
        // Reading images needs permission first. The chooser's result comes back through
        // imageLauncher, which starts the upload.
        binding?.flUpload.setOnTapListener {
            this@LiveSettingActivity.requestReadImage() {
                imageLauncher.launch(ChooseImageActivity.newIntent(activity, type = 0))
            }
        }
        binding?.ivResetCover.setOnTapListener { onResetCover() }

        binding?.llSwitch1v1.setOnTapListener { onSwitch1v1() }
        binding?.tvSwitch1v1.setOnTapListener { LiveCallMsgDialogFragment.show(supportFragmentManager) }
        binding?.llSwitchLiveCall.setOnTapListener { onSwitchLiveCall() }
        binding?.cvLiveCallGift.setOnTapListener { onSetLiveCall() }

        // The coin switch image's tag is read as its on state, and only a Boolean true counts as
        // on. Turning it on with no coin goal set shows the need_set_content toast and leaves it
        // off.
        binding?.llCoinSwitch.setOnTapListener {
            if (binding?.ivSwitchCoin?.tag == true) {
                updateWishCoinUi(isOpen = false)
            } else {
                updateWishCoinUi(isOpen = true, isToast = true)
            }
        }
        binding?.cvCoinSet.setOnTapListener { onSetCoin() }
        // Works the same way as the coin switch: turning it on with no wish gift set shows a toast
        // instead of switching on.
        binding?.llWishSwitch.setOnTapListener {
            if (binding?.ivSwitchWish?.tag == true) {
                updateWishGiftUi(isOpen = false)
            } else {
                updateWishGiftUi(isOpen = true, isToast = true)
            }
        }
        binding?.cvWishSet.setOnTapListener { onSetWish() }
        binding?.ivBeauty.setOnTapListener {
            // 美颜
            this@LiveSettingActivity.requestCamera() {
                AppCompat.startActivity(activity, BeautyActivity.newIntent(activity))
            }
        }
        // Starts the permission check and network probe. The room opens later, from the probe
        // callback, not here.
        binding?.tvOpenLive.setOnTapListener { checkOpenLiveNet() }

    }

    override fun initView() {
        // x of the observed system bar size becomes the toolbar's top padding and y becomes the
        // bottom bar's bottom padding, so content stays clear of the status and navigation bars.
        systemBarsHeight.observe(this) { systemBarsHeight ->
            binding?.toolbar?.setPadding(0, systemBarsHeight.x, 0, 0)
            binding?.clLiveBottom?.setPadding(0, 0, 0, systemBarsHeight.y)
        }

        // The 1v1 and live-call sections start from the stored User switches, while both wish
        // sections always start closed and must be switched on on this screen.
        updateCoverUi()
        update1v1Ui(User.callSwitch)
        updateLiveCallUi(User.liveCallOpen)
        updateLiveLeveUi()
        updateWishCoinUi(isOpen = false)
        updateWishGiftUi(isOpen = false)
    }

    override fun onDestroy() {
        AgoraCompat.removeEventHandler(rtcEventHandler)
        super.onDestroy()
    }

    /**
     * The income-rate text is hidden when User.liveIncomeRate is null or empty, rather than
     * showing an empty line.
     */
    private fun updateLiveLeveUi() {
        binding?.ivLiveLevel?.setImageResource(User.levelLive.getLiveLevelId())
        binding?.tvIncomeRate?.text = User.liveIncomeRate
        binding?.tvIncomeRate?.visibility =
            if (User.liveIncomeRate.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * The price text uses the min_s format with User.callPrice. The label, switch icon and both
     * coin colours all follow isOpen.
     */
    private fun update1v1Ui(isOpen: Boolean = false) {
        binding?.moneyView1v1?.setText(getString(R.string.min_s, User.callPrice.toString()))
        binding?.tvSwitch1v1?.setText(if (isOpen) R.string.anchor_1v1_online else R.string.anchor_1v1_offline)
        binding?.ivSwitch1v1.switchIcon(isOpen)
        binding?.moneyView1v1.switchColor(isOpen)
        binding?.cv1v1Coin.switchColor(isOpen)

    }

    /**
     * If User.liveWishGift parses to a gift, the gift, its title and its price are shown and
     * styled by isOpen. If it does not, the switch is forced off, the card keeps the open colour
     * as a prompt, the off arrow is shown and the gift row is hidden. The toast appears only when
     * isToast is set, which is the case for user taps.
     */
    private fun updateWishGiftUi(isOpen: Boolean = false, isToast: Boolean = false) {
        val gift = User.liveWishGift.toGift()
        if (gift != null) {
            binding?.ivSwitchWish.switchIcon(isOpen)
            binding?.cvWishSet.switchColor(isOpen)
            binding?.tvWishTitle?.text = User.liveWishGiftTitle
            binding?.ivWishGift.load(gift.icon, R.drawable.ic_live_gift_default)
            binding?.tvWishTitle.switchColor(isOpen)
            binding?.moneyWishView?.setText(gift.price)
            binding?.moneyWishView.switchColor(isOpen)
            binding?.ivWishArrowOff?.isVisible = false
            binding?.ivWishArrowOn?.isVisible = true
            binding?.llWishGift?.isVisible = true
        } else {
            binding?.cvWishSet.switchColor(true)
            binding?.ivSwitchWish.switchIcon(false)
            binding?.ivWishArrowOff?.isVisible = true
            binding?.ivWishArrowOn?.isVisible = false
            binding?.llWishGift?.isVisible = false
            if (isToast) showToast(this, R.string.need_set_content)
        }

    }

    /**
     * This only ever hides the live-call row when User.liveCallEnable is false; it never shows the
     * row again.
     */
    private fun updateLiveCallUi(isOpen: Boolean = false) {
        if (!User.liveCallEnable) {
            binding?.llLiveCall?.visibility = View.GONE
        }

        val gift = User.liveCallGift.toGift()
        if (gift != null) {
            // User.liveCallTime is divided by 60 as whole numbers, so 90 shows "1" and 59 shows
            // "0".
            binding?.tvLiveCallTime?.text =
                getString(R.string.first_s_mins, (User.liveCallTime / 60).toString())
            binding?.liveCallGift?.setText(gift.price)
            binding?.ivLiveCallGift.load(gift.icon, R.drawable.ic_live_gift_default)
            // Highlighting needs both the 1v1 call switch and isOpen, so the live call shows as
            // off whenever 1v1 calls are off.
            binding?.tvLiveCallTime.switchColor(User.callSwitch && isOpen)
            binding?.liveCallGift.switchColor(User.callSwitch && isOpen)
            binding?.cvLiveCallGift.switchColor(User.callSwitch && isOpen)
            binding?.ivSwitchLiveCall.switchIcon(User.callSwitch && isOpen)
            binding?.llLiveCallCoin?.isVisible = true
        } else {
            binding?.cvLiveCallGift.switchColor(true)
            binding?.ivSwitchLiveCall.switchIcon(false)
            binding?.llLiveCallCoin?.isVisible = false
        }

    }

    /**
     * Without a live background link the avatar is shown instead. The background id goes into the
     * upload frame's tag, where openLive reads it as the cover id, and the reset button appears
     * only when that id is not 0.
     */
    private fun updateCoverUi() {
        val cover =
            if (User.liveBackgroundLink.isNullOrEmpty()) User.avatar else User.liveBackgroundLink
        binding?.ivCover.loadImage(cover)
        binding?.ivCover?.tag = cover
        binding?.flUpload?.tag = User.liveBackgroundId
        binding?.ivResetCover?.isVisible = (User.liveBackgroundId != 0)
    }

    /**
     * A User.liveWishCoin of 0 means no goal is set. In that case the switch is forced off and the
     * card prompts for setup. Any other value shows the goal title and amount, styled by isOpen.
     */
    private fun updateWishCoinUi(isOpen: Boolean = false, isToast: Boolean = false) {
        binding?.moneyCoinView?.setText(User.liveWishCoin.toDouble())
        val liveWishCoin = User.liveWishCoin
        if (liveWishCoin == 0) {
            binding?.cvCoinSet.switchColor(true)
            binding?.ivSwitchCoin.switchIcon(false)
            binding?.llCoinView?.isVisible = false
            binding?.ivCoinIcon?.isVisible = true
            binding?.ivCoinArrowOff?.isVisible = true
            binding?.ivCoinArrowOn?.isVisible = false
            if (isToast) showToast(this, R.string.need_set_content)
        } else {
            binding?.ivCoinIcon?.isVisible = false
            binding?.tvCoinTitle?.text = User.liveWishCoinTitle
            binding?.tvCoinTitle.switchColor(isOpen)
            binding?.cvCoinSet.switchColor(isOpen)
            binding?.llCoinView?.isVisible = true
            binding?.moneyCoinView.switchColor(isOpen)
            binding?.ivSwitchCoin.switchIcon(isOpen)
            binding?.ivCoinArrowOff?.isVisible = false
            binding?.ivCoinArrowOn?.isVisible = true
        }
    }

    /**
     * 设置愿望礼物弹窗
     */
    private fun onSetWish() {
        // Two dialogs are chained: picking a gift in GiftDialogFragment opens
        // LiveSetWishDialogFragment with that gift, and only when that second dialog reports back
        // is the wish section redrawn as on.
        GiftDialogFragment.show(supportFragmentManager, 5, originType = 1) {
            LiveSetWishDialogFragment.show(supportFragmentManager, it) {
                updateWishGiftUi(isOpen = true)
            }
        }
    }

    /**
     * 愿望金币
     */
    private fun onSetCoin() {
        // The coin section is redrawn as on after the goal dialog reports back, and the redraw
        // reads the amount from User.liveWishCoin.
        LiveSetGoalDialogFragment.show(supportFragmentManager) {
            updateWishCoinUi(isOpen = true)
        }
    }

    /**
     * The current 1v1 state is sent as the do-not-disturb flag, so an open call switch asks for
     * disturb on, which turns calls off. The new state comes from the server response in
     * postDisturb.
     */
    private fun onSwitch1v1() {
        if (User.callSwitch) {
            postDisturb(true)
        } else {
            postDisturb(false)
        }
    }

    private fun onSwitchLiveCall() {
        // Turning the call off sends gift id 0. The UI is redrawn as off at once, and again when
        // the request succeeds.
        if (binding?.ivSwitchLiveCall?.tag == true) {
            // 关闭视频通话
            postSetLiveCall(giftId = 0)
            updateLiveCallUi(isOpen = false)
            return
        }

        // 打开视频通话
        if (User.callSwitch) {
            val gift = User.liveCallGift.toGift()
            if (gift != null) {
                postSetLiveCall(giftId = gift.id, isOpen = true)
            } else {
                showToast(this, R.string.need_set_content)
            }
        }

    }

    /**
     * 检测网络
     */
    private fun checkOpenLiveNet() {
        // Camera and audio permission must be granted first. The progress dialog is created before
        // the probe starts, and the probe's result arrives in rtcEventHandler.
        this.requestCameraAudio {
            dialog = CProgressDialog.create(this@LiveSettingActivity)
            AgoraCompat.startLastmileProbeTest()
        }
    }

    /**
     * 重置封面
     */
    private fun onResetCover() {
        // Confirming only clears the locally stored background id and link. The redraw then falls
        // back to the avatar, hides the reset button and puts 0 into the cover-id tag.
        CustomDialog.Builder(this)
            .setTopIcon(R.drawable.ic_live_reset_cover_icon)
            .setMessage(getString(R.string.live_reset_cover_hint))
            .setConfirmListener {
                User.liveBackgroundId = 0
                User.liveBackgroundLink = null
                updateCoverUi()
            }
            .create()
            .show()
    }

    private fun onSetLiveCall() {
        // After a gift is chosen, the server is told about it only when 1v1 calls are on;
        // otherwise the section is redrawn as off.
        LiveCallGiftDialogFragment.show(supportFragmentManager) {
            if (User.callSwitch) {
                postSetLiveCall(User.liveCallGift.toGift()?.id, true)
            } else {
                updateLiveCallUi(isOpen = false)
            }
        }
    }

    /**
     * The three switchColor overloads accept nullable receivers, so calls chained from binding?.
     * do nothing when the binding is missing. For cards, open means the pale red background and
     * closed means grey.
     */
    private fun MaterialCardView?.switchColor(isOpen: Boolean = false) {

        this?.setCardBackgroundColor(
            ContextCompat.getColor(
                activity,
                if (isOpen) R.color.color_FFF5F5 else io.rong.imkit.R.color.color_F5F5F5
            )
        )
    }

    /**
     * For coin amounts, open means the coloured coin icon with orange text and closed means the
     * grey icon with grey text.
     */
    private fun MoneyView?.switchColor(isOpen: Boolean = false) {
        this?.setIcon(if (isOpen) R.drawable.ic_coin else R.drawable.ic_coin_gray)
        this?.setTextColor(if (isOpen) R.color.color_FF9900 else R.color.gray_A5A6A8)
    }

    private fun TextView?.switchColor(isOpen: Boolean = false) {
        this?.setTextColor(
            ContextCompat.getColor(
                activity,
                if (isOpen) R.color.color_FF9900 else R.color.gray_A5A6A8
            )
        )
    }

    /**
     * 立即开播
     */
    internal fun openLive() {
        // The cover id comes from the upload frame's tag. A missing tag or one that is not a
        // number gives 0.
        val coverId = binding?.flUpload?.tag?.toString()?.toIntOrNull() ?: 0
        var gold = 0
        var goldTitle: String? = null
        var giftId = 0
        var giftTitle: String? = null
        var propId = 0
        var propTitle: String? = null

        // The coin goal and its title are sent only while the coin switch is on; otherwise gold
        // stays 0 and the title stays null.
        val isCoin = binding?.ivSwitchCoin?.tag == true

        // 检测心愿金币
        if (isCoin) {
            gold = User.liveWishCoin
            goldTitle = User.liveWishCoinTitle
        }

        val isWish = binding?.ivSwitchWish?.tag == true

        // 检是心愿礼物
        if (isWish) {
            val gift = User.liveWishGift.toGift()
            if (gift != null) {
                // A wish gift of type 10 is sent as a prop, in propId and propTitle. Any other
                // type is sent as a gift. Either way the other pair stays 0 and null.
                if (gift.type != 10) {
                    giftId = gift.id ?: 0
                    giftTitle = User.liveWishGiftTitle
                } else {
                    propId = gift.id ?: 0
                    propTitle = User.liveWishGiftTitle
                }
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                openLiveRequest(it, coverId, gold, giftId, propId, goldTitle, giftTitle, propTitle)
            }
            // The live room opens only when the request succeeds and AnchorCompat.instance exists
            // with anchorState 0. The icons from the response are kept in User.icons, with an
            // empty list if there are none, and this screen is closed.
            if (response != null && response.isSuccess()) {
                val data = response.data
                val anchor = AnchorCompat.instance
                if (anchor != null && anchor.anchorState == 0) {
                    User.icons = data?.icons ?: emptyList()
                    AppCompat.startActivity(activity, LiveOpenActivity.newIntent(activity, data))
                    finish()
                }
            }
        }
    }

    /**
     * 设置勿扰
     */
    private fun postDisturb(disturb: Boolean) {
        // Unlike the other requests here, this one runs in a new CoroutineScope on the main
        // dispatcher rather than in lifecycleScope.
        CoroutineScope(Dispatchers.Main).launch {
            val response = ApiEngine.request(activity) {
                it.postDisturb(disturb)
            }
            if (response != null && response.isSuccess()) {
                val data = response.data
                if (data != null) {
                    // The server's do_not_disturb flag is the reverse of the call switch: true
                    // turns 1v1 calls off.
                    User.callSwitch = !data.do_not_disturb
                }

                // The live call depends on 1v1 calls, so turning 1v1 off also redraws the live
                // call as off.
                if (!User.callSwitch) {
                    updateLiveCallUi(isOpen = false)
                }

                update1v1Ui(User.callSwitch)
            }
        }
    }

    /**
     * 设置背景图
     */
    private fun uploadRoomBackpack(file: FileBean?) {
        // A null file, or one without an upload path, ends the call before any request is made.
        val path = file?.getUploadFilePath(activity) ?: return
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                uploadRoomBackpackRequest(it, this@LiveSettingActivity, path)
            }
            if (response != null) {
                if (response.isSuccess()) {
                    val data = response.data
                    LogUtils.d("api upload cover:${data?.id}")
                    // Only logs the returned id and redraws from the User fields; the cover itself
                    // is taken from User.
                    updateCoverUi()
                    showToast(this@LiveSettingActivity, R.string.api_success)
                }
                // Any response with a code other than 0 also shows the server's message as a
                // toast.
                if (response.code != 0) {
                    showToast(this@LiveSettingActivity, response.msg)
                }
            }
        }
    }

    /**
     * 设置视频通话
     */
    private fun postSetLiveCall(giftId: Int? = 0, isOpen: Boolean = false) {
        // A gift id of 0 or null is what onSwitchLiveCall sends to turn the call off. The UI is
        // redrawn only when the request succeeds, using the isOpen given by the caller.
        lifecycleScope.launch(Dispatchers.Main) {
            val response = ApiEngine.request(activity) {
                postSetLiveCallRequest(it, giftId)
            }
            if (response != null && response.isSuccess()) {
                updateLiveCallUi(isOpen)
            }
        }
    }

    /**
     * Internal so that code outside this class in the same module can show the weak-network
     * dialog.
     */
    internal fun showNetErrorDialog() {
        LiveOpenNetDialogFragment.show(supportFragmentManager)
    }

    companion object {
        /**
         * Does nothing when given a null context.
         */
        fun start(context: Context?) {
            if (context == null) return
            val starter = Intent(context, LiveSettingActivity::class.java)
            context?.startActivity(starter)
        }
    }
}
