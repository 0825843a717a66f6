/*
 * Shows the member list of one family and lets members with a permitted role switch into a
 * management mode to kick members. The FamilyInfo arrives as an intent extra and is read in
 * initBindingView. initView builds the adapter from it, and initViewModel observes the view
 * model's member list and load status and requests the first page. So initBindingView must run
 * before the other two, and initListener only wires the adapter if initView has already created
 * it. A kick goes through a confirm dialog and then FamilyCompat.familyAction. On success the
 * member is removed in the view model and the member count shown is decremented.
 */
package com.selvavo.app.ui.five.family

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.adapter.SCallback
import com.fennonia.net.response.FamilyInfo
import com.fennonia.net.response.FamilyMembers
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.five.family.adapter.FamilyMembersAdapter
import com.selvavo.app.ui.five.family.compat.FamilyCompat
import com.selvavo.app.ui.five.family.dialog.FamilyConfirmDialogFragment
import app.databinding.ActivityFamilyMembersBinding

class FamilyMembersActivity : BaseCompatActivity() {

    /**
     * Created in initViewModel; until then, refresh and load-more requests are dropped by the safe
     * calls.
     */
    private var viewModel: FamilyViewModel? = null

    /**
     * Read from the intent in initBindingView and shared with the adapter; its member field is
     * changed in place after a kick.
     */
    private var familyInfo: FamilyInfo? = null

    private var adapter: FamilyMembersAdapter? = null

    /**
     * Built by hand in initBindingView instead of through the generated inflate method.
     */
    private var binding: ActivityFamilyMembersBinding? = null

    companion object {
        /**
         * The extra key must match the one read in initBindingView; a null familyInfo is accepted
         * and leaves the screen without a family id.
         */
        fun newIntent(context: Context?,familyInfo: FamilyInfo?): Intent {
            return Intent(context, FamilyMembersActivity::class.java)
                .putExtra("intent_data_key", familyInfo)
        }
    }

    /**
     * 绑定布局中的控件，缺少控件时抛出异常
     */
    override fun initBindingView() {
        val root = layoutInflater.inflate(R.layout.activity_family_members, null, false)
        // id always holds the last looked-up resource, so the exception below names the view that
        // was missing.
        var id = R.id.cl_family_member_title_data
        val clFamilyMemberTitleData = ViewBindings.findChildViewById<ConstraintLayout>(root, id)
        if (clFamilyMemberTitleData != null) {
            id = R.id.iv_setting
            val ivSetting = ViewBindings.findChildViewById<AppCompatImageView>(root, id)
            if (ivSetting != null) {
                id = R.id.iv_setting_save
                val ivSettingSave = ViewBindings.findChildViewById<AppCompatImageView>(root, id)
                if (ivSettingSave != null) {
                    id = R.id.rv_members
                    val rvMembers = ViewBindings.findChildViewById<SRecyclerView>(root, id)
                    if (rvMembers != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById<Toolbar>(root, id)
                        if (toolbar != null) {
                            id = R.id.tv_family_member
                            val tvFamilyMember = ViewBindings.findChildViewById<TextView>(root, id)
                            if (tvFamilyMember != null) {
                                id = R.id.tv_wealth_title
                                val tvWealthTitle = ViewBindings.findChildViewById<TextView>(root, id)
                                if (tvWealthTitle != null) {
                                    // This requires the layout's root element to be a
                                    // ConstraintLayout, or the cast throws.
                                    binding = ActivityFamilyMembersBinding(root as ConstraintLayout,
                                        clFamilyMemberTitleData, ivSetting, ivSettingSave, rvMembers, toolbar,
                                        tvFamilyMember, tvWealthTitle)
                                    setContentView(root)
                                    bindToolbar(binding?.toolbar, R.drawable.bt_start_black)
                                    familyInfo = intent.getParcelableExtra("intent_data_key")
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one lookup returned null; root was inflated but never set as content.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initListener(){
        // Enters management mode: it hides the title block and wealth title, swaps the settings
        // icon for the save icon, and sets isShowManger. It then rebinds every row so the adapter
        // can redraw them.
        binding?.ivSetting.setOnTapListener{
            binding?.ivSetting?.visibility = View.GONE
            binding?.ivSettingSave?.visibility = View.VISIBLE
            binding?.clFamilyMemberTitleData?.visibility = View.GONE
            adapter?.isShowManger = true
            adapter?.notifyDataSetChanged()
            binding?.tvWealthTitle?.visibility = View.GONE
        }
        // Leaves management mode by reversing every visibility change and the adapter flag set
        // above.
        binding?.ivSettingSave.setOnTapListener {
            binding?.ivSetting?.visibility = View.VISIBLE
            binding?.ivSettingSave?.visibility = View.GONE
            binding?.clFamilyMemberTitleData?.visibility = View.VISIBLE
            adapter?.isShowManger = false
            adapter?.notifyDataSetChanged()
            binding?.tvWealthTitle?.visibility = View.VISIBLE
        }
        binding?.rvMembers?.run {
            // Pull-to-refresh requests the list without the second argument; load-more passes
            // true.
            setRefreshListener {
                viewModel?.getFamilyMembers(familyInfo?.id)
            }
        }
        adapter?.run {
            setNoMore(R.layout.view_no_more)
            setMore(R.layout.view_load_more, object : SCallback.OnLoadMoreListener {
                override fun onMoreShow() {
                    viewModel?.getFamilyMembers(familyInfo?.id,true)
                }

                override fun onMoreClick() {
                }
            })
            // The callback's receiver is the FamilyMembers item passed by the adapter, and it is
            // forwarded to the confirm dialog.
            onClickKickCallBack = {
                showKickDialog(this)
            }
        }
    }

    override fun initView() {
        binding?.rvMembers?.setLayoutManager(LinearLayoutManager(this))
        adapter = FamilyMembersAdapter()
        binding?.rvMembers?.setAdapterWithProgress(adapter)
        adapter?.familyInfo = familyInfo
        // The settings icon shows only for role 1 or 2; a null familyInfo compares as false and
        // hides it.
        binding?.ivSetting?.isVisible = familyInfo?.role ==1 || familyInfo?.role ==2
        // Example: member 5 and max_mem 30 give the member label followed by ":5/30"; a null field
        // prints as the text "null".
        binding?.tvFamilyMember?.text  = getString(R.string.member)+":${familyInfo?.member}/${familyInfo?.max_mem?:null}"
    }

    override fun initViewModel() {
        super.initViewModel()
        viewModel = ViewModelProvider(this).get(FamilyViewModel::class.java)
        viewModel?.familyMembersListLiveData?.observe(this) { data ->
            submitMembers(data)
        }
        viewModel?.status?.observe(this) { status ->
            handleLoadState(status)
        }
        // Requests the first page with a possibly null family id once both observers are
        // registered.
        viewModel?.getFamilyMembers(familyInfo?.id)
    }

    /**
     * Status 2 ends the refresh spinner. Status 1 shows the error view only when the adapter is
     * empty, so rows already loaded stay visible. Status 3 stops the load-more footer. Any other
     * value is ignored.
     */
    private fun handleLoadState(status: Int?) {
        when (status) {
            2 -> {
                binding?.rvMembers?.setRefreshing(false)
            }
            1 -> {
                if (adapter?.count == 0) {
                    binding?.rvMembers?.showError()
                }
            }
            3 -> {
                adapter?.stopMore()
            }
        }
    }

    /**
     * 家族成员列表
     */
    private fun submitMembers(data: List<FamilyMembers?>?) {
        // Each emission replaces the adapter's whole content rather than appending, so the
        // LiveData list is shown exactly as emitted.
        adapter?.replace(data)
    }

    /**
     * 确认踢出成员
     */
    private fun showKickDialog(msg: FamilyMembers){
        FamilyConfirmDialogFragment.show(supportFragmentManager,R.drawable.ic_family_leave_icon,R.string.family_kick_msg){
           confirmKickMember(msg)
        }
    }

    /**
     * 踢出成员
     */
    private fun confirmKickMember(members: FamilyMembers){
        // Passes action code 3 with the user id as a string; a null user or id becomes the text
        // "null". The trailing lambda runs onMemberKicked.
        FamilyCompat.familyAction(activity,familyInfo?.id,3,members.user?.id.toString()){
            onMemberKicked(members)
        }
    }

    /**
     * 成员踢出后操作
     */
    private fun onMemberKicked(members: FamilyMembers){
        // Updates the list locally through the view model instead of reloading it from the server.
        viewModel?.removeFamilyMember(members)
        updateMemberNum()
    }

    /**
     * 更新家族成员人数
     */
    private fun updateMemberNum(){
        // Skipped when familyInfo is null. Because the adapter holds the same FamilyInfo
        // reference, it also sees the lowered count.
        familyInfo?.run {
            member -= 1
            // Same label format as in initView, so after a kick ":5/30" becomes ":4/30".
            binding?.tvFamilyMember?.text  = getString(R.string.member)+":${familyInfo?.member}/${familyInfo?.max_mem?:null}"
        }
    }
}
