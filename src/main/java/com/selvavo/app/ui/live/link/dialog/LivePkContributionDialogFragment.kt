/*
 * Shows a bottom dialog that fetches the PK contribution ranking for the current PK and a room. It
 * puts the top contributor in a header, the remaining contributors in a list, and the current
 * user's own rank and contribution in a footer. show() creates the fragment and sets roomId and
 * the callbacks before showing it. initView builds the RecyclerView adapter before loadData runs,
 * because loadData submits rows to that adapter. The confirm button runs the gift callback and
 * then closes the dialog, while a tap on the root outside the content view closes it directly.
 */
package com.selvavo.app.ui.live.link.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.DialogLiveLinkPkContributionBinding
import com.common.base.common.base.BaseAppDialogFragment
import com.common.base.network.user.User
import com.common.base.network.user.isOneself
import com.ixteren.wang.common.helper.getNavigationBarHeight
import com.ixteren.wang.common.helper.openWindowInsets
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.PKRankUser
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.formatDouble
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.live.link.LinkPKCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LivePkContributionDialogFragment : BaseAppDialogFragment() {

    companion object {
        /**
         * Does nothing when fragmentManager is null. roomId defaults to 0 and is passed to the
         * ranking request unchanged.
         */
        fun show(
            fragmentManager: FragmentManager?, roomId: Int? = 0, bloc: ((userId: Int) -> Unit)? = null,
            confirm: () -> Unit
        ) {
            fragmentManager?.let {
                LivePkContributionDialogFragment().also {
                    it.roomId = roomId
                    it.onTapUserDetailsCallback = bloc
                    it.onClickGiftCallback = confirm
                }.showNowOnly(fragmentManager, "live_pk_contribution")
            }
        }
    }

    private var binding: DialogLiveLinkPkContributionBinding? = null

    /**
     * The room whose ranking is requested; only show assigns it, before the dialog appears.
     */
    private var roomId: Int? = 0

    private var onTapUserDetailsCallback: ((userId: Int) -> Unit)? = null

    /** 礼物点击回调 */
    private var onClickGiftCallback: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(
            STYLE_NORMAL,
            io.rong.imkit.R.style.Theme_DialogFragment_Bottom_White
        )
    }

    override fun createView(inflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogLiveLinkPkContributionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun initView() {
        super.initView()

        // Bottom padding equal to the navigation bar height keeps the user's own row clear of the
        // bar, since initWindow opens the window insets.
        binding?.clMyInfo?.setPadding(0,0,0,activity.getNavigationBarHeight())

        binding?.rvContribution?.layoutManager = LinearLayoutManager(context)
        // The adapter must exist before loadData, which submits to it whenever the list has two or
        // more entries.
        adapter = LivePkContributionAdapter()
        binding?.rvContribution?.adapter = adapter
        loadData()
    }

    private var adapter: LivePkContributionAdapter? = null

    private fun loadData() {

        // lifecycleScope cancels this coroutine when the fragment is destroyed, and the main
        // dispatcher lets the result touch views directly.
        lifecycleScope.launch(Dispatchers.Main) {
            val resp = ApiEngine.request {
                getPkRankList(LinkPKCompat.getPkId(), roomId)
            }
            resp?.let { response ->
                if (response.isSuccess()) {
                    val data = response.data
                    // let returns the when's Unit result whenever rows is non-null, so the
                    // comparison with null is true only when data or rows is null, which leads to
                    // the empty layout.
                    if (data?.rows?.let { list ->
                            setMyInfoData(list)
                            when {
                                list.isEmpty() -> {

                                    binding?.groupRankOne?.visibility = View.GONE
                                    binding?.llEmpty?.visibility = View.VISIBLE
                                    binding?.ivAvatarFarm?.setImageResource(R.drawable.ic_pk_contribution_no_one)
                                }
                                // A single entry fills only the header and leaves the adapter
                                // untouched.
                                list.size == 1 -> {
                                    showOneUiData(list[0])
                                    binding?.llEmpty?.let { it.visibility = View.GONE }
                                }
                                else -> {
                                    // For example, a list of 3 puts entry 0 in the header and
                                    // submits entries 1 and 2 to the adapter.
                                    showOneUiData(list[0])
                                    adapter?.submitList(list.subList(1, list.size))
                                    binding?.llEmpty?.let { it.visibility = View.GONE }
                                }
                            }
                        } == null
                    ) {
                        binding?.groupRankOne?.visibility = View.GONE
                        binding?.llEmpty?.visibility = View.VISIBLE
                        binding?.ivAvatarFarm?.setImageResource(R.drawable.ic_pk_contribution_no_one)
                        setMyInfoData()
                    }
                }

                // A non-zero code shows the empty layout and a blank footer, whatever the
                // isSuccess branch already drew.
                if (response.code != 0) {
                    binding?.groupRankOne?.visibility = View.GONE
                    binding?.llEmpty?.visibility = View.VISIBLE
                    binding?.ivAvatarFarm?.setImageResource(R.drawable.ic_pk_contribution_no_one)
                    setMyInfoData()
                }

                // The progress bar hides for any non-null response; a null response leaves it
                // showing.
                binding?.progressBar?.visibility = View.GONE
            }
        }
    }

    /**
     * Rank falls back to "--" and contribution to "0" when the list is null or the user is not in
     * it. Rank is the 1-based position, so index 2 gives "3". If the user matches more than once,
     * the last match wins.
     */
    private fun setMyInfoData(list: List<PKRankUser>? = null) {
        var rank = "--"
        var contribution = "0"
        list?.forEachIndexed { index, pkRankUser ->
            if (pkRankUser.id.isOneself()) {
                rank = (index + 1).toString()
                contribution = pkRankUser.cost.formatDouble(0)
            }
        }
        binding?.tvMyRank?.text = rank
        binding?.avatarViewMy?.setAvatar(User.getAvatar())
        binding?.tvMyName?.text = User.getNickname()
        binding?.tvMyContribute?.text = contribution
    }

    /**
     * Shows the first-ranked contributor and swaps the avatar frame away from the no-one image
     * that the empty layout sets.
     */
    private fun showOneUiData(item: PKRankUser) {
        binding?.groupRankOne?.visibility = View.VISIBLE
        binding?.ivAvatarFarm?.setImageResource(R.drawable.ic_rank_one_avatar_farm)
        binding?.avatarView?.setAvatar(item.avatar)
        binding?.tvName?.text = item.nickname
        binding?.tvContributeNumber?.text = item.cost.formatDouble(0)
    }

    override fun initWindow() {
        super.initWindow()
        dialog?.window?.openWindowInsets()
        dialog?.window?.attributes?.dimAmount = 0f // 取消遮罩
    }

    override fun initListener() {
        super.initListener()

        // A tap on the root dismisses, while the content view gets its own handler that does
        // nothing.
        binding?.root?.setOnTapListener(bloc = { dismissDialog() })
        binding?.clContentView?.setOnTapListener(
            bloc = { doNothing() }
        )
        binding?.tvConfirm.setOnTapListener(bloc = { confirmGiftAndDismiss() })
    }

    private fun doNothing() {
    }

    /**
     * The callback runs before dismiss, so the caller acts while the dialog is still attached.
     */
    private fun confirmGiftAndDismiss() {
        onClickGiftCallback?.invoke()
        dismiss()
    }

    private fun dismissDialog() {
        dismiss()
    }
}
