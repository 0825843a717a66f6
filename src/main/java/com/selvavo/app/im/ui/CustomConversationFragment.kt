/*
 * Runs a chat conversation screen on top of the Rong IM kit. It combines a message list fed by
 * MessageViewModel, an ImExtension input panel, a bottom-sheet image picker and a gate that can
 * block sending until chat is unlocked. The target and type come from initConversation or, failing
 * that, from the host activity's intent in onViewCreated. bindConversation then binds the view
 * models and the panel, and subscribeUi attaches the LiveData observers. Message list updates are
 * applied only when the RecyclerView is idle, and page events from the view model drive refresh
 * completion, scrolling, toasts, long-click menus and closing the page.
 */
package com.selvavo.app.im.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.common.base.common.dialog.CustomDialog
import com.common.base.common.image.ImageViewModel
import com.common.base.common.image.adapter.ImageChooseAdapter
import com.common.base.common.image.adapter.OnChooseImageListener
import com.common.base.common.utils.MetricsUtils
import com.common.base.network.user.User
import com.common.base.utils.LogUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixteren.wang.media.model.FileBean
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.dao.award.RewardRepository
import com.fennonia.net.model.ProductViewModel
import com.fennonia.net.response.ImCheck
import com.fennonia.net.response.ImReward
import com.fennonia.net.response.ImUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.compat.matcherWebPhone
import com.selvavo.app.compat.requestCamera
import com.selvavo.app.helper.showToast
import com.selvavo.app.im.widget.IMessageInterceptor
import com.selvavo.app.im.widget.ImExtension
import com.selvavo.app.im.widget.ImageBottomMenuView
import com.selvavo.app.ui.dialog.MessageStoreDialogFragment
import com.selvavo.app.ui.gift.GiftDialogFragment
import com.selvavo.app.ui.live.compat.LiveMessageCompat
import com.selvavo.app.ui.video.AgoraCameraActivity

import io.rong.common.RLog
import io.rong.imkit.IMCenter
import io.rong.imkit.MessageItemLongClickActionManager
import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.conversation.messgelist.status.MessageProcessor
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import io.rong.imkit.event.Event
import io.rong.imkit.event.uievent.PageDestroyEvent
import io.rong.imkit.event.uievent.PageEvent
import io.rong.imkit.event.uievent.ScrollEvent
import io.rong.imkit.event.uievent.ScrollMentionEvent
import io.rong.imkit.event.uievent.ScrollToEndEvent
import io.rong.imkit.event.uievent.ShowLoadMessageDialogEvent
import io.rong.imkit.event.uievent.ShowLongClickDialogEvent
import io.rong.imkit.event.uievent.ShowWarningDialogEvent
import io.rong.imkit.event.uievent.SmoothScrollEvent
import io.rong.imkit.event.uievent.ToastEvent
import io.rong.imkit.feature.location.LocationUiRender
import io.rong.imkit.feature.reference.ReferenceManager
import io.rong.imkit.manager.MessageProviderPermissionHandler
import io.rong.imkit.manager.hqvoicemessage.HQVoiceMsgDownloadManager
import io.rong.imkit.model.UiMessage
import io.rong.imkit.picture.tools.ToastUtils
import io.rong.imkit.utils.PermissionCheckUtil
import io.rong.imkit.widget.adapter.BaseAdapter
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imkit.widget.dialog.OptionsPopupDialog
import io.rong.imkit.widget.refresh.SmartRefreshLayout
import io.rong.imkit.widget.refresh.api.RefreshLayout
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imkit.widget.refresh.listener.OnLoadMoreListener
import io.rong.imkit.widget.refresh.listener.OnRefreshListener
import io.rong.imkit.widget.refresh.wrapper.RongRefreshHeader
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import java.text.MessageFormat
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Implements many listener interfaces so the fragment itself is the single callback target for the
 * refresh layout, view clicks, message item views, send interception, the input panel, image
 * choosing, the original-image toggle and reward storage updates.
 */
class CustomConversationFragment: Fragment(), OnRefreshListener, View.OnClickListener,
    OnLoadMoreListener, IViewProviderListener<UiMessage>, IMessageInterceptor, ImExtension.Callback
    , OnChooseImageListener, ImageBottomMenuView.OnClickOriginalChangeListener,
    RewardRepository.RewardDataObserver {
    // Drives the image picker sheet. initBottomSheetBehavior hides it at first, openImage
    // collapses it, closeImage hides it, and the album toggle switches it between collapsed and
    // expanded.
    private var behavior: BottomSheetBehavior<LinearLayout>? = null
    // Captured from the host window in onStart and written back in onStop, so soft input mode
    // changes made while this screen is visible are undone when it stops.
    var activitySoftInputMode = 0
    private val TAG: String = CustomConversationFragment::class.java.simpleName
    var mLinearLayoutManager: RecyclerView.LayoutManager? = null
    var mList: RecyclerView? = null
    private var mConversationType: ConversationType? = null
    // Comes from initConversation, or from the intent extra "targetId" if it is still null in
    // onViewCreated. It is also compared with reward targets and passed to the check request and
    // the gift dialog.
    internal var mTargetId: String? = null
    // Falls back to the intent extras in onViewCreated when initConversation did not supply a
    // bundle.
    private var mBundle: Bundle? = null
    var mMessageViewModel: MessageViewModel? = null
    private var mImUser: ImUser? = null
    var mRefreshLayout: SmartRefreshLayout? = null
    private var mDisableSystemEmoji = false
    var mNewMessageNum: TextView? = null
    var mUnreadHistoryMessageNum: TextView? = null
    var mUnreadMentionMessageNum: TextView? = null
    var notificationContainer: LinearLayout? = null
        private set
    private var isNearby: Boolean = false
    // Becomes true at the end of onViewCreated. Before that, initConversation only stores its
    // arguments, and onViewCreated binds them later.
    private var onViewCreated: Boolean = false
    // True from a completed bindConversation until onDestroyView. While it is false, refresh and
    // load-more callbacks do nothing.
    private var bindToConversation = false
    // Set by refreshList when an update arrives during scrolling or a layout pass. The scroll
    // listener clears it and applies the newest list once scrolling goes idle.
    var onScrollStopRefreshList: Boolean = false

    private var imageViewModel: ImageViewModel? = null
    private var imViewModel: IMViewModel? = null
    private var productViewModel: ProductViewModel? = null
    private var tvAlbumSwipe: AppCompatCheckedTextView? = null
    private var recyclerViewImage: RecyclerView? = null
    private var ivMessageStore:ImageView? = null
    private var imageChooseAdapter:ImageChooseAdapter? =null
    private var imageBottomMenuView: ImageBottomMenuView? = null
    // True while sending is locked for this target. onImCheckChanged sets it from the check data,
    // handleImUser or a successful unlockChat clears it, and interceptorOnSendMessage returns it
    // to block sends.
    private var isUnCanSendMessage = false

    private var imExtension: ImExtension? = null

    // Registered with observeForever in subscribeUi, so it is not tied to the view lifecycle and
    // onDestroyView removes it explicitly.
    var mListObserver: Observer<List<UiMessage>> = Observer<List<UiMessage>> { uiMessages ->
        refreshList(
            uiMessages
        )
    }

    // This observer and the history and mention observers below are attached to viewLifecycleOwner
    // in subscribeUi. Each passes the unread count to its own bar update method.
    private var mNewMessageUnreadObserver: Observer<Int> = Observer<Int> { num ->
        updateNewMessageBar(
            num
        )
    }

    private val mHistoryMessageUnreadObserver: Observer<Int> =
        Observer<Int> { num -> updateHistoryUnreadBar(num) }

    var mNewMentionMessageUnreadObserver: Observer<Int> =
        Observer<Int> { num -> updateMentionBar(num) }

    // Also registered with observeForever. Every page event goes to onPageEvent, where the view
    // processors get the first chance to consume it.
    private val mPageObserver: Observer<PageEvent> =
        Observer<PageEvent> { realEmptyUiMessages -> onPageEvent(realEmptyUiMessages) }

    // Keeps list updates and the view model's scroll tracking in step with the RecyclerView.
    private val mScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (onScrollStopRefreshList) {
                    onScrollStopRefreshList = false
                    RLog.d(TAG, "onScrollStateChanged refresh List")
                    // Re-reads the view model's current value instead of a cached list, so if
                    // several updates were deferred during one scroll, only the latest is applied.
                    refreshList(mMessageViewModel!!.uiMessageLiveData.value!!)
                }
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // Passes every scroll delta along with the adapter's header and footer counts, so the
            // view model can offset adapter positions to message positions.
            mMessageViewModel?.onScrolled(
                recyclerView,
                dx,
                dy,
                mAdapter!!.headersCount,
                mAdapter!!.footersCount
            )
        }
    }

    // Created while the fragment is constructed, before any view exists, with this fragment as the
    // item view listener. onCreateView attaches it to the list later.
    var mAdapter: MessageListAdapter? = onResolveAdapter()

    // Returns early when the type is null or the target id is null or empty, so bindToConversation
    // stays false and refresh and load-more stay inert. Otherwise it binds the message view model,
    // the shared IM view model and the input panel to the same target. It then subscribes the
    // observers, and for SYSTEM conversations it hides the input panel and the message-store
    // button.
    private fun bindConversation(
        targetId: String?,
        conversationType: ConversationType?,
        bundle: Bundle?,
    ) {

        if (conversationType == null || TextUtils.isEmpty(targetId)) {
            return
        }

        mMessageViewModel?.bindConversation(
            ConversationIdentifier.obtain(
                conversationType, targetId!!,
                ""
            ), bundle
        )
        imViewModel?.bindConversation(conversationType, targetId)
        if (imExtension != null) {
            imExtension!!.bindConversation(conversationType, targetId)
        }
        // Must come after the bindings and after the view exists. subscribeUi requests check data
        // and reads rewards for mTargetId, and it observes with viewLifecycleOwner.
        subscribeUi()
        bindToConversation = true
        when (conversationType) {
            ConversationType.SYSTEM -> {
                imExtension?.hide()
                ivMessageStore?.visibility = View.GONE
            }
            else -> {}
        }
    }


    // stackFromEnd pins the content to the bottom edge, so a conversation shorter than the screen
    // sits just above the input area.
    private fun createLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.stackFromEnd = true
        return linearLayoutManager
    }

    // Passes the view to the adapter. Footer and header counts change the offsets used for
    // scrolling in onPageEvent.
    fun addFooterView(v: View?) {
        mAdapter?.addFootView(v)
    }

    fun addHeaderView(v: View?) {
        mAdapter?.addHeaderView(v)
    }

    fun removeHeaderViews() {
    }

    fun setEmptyView(@LayoutRes id: Int) {
        mAdapter?.setEmptyView(id)
    }

    fun setEmptyView(v: View?) {
        mAdapter?.setEmptyView(v)
    }

    // Safe to call before or after the view exists, because the values are always stored. Binding
    // happens here only if onViewCreated has already run; otherwise onViewCreated binds them.
    // There they take precedence over intent extras.
    fun initConversation(
        targetId: String?,
        type: ConversationType?,
        bundle: Bundle?,
    ) {
        mTargetId = targetId
        mConversationType = type
        mBundle = bundle
        if (onViewCreated) {
            bindConversation(targetId, type, bundle)
        }
    }

    // Returns true to stop a send, and GROUP conversations are never blocked. When sending is
    // locked and check data is loaded, a dialog shows chat_price2, and confirming calls unlockChat
    // with the held message so it is sent after a successful unlock. Without check data, only a
    // hint toast appears. When not locked, it returns false and shows nothing.
    override fun interceptorOnSendMessage(message: Message?): Boolean {
        if (mConversationType === ConversationType.GROUP){
            return false
        }
        if (isUnCanSendMessage) {
            val imCheckLiveData = imViewModel?.imCheckLiveData
            if (imCheckLiveData != null ) {
                val value = imCheckLiveData.value
                if (value != null){
                    CustomDialog.Builder(requireActivity())
                        .setMessage(getString(R.string.im_unlock_chat_msg,value.chat_price2.toString()))
                        .setConfirmListener {
                            unlockChat(message)
                        }
                        .create().show()
                }else {
                    context.showToast(R.string.im_check_chat_hint)
                }
            }else{
                context.showToast(R.string.im_check_chat_hint)
            }
        }
        return isUnCanSendMessage
    }

    // Any RESULT_OK hides the reference view. The forward request reaches forwardMessage whatever
    // the result code is, so a cancelled result passes its data as well, possibly null.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            ReferenceManager.getInstance().hideReferenceView()
        }
        if (requestCode == REQUEST_CODE_FORWARD) {
            mMessageViewModel?.forwardMessage(data)
        }

    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The layout reuses Rong kit view ids from io.rong.sight.R for the list, refresh layout,
        // unread bars and notification container, next to the app's own views.
        val view = inflater.inflate(R.layout.fragment_custom_conversation, container, false)
        mList = view.findViewById(io.rong.sight.R.id.rc_message_list)
        mRefreshLayout = view.findViewById(io.rong.sight.R.id.rc_refresh)
        mNewMessageNum = view.findViewById(io.rong.sight.R.id.rc_new_message_number)
        mUnreadHistoryMessageNum = view.findViewById(io.rong.sight.R.id.rc_unread_message_count)
        mUnreadMentionMessageNum = view.findViewById(io.rong.sight.R.id.rc_mention_message_count)
        notificationContainer = view.findViewById(io.rong.sight.R.id.rc_notification_container)
        // The sheetView must exist, and its layout params must carry a BottomSheetBehavior, or
        // BottomSheetBehavior.from throws.
        behavior = BottomSheetBehavior.from(view.findViewById<LinearLayout>(R.id.sheetView)!!)
        imExtension = view.findViewById<ImExtension>(R.id.imExtension)
        imExtension?.let {
            it.callback = this
        }
        tvAlbumSwipe = view.findViewById<AppCompatCheckedTextView>(R.id.tv_album_swipe)
        tvAlbumSwipe?.setOnClickListener(this)
        recyclerViewImage = view.findViewById(R.id.recyclerView_image)
        // The picker grid has four columns with 4dp spacing.
        recyclerViewImage?.layoutManager = GridLayoutManager(context,4)
        recyclerViewImage?.addItemDecoration(SpaceDecoration( MetricsUtils.dp2px( requireActivity(),4f )))
        imageChooseAdapter = ImageChooseAdapter( requireActivity())
        recyclerViewImage?.adapter = imageChooseAdapter
        imageChooseAdapter?.setOnChooseImageListener(this)
        imageBottomMenuView = view.findViewById(R.id.imageBottomMenuView)
        imageBottomMenuView?.onClickOriginalChangeListener = this
        ivMessageStore = view.findViewById(R.id.iv_message_store)
        ivMessageStore?.setOnClickListener(this)
        mNewMessageNum?.setOnClickListener(this)
        mUnreadHistoryMessageNum?.setOnClickListener(this)
        mUnreadMentionMessageNum?.setOnClickListener(this)
        mLinearLayoutManager = createLayoutManager()
        mList?.layoutManager = mLinearLayoutManager
        // Touching the refresh area closes the input panel. Returning false lets the touch carry
        // on to the list.
        mRefreshLayout?.setOnTouchListener { _, _ ->
            closeExpand()
            return@setOnTouchListener false
        }
        // Tapping a message item also closes the input panel. Long clicks are not consumed by this
        // listener.
        mAdapter?.setItemClickListener(object : BaseAdapter.OnItemClickListener {
            override fun onItemClick(view: View, holder: ViewHolder, position: Int) {
                closeExpand()
            }

            override fun onItemLongClick(view: View, holder: ViewHolder, position: Int): Boolean {
                return false
            }
        })
        if (mList != null) {
            mList!!.adapter = mAdapter
            mList!!.addOnScrollListener(mScrollListener)
            // With no item animator, changes applied by setDataCollection appear without move or
            // fade animations.
            mList!!.itemAnimator = null
            // A scroll gesture over the list closes the input panel. The detector only receives
            // events through onInterceptTouchEvent below.
            val detector = GestureDetector(context,object :GestureDetector.SimpleOnGestureListener(){
                override fun onScroll(
                    e1: MotionEvent?,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float,
                ): Boolean {
                    closeExpand()
                    // The base onScroll returns false, so this listener does not claim the scroll
                    // and the list keeps receiving it.
                    return super.onScroll(e1, e2, distanceX, distanceY)
                }
            })
            mList!!.addOnItemTouchListener(object :RecyclerView.OnItemTouchListener{
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    return detector.onTouchEvent(e)
                }

                override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

                }

                override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

                }

            })
        }
        // Nested scrolling is off for the refresh layout. Both header and footer use
        // RongRefreshHeader; a pull-down calls onRefresh and a pull-up calls onLoadMore.
        mRefreshLayout?.setNestedScrollingEnabled(false)
        mRefreshLayout?.setRefreshHeader(RongRefreshHeader(context))
        mRefreshLayout?.setRefreshFooter(RongRefreshHeader(context))
        mRefreshLayout?.setEnableRefresh(true)
        mRefreshLayout?.setOnRefreshListener(this)
        mRefreshLayout?.setOnLoadMoreListener(this)

        // Runs last because it calls resetBottomMenuParams, which needs imExtension and
        // imageBottomMenuView to be found already.
        initBottomSheetBehavior()
        return view
    }

    // Undoes what subscribeUi and onCreateView set up. View processors are destroyed, both forever
    // observers and the scroll listener are removed, and the view model is destroyed. Binding is
    // cleared so late refresh callbacks do nothing, and the reward observer is removed before
    // imExtension is dropped.
    override fun onDestroyView() {
        super.onDestroyView()
        for (renderer in RongConfigCenter.conversationConfig().getViewProcessors()) {
            renderer.onDestroy()
        }
        mList?.removeOnScrollListener(mScrollListener)
        mMessageViewModel?.pageEventLiveData?.removeObserver(mPageObserver)
        mMessageViewModel?.uiMessageLiveData?.removeObserver(mListObserver)
        mMessageViewModel?.newMentionMessageUnreadLiveData?.removeObserver(
            mNewMentionMessageUnreadObserver
        )
        mMessageViewModel?.onDestroy()
        bindToConversation = false
        if (imExtension != null) {
            imExtension!!.destroy()
        }
        RewardRepository.getInstance(requireActivity())?.removeRewardDataObserver(this)
        imExtension = null
    }


    // A result that PermissionCheckUtil reports as incompatible shows a failure toast and stops
    // there. Request 1000 resumes high-quality voice downloads when the first permission is
    // granted, and 3000 goes to the message provider permission handler. Request 101 lets a
    // LocationUiRender join location when all the permissions check out.
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        if (PermissionCheckUtil.checkPermissionResultIncompatible(permissions, grantResults)) {
            if (context != null) {
                ToastUtils.s(
                    context, getString(io.rong.sight.R.string.rc_permission_request_failed)
                )
            }
            return
        }

        when (requestCode) {
            REQUEST_MSG_DOWNLOAD_PERMISSION -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    HQVoiceMsgDownloadManager.getInstance().resumeDownloadService()
                } else {
                    PermissionCheckUtil.showRequestPermissionFailedAlter(
                        context, permissions, grantResults
                    )
                }
                return
            }

            3000 -> MessageProviderPermissionHandler.getInstance()
                .onRequestPermissionsResult(activity, permissions, grantResults)
            101 -> {
                if (PermissionCheckUtil.checkPermissions(activity, permissions)) {
                    // find returns the first registered processor that is a LocationUiRender. If
                    // there is none, the null cast result makes the call below a no-op.
                    val render = RongConfigCenter.conversationConfig().viewProcessors.find {
                        it is LocationUiRender
                    } as LocationUiRender?
                    render?.also { it.joinLocation() }
                } else {
                    activity?.let { ctx ->
                        PermissionCheckUtil.showRequestPermissionFailedAlter(
                            ctx, permissions, grantResults
                        )
                    }
                }
            }
        }

        // Runs after the when block for every code but acts only on 100: 1000 returned above, and
        // 100 has no branch there.
        if (requestCode == 100 && grantResults.isNotEmpty() && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            PermissionCheckUtil.showRequestPermissionFailedAlter(
                context, permissions, grantResults
            )
        }
    }

    // The permission handler sees the click first, and the view model handles it only when the
    // handler returns false.
    override fun onViewClick(clickType: Int, data: UiMessage?) {
        if (!MessageProviderPermissionHandler.getInstance().handleMessageClickPermission(data, this)) {
            mMessageViewModel?.onViewClick(clickType, data)
        }
    }

    // Expects onViewCreated to have created the view model.
    override fun onViewLongClick(clickType: Int, data: UiMessage?): Boolean {
        return mMessageViewModel!!.onViewLongClick(clickType, data)
    }

    // Returns before calling super when there is no activity or intent, or when the IM SDK is not
    // initialized. In those cases no view model is created and onViewCreated stays false.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (activity == null || requireActivity().intent == null) {
            RLog.e(TAG, "Must put targetId and conversation type to intent when start conversation.")
            return
        }
        if (!IMCenter.getInstance().isInitialized) {
            RLog.e(TAG, "Please init SDK first!")
            return
        }
        super.onViewCreated(view, savedInstanceState)
        val intent = requireActivity().intent
        // Values from initConversation win, and intent extras only fill the gaps. The type extra
        // is upper-cased, so "private" resolves to PRIVATE, while an unknown name makes valueOf
        // throw.
        if (mTargetId == null) {
            mTargetId = intent.getStringExtra("targetId")
        }
        if (mConversationType == null) {
            val type = intent.getStringExtra("ConversationType")
            if (type != null) {
                mConversationType =
                    ConversationType.valueOf(type.uppercase(Locale.ROOT))
            }
        }
        mDisableSystemEmoji = intent.getBooleanExtra("disableSystemEmoji", false)
        if (mBundle == null) mBundle = intent.extras
        isNearby = intent.getBooleanExtra("isNearby", false)
        // MessageViewModel, ImageViewModel and ProductViewModel are scoped to this fragment.
        // IMViewModel is scoped to the activity, and the same instance is handed to the input
        // panel and the image menu.
        mMessageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        imViewModel = ViewModelProvider(requireActivity()).get(IMViewModel::class.java)
        imViewModel?.setIMessageInterceptor(this)
        imExtension?.setImViewModel(imViewModel)
        imExtension?.setMessageInterceptor(this)
        imageBottomMenuView?.imViewModel = imViewModel
        imageViewModel = ViewModelProvider(this).get(ImageViewModel::class.java)
        productViewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        // Must run after every view model exists, because bindConversation and subscribeUi use
        // them.
        bindConversation(mTargetId, mConversationType, mBundle)
        onViewCreated = true

        // The message-store button shows only for PRIVATE conversations.
        if (mConversationType == ConversationType.PRIVATE){
            ivMessageStore?.visibility = View.VISIBLE
        }else{
            ivMessageStore?.visibility = View.GONE
        }
    }

   // Keeps the input panel's original-image flag in step with the toggle in the image bottom menu.
   override fun onOriginalChange(isOriginal: Boolean) {
        imExtension?.isOriginal = isOriginal
    }

    override fun showGiftView() {
        // The target id is passed both parsed with toInt and as the raw string. toInt throws
        // NumberFormatException on a non-numeric id, and a null id passes null.
        GiftDialogFragment.show(childFragmentManager, 1, mTargetId?.toInt(), null, null, null, null, mTargetId, 3)
    }

    override fun showRechargeView() {
    }

    // Collapsing the sheet makes its callback show the image bottom menu. ImageViewModel is asked
    // to load images and videos, and the results come back through handleImages.
    override fun openImage() {
        behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        imageViewModel?.loadData(requireActivity(), ImageViewModel.Type.IMAGE_VIDEO,3000,120000)
    }

    // Hiding the sheet makes its callback hide the image bottom menu and reset the input panel's
    // menu params.
    override fun closeImage() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
    }

    override fun onStart() {
        super.onStart()
        if (activity != null){
            // Saved here so that onStop can restore it.
            activitySoftInputMode = requireActivity().window.attributes.softInputMode
        }
    }

    override fun onResume() {
        super.onResume()
        if (view != null) {
            mMessageViewModel?.onResume()
            // Back is handled on ACTION_UP through the root view's key listener, which only
            // receives keys while that view has focus. Other keys return false.
            view?.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    return@setOnKeyListener onBackPressed()
                }
                false
            }
        }
    }

    // The reward repository notifies every observer, so only updates whose targetId matches this
    // conversation reach the input panel. TextUtils.equals treats two nulls as equal.
    override fun onRewardUpdate(reward: ImReward?) {
        if (TextUtils.equals(reward?.targetId,mTargetId)){
            imExtension?.updateReward(reward)
        }
    }

    override fun onRewardClear(userId: String?, targetId: String?) {
        if (TextUtils.equals(targetId,mTargetId)){
            imExtension?.updateRewardClear()
        }
    }

    override fun onPause() {
        super.onPause()
        mMessageViewModel?.onPause()
    }

    override fun onStop() {
        super.onStop()
        mMessageViewModel?.onStop()
        // Restores the mode captured in onStart.
        resetSoftInputMode(activitySoftInputMode)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        if (bindToConversation) {
            mMessageViewModel?.onLoadMore()
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (mMessageViewModel != null) {
            if (bindToConversation) {
                mMessageViewModel!!.onRefresh()
            }
        }
    }

    // Starts hidden with the menus reset. EXPANDED checks the album toggle, COLLAPSED shows the
    // image bottom menu and unchecks the toggle, and HIDDEN hides the menu. onClick reads the
    // checked state to choose the next state, and dragging and settling states change nothing.
    private fun initBottomSheetBehavior() {
        behavior?.state = BottomSheetBehavior.STATE_HIDDEN
        resetBottomMenuParams(false)
        behavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when(newState){
                    BottomSheetBehavior.STATE_EXPANDED ->{
                        tvAlbumSwipe?.isChecked = true
                    }
                    BottomSheetBehavior.STATE_COLLAPSED ->{
                        resetBottomMenuParams(true)
                        tvAlbumSwipe?.isChecked = false
                    }
                    BottomSheetBehavior.STATE_HIDDEN ->{
                        resetBottomMenuParams(false)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }


    // Runs from the mAdapter property initializer during construction, before any view or view
    // model exists.
    fun onResolveAdapter(): MessageListAdapter {
        return MessageListAdapter(this)
    }

    // Calls every view processor's onBackPressed, even after one returns true, so each can close
    // its own UI. The view model is asked next, and the result is true if any of them consumed the
    // press.
    fun onBackPressed(): Boolean {
        var isIntercepted = false
        for (renderer in RongConfigCenter.conversationConfig().viewProcessors) {
            if (renderer.onBackPressed()){
                isIntercepted = true
            }
        }
        if (mMessageViewModel?.onBackPressed() == true) {
            return true
        }
        return isIntercepted
    }

    // Applies the data directly only when the list is idle and not computing layout, since
    // RecyclerView does not accept adapter changes during a layout pass. Otherwise it flags the
    // update for the scroll listener.
    private fun refreshList(data: List<UiMessage>) {
        if (!mList!!.isComputingLayout && mList!!.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            mAdapter!!.setDataCollection(data)
        } else {
            onScrollStopRefreshList = true
        }
    }

    // Acts only when the config enables the bar for this conversation type. Counts above 99 read
    // "99+", so 150 shows "99+" and 7 shows "7". Zero or less makes the bar INVISIBLE, which keeps
    // its space, while the other two bars go GONE.
    private fun updateNewMessageBar(num: Int) {
        if (RongConfigCenter.conversationConfig()
                .isShowNewMessageBar(mMessageViewModel!!.curConversationType)
        ) {
            if (num > 0) {
                mNewMessageNum!!.visibility = View.VISIBLE

                mNewMessageNum!!.text = if (num > 99) "99+" else num.toString()
            } else {
                mNewMessageNum!!.visibility = View.INVISIBLE
            }
        }
    }

    // The count is formatted into rc_unread_message with MessageFormat and capped the same way: 42
    // is inserted as 42, and 120 as "99+".
    private fun updateHistoryUnreadBar(num: Int) {
        if (RongConfigCenter.conversationConfig()
                .isShowHistoryMessageBar(mMessageViewModel!!.curConversationType)
        ) {
            if (num > 0) {
                mUnreadHistoryMessageNum!!.visibility = View.VISIBLE
                mUnreadHistoryMessageNum!!.text = MessageFormat.format(
                    getString(io.rong.sight.R.string.rc_unread_message), if (num > 99) "99+" else num
                )
            } else {
                mUnreadHistoryMessageNum!!.visibility = View.GONE
            }
        }
    }

    // The count is wrapped in parentheses with no cap, so 3 becomes "(3)" inside
    // rc_mention_messages.
    private fun updateMentionBar(num: Int) {
        if (RongConfigCenter.conversationConfig()
                .isShowNewMentionMessageBar(mMessageViewModel!!.curConversationType)
        ) {
            if (num > 0) {
                mUnreadMentionMessageNum!!.visibility = View.VISIBLE
                mUnreadMentionMessageNum!!.text = getString(
                    io.rong.sight.R.string.rc_mention_messages, "(" + num + ")"
                )
            } else {
                mUnreadMentionMessageNum!!.visibility = View.GONE
            }
        }
    }

    // The first view processor that returns true consumes the event. Otherwise the event's type
    // picks the action, and types not listed here are ignored.
    private fun onPageEvent(event: PageEvent) {
        for (renderer in RongConfigCenter.conversationConfig().viewProcessors) {
            if (renderer.handlePageEvent(event)) return
        }
        if (event is Event.RefreshEvent) {
            if (event.state === RefreshState.RefreshFinish) {
                mRefreshLayout!!.finishRefresh()
            } else if (event.state === RefreshState.LoadFinish) {
                mRefreshLayout!!.finishLoadMore()
            }
        } else if (event is ToastEvent) {
            val toast = event.message
            if (!TextUtils.isEmpty(toast)) {
                Toast.makeText(context, toast, Toast.LENGTH_SHORT).show()
            }
        } else if (event is ScrollToEndEvent) {
            // itemCount includes headers and footers, so this scrolls to the last adapter row,
            // which may be a footer.
            mList!!.scrollToPosition(mAdapter!!.itemCount - 1)
        } else if (event is ScrollMentionEvent) {
            // Reuses the scroll callback with zero deltas, so the view model re-evaluates the
            // currently visible range.
            mMessageViewModel!!.onScrolled(
                mList, 0, 0, mAdapter!!.headersCount, mAdapter!!.footersCount
            )
        } else if (event is ScrollEvent) {
            // Event positions exclude headers, so headersCount is added. With one header, position
            // 5 scrolls to adapter row 6, placed at the top with offset 0.
            if (mList!!.layoutManager is LinearLayoutManager) {
                val manager = mList!!.layoutManager as LinearLayoutManager?
                if (manager != null) {
                    manager.scrollToPositionWithOffset(
                        event.getPosition() + mAdapter!!.headersCount, 0
                    )
                }
            }
        } else if (event is SmoothScrollEvent) {
            // Handled the same way as ScrollEvent: it jumps to the position without animation.
            if (mList!!.layoutManager is LinearLayoutManager) {
                val manager = mList!!.layoutManager as LinearLayoutManager?
                if (manager != null) {
                    manager.scrollToPositionWithOffset(
                        event.getPosition() + mAdapter!!.headersCount, 0
                    )
                }
            }
        } else if (event is ShowLongClickDialogEvent) {
            // Actions are sorted by priority, highest first, so priorities 1, 5 and 3 become 5, 3
            // and 1. Titles are listed in that order, which lets the chosen index map straight
            // back to the sorted list. The dialog and its message are registered with
            // MessageItemLongClickActionManager while shown and cleared on dismiss.
            val clickBean = event.getBean()
            val longClickActions = clickBean.getMessageItemLongClickActions()!!
            longClickActions.sortWith { o1, o2 -> o2.priority - o1.priority }
            val items: MutableList<String> = ArrayList()
            for (action in longClickActions) {
                items.add(action.getTitle(context))
            }
            val dialog = OptionsPopupDialog.newInstance(context, items.toTypedArray())
                .setOptionsPopupDialogListener { which ->
                    longClickActions[which].listener.onMessageItemLongClick(
                        context, clickBean.getUiMessage()
                    )
                }
            MessageItemLongClickActionManager.getInstance().setLongClickDialog(dialog)
            MessageItemLongClickActionManager.getInstance()
                .setLongClickMessage(clickBean.getUiMessage().getMessage())
            dialog.setOnDismissListener {
                MessageItemLongClickActionManager.getInstance().setLongClickDialog(null)
                MessageItemLongClickActionManager.getInstance().setLongClickMessage(null)
            }
            dialog.show()
        } else if (event is PageDestroyEvent) {
            // Closes the page by popping the child back stack if it has entries, and otherwise
            // finishes the activity.
            val fragmentManager = childFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
        } else if (event is ShowWarningDialogEvent) {
            onWarningDialog(event.getMessage())
        } else if (event is ShowLoadMessageDialogEvent) {
            val callback: MessageProcessor.GetMessageCallback? = event.getCallback()
            val message = event.getList()
            showLoadMessageDialog(callback, message)
        }
    }

    // A non-cancelable dialog whose content is set after show(), because AlertDialog installs its
    // own layout when it is first shown. OK dismisses it and then closes the page the same way as
    // PageDestroyEvent, unless the fragment is no longer added.
    fun onWarningDialog(msg: String?) {
        val builder = AlertDialog.Builder(activity)
        builder.setCancelable(false)
        val dialog = builder.create()
        dialog.show()
        val window = dialog.window ?: return
        window.setContentView(io.rong.sight.R.layout.rc_cs_alert_warning)
        val msgView = window.findViewById<TextView>(io.rong.sight.R.id.rc_cs_msg)!!
        msgView.text = msg
        val button = window.findViewById<View>(io.rong.sight.R.id.rc_btn_ok)!!
        button.setOnClickListener(View.OnClickListener {
            dialog.dismiss()
            if (!isAdded) {
                return@OnClickListener
            }
            val fragmentManager = childFragmentManager
            if (fragmentManager.backStackEntryCount > 0) {
                fragmentManager.popBackStack()
            } else {
                requireActivity().finish()
            }
        })
    }

    // Keeps the input panel's menu params and the image bottom menu in step: both are shown or
    // both are hidden.
    private fun resetBottomMenuParams(isShow:Boolean){
        LogUtils.d("im bottomMenu params:$isShow")
        imExtension?.resetBottomMenuParams(isShow)
        if (isShow){
            imageBottomMenuView?.show()
        }else {
            imageBottomMenuView?.hide()
        }
    }

    fun hideBottomMenu(){
        imExtension?.hideBottomMenu()
    }

    private fun resetSoftInputMode(mode:Int){
        val window = activity?.window
        window?.setSoftInputMode(mode)
    }

    // OK hands the pending messages to onSuccess with true, and cancel passes the same list to
    // onErrorAsk. With a null callback, both buttons only dismiss the dialog.
    private fun showLoadMessageDialog(callback: MessageProcessor.GetMessageCallback?, message: List<Message>) {
        AlertDialog.Builder(activity, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
            .setMessage(getString(io.rong.sight.R.string.rc_load_local_message))
            .setPositiveButton(getString(io.rong.sight.R.string.rc_dialog_ok)
            ) { _, _ ->
                if (callback != null) {
                    callback.onSuccess(message, true)
                }
            }
            .setNegativeButton(getString(R.string.rc_cancel)
            ) { _, _ ->
                if (callback != null) {
                    callback.onErrorAsk(message)
                }
            }
            .show()
    }

    // Only one notification shows at a time, because the container is cleared first. The view is
    // also detached from any earlier parent, since addView throws for a view that already has one.
    fun showNotificationView(notificationView: View?) {
        if (notificationView == null) {
            return
        }
        notificationContainer!!.removeAllViews()
        if (notificationView.parent != null) {
            (notificationView.parent as ViewGroup).removeView(notificationView)
        }
        notificationContainer!!.addView(notificationView)
        notificationContainer!!.visibility = View.VISIBLE
    }

    // Looks up the child by id, so it removes whichever child has that id. The container is hidden
    // only once it is empty, and a view with no match changes nothing.
    fun hideNotificationView(notificationView: View?) {
        if (notificationView != null) {
            val view = notificationContainer!!.findViewById<View>(notificationView.id)
            if (view != null) {
                notificationContainer?.removeView(view)
                if (notificationContainer?.childCount == 0) notificationContainer?.visibility =
                    View.GONE
            }
        }
    }

    fun closeExpand(){
        imExtension?.closeInput()
    }

    // Page events and the message list are observed forever and removed in onDestroyView. Unread
    // counts and images follow viewLifecycleOwner. IMViewModel data is observed with the activity
    // as owner, so those observers follow the activity's lifecycle, not the view's.
    private fun subscribeUi() {
        mMessageViewModel?.pageEventLiveData?.observeForever(mPageObserver)
        mMessageViewModel?.uiMessageLiveData?.observeForever(mListObserver)
        mMessageViewModel?.newMessageUnreadLiveData
            ?.observe(this.viewLifecycleOwner, mNewMessageUnreadObserver)
        mMessageViewModel?.historyMessageUnreadLiveData
            ?.observe(this.viewLifecycleOwner, mHistoryMessageUnreadObserver)
        mMessageViewModel?.newMentionMessageUnreadLiveData
            ?.observe(this.viewLifecycleOwner, mNewMentionMessageUnreadObserver)
        imageViewModel?.images?.observe(viewLifecycleOwner) { handleImages(it) }
        imViewModel?.imUserLiveData?.observe(requireActivity()) { handleImUser(it) }
        imViewModel?.status?.observe(requireActivity()) { handleImageReset(it) }
        imViewModel?.imCheckLiveData?.observe(requireActivity()) { onImCheckChanged(it) }
        // Requests fresh check data for this target, and the result arrives in onImCheckChanged.
        imViewModel?.getImCheckData(mTargetId)
        // The stored reward goes to the input panel first and is deleted afterwards if it has
        // expired. expiredTime is in seconds, so it is multiplied by 1000 to compare with
        // currentTimeMillis: expiredTime 100 becomes 100000 ms.
        val reward = RewardRepository.getInstance(requireActivity())?.getImReward(
            User.getUserId(),mTargetId)
        imExtension?.updateReward(reward)
        if(reward != null && reward.expiredTime * 1000 <= System.currentTimeMillis()){
            RewardRepository.getInstance(requireActivity())?.delete(User.getUserId(),mTargetId)
        }
        // Registered after the initial reward is read, so onRewardUpdate and onRewardClear see
        // later changes.
        RewardRepository.getInstance(requireActivity())?.addRewardDataObserver(this)
    }

    private fun handleImages(images:List<FileBean>){
        // Replaces the picker's contents with each new list from ImageViewModel.
        imageChooseAdapter?.replace(images)
    }

    // When the user id is exactly "1", the lock is cleared and the call view status is set to
    // false. Any other id, including null, sets it to true and leaves the lock to
    // onImCheckChanged.
    private fun handleImUser(imUser: ImUser?){
        this.mImUser = imUser
        if (TextUtils.equals(imUser?.id,"1")){
            isUnCanSendMessage = false
            imExtension?.setCallViewStatus(false)
        }else{
            imExtension?.setCallViewStatus(true)
        }
    }

    private fun handleImageReset(resetId:Int?){
        when(resetId){
            // status 22 clears the chosen images
            22 -> {
                // Clears the chosen images in the input panel, the bottom menu, the view model and
                // the adapter together, so none of them keeps a stale selection.
                imExtension?.updateSendImage(arrayListOf())
                imageBottomMenuView?.setData(arrayListOf())
                imageViewModel?.clearChooseData()
                imageChooseAdapter?.clearData()
            }
        }
    }

    // When the target id is not "1", a missing check or chat == false locks sending, and chat ==
    // true unlocks it. For target "1" the lock is left unchanged. The transaction flag is passed
    // on either way, and is null when there is no check.
    private fun onImCheckChanged(imcheck:ImCheck?){
        if (!TextUtils.equals(mTargetId,"1")){
            isUnCanSendMessage = (imcheck == null || !imcheck.chat)
        }
        imExtension?.setTransferStatus(imcheck?.transaction)
    }

    // Keeps the bottom menu and the input panel showing the same selection.
    override fun onChooseImage(fileBeans: List<FileBean>) {
        imageBottomMenuView?.setData(fileBeans)
        imExtension?.updateSendImage(fileBeans)
    }

    override fun onClick(v: View) {
        when (v.id) {
            io.rong.sight.R.id.rc_new_message_number -> {
                mMessageViewModel?.newMessageBarClick()
            }

            io.rong.sight.R.id.rc_unread_message_count -> {
                mMessageViewModel?.unreadBarClick()
            }

            io.rong.sight.R.id.rc_mention_message_count -> {
                mMessageViewModel?.newMentionMessageBarClick()
            }

            R.id.tv_album_swipe ->{
                // Reads the checked state kept by the sheet callback: checked means expanded, so
                // the click collapses, and otherwise it expands.
                if(tvAlbumSwipe != null && tvAlbumSwipe!!.isChecked){
                    behavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                }else{
                    behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            R.id.iv_message_store -> {
                showMessageStoreDialog()
            }
        }
    }

    private fun showMessageStoreDialog() {
        MessageStoreDialogFragment.show(
            childFragmentManager,
            object : MessageStoreDialogFragment.OnSelectMessageListener{
                override fun onSelectMessage(text: String?) {
                    // The selected text is passed through matcherWebPhone before a TextMessage is
                    // built for this target and type and sent through IMViewModel.
                    val textMessage = TextMessage.obtain(text.matcherWebPhone())
                    val message = Message.obtain(mTargetId,mConversationType,textMessage)
                    imViewModel?.sendTextMessage(message)
                }
            }
        )
    }

    // Runs the unlock request on the main dispatcher in lifecycleScope, so it is cancelled when
    // the fragment is destroyed. A null or unsuccessful response leaves the lock set and shows
    // nothing. On success, the lock is cleared and the held message, if any, is sent and the input
    // cleared.
    private fun unlockChat( message: Message? = null){
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity,unlockChatRequest(this@CustomConversationFragment))
                ?.let {
                    if (it.isSuccess()) {
                        it.data
                        context.showToast(R.string.api_success)
                        isUnCanSendMessage = false
                        if (message != null) {
                            imViewModel?.sendTextMessage(message)
                            imExtension?.clearInput()
                        }
                    }
                }
        }
    }

    override fun onClickCamera(view: View) {
        // launchCamera runs only from requestCamera's callback.
        context.requestCamera {
            launchCamera()
        }
    }

    // Registered in a property initializer, during construction, because the Activity Result API
    // requires registration before the fragment reaches CREATED.
    private val takePhotoLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        onTakePhotoResult(it)
    }

    private fun launchCamera(){
        LiveMessageCompat.leaveQuitRoom("使用相机功能")
        takePhotoLauncher.launch(AgoraCameraActivity.newIntent(context))
    }

    // Only a result that carries a FileBean under "result_intent_data" is sent as an image, and
    // the result code is not checked. A result with no data does nothing.
    private fun onTakePhotoResult(result: ActivityResult){
        val fileData = result.data?.getParcelableExtra<FileBean>("result_intent_data")
        if (fileData != null){
            LogUtils.d("result path:${fileData.filePathQ}")
            imViewModel?.sendImageMessage(requireActivity(),fileData,false)
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to pass forward results to the view model. 1000 is the
         * permission request code for high-quality voice downloads.
         */
        const val REQUEST_CODE_FORWARD = 104
        private const val REQUEST_MSG_DOWNLOAD_PERMISSION = 1000
    }
}
