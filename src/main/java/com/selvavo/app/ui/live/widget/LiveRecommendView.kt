/*
 * A full-screen overlay shows a live host's avatar, nickname and ID, a status hint, and a
 * two-column grid of live rooms fetched from the API. initView inflates the layout, checks that
 * every child view exists, builds the binding and adapter, and starts hidden. initListener needs
 * that binding. setData fills the header, decides whether the view stays visible, and then loads
 * the rooms into the shared adapter.
 */
package com.selvavo.app.ui.live.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.ProfileDetailBinding
import com.common.base.common.widget.CircleImageView
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.common.impl.OnFastClickListener
import com.ixteren.wang.common.widget.BaseCustomView
import com.ixteren.wang.srecyclerview.decoration.SpaceDecoration
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.LiveBean
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.ui.live.LiveAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LiveRecommendView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: ProfileDetailBinding? = null

    private var adapter: LiveAdapter? = null

    private fun loadRecommendLive(){
        // A new scope is created on the main dispatcher for each call. A null result ends quietly,
        // and only a successful one replaces the adapter's items, so a failed request leaves the
        // earlier list in place.
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiEngine.request{getLiveRoom(1,1,4)} ?:return@launch
            if(result.isSuccess()){
                adapter?.replace(result.data)
            }
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_live_recommend, this, false)
        addView(view)
        // id of the view currently looked up, reported when it is missing
        var missingId = R.id.iv_close
        // Each lookup sets missingId before it runs, so an early return@bind leaves the first
        // missing view's ID for the exception below. The recommend-hint view is only checked for
        // presence, because the binding is not given it.
        run bind@{
            val closeImage = ViewBindings.findChildViewById<ImageView>(view, R.id.iv_close) ?: return@bind
            missingId = R.id.iv_face
            val faceImage = ViewBindings.findChildViewById<CircleImageView>(view, R.id.iv_face) ?: return@bind
            missingId = io.rong.imkit.R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView) ?: return@bind
            missingId = R.id.tv_nickname
            val nicknameText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_nickname) ?: return@bind
            missingId = R.id.tv_recommend_hint
            ViewBindings.findChildViewById<TextView>(view, R.id.tv_recommend_hint) ?: return@bind
            missingId = R.id.tv_state_hint
            val stateHintText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_state_hint) ?: return@bind
            missingId = R.id.tv_userId
            val userIdText = ViewBindings.findChildViewById<TextView>(view, R.id.tv_userId) ?: return@bind

            binding = ProfileDetailBinding(view as ConstraintLayout, closeImage, faceImage, recyclerView, nicknameText, stateHintText, userIdText)
            binding?.recyclerList?.layoutManager = GridLayoutManager(context, 2)
            binding?.recyclerList?.addItemDecoration(SpaceDecoration(dp2px(context,9f)))

            adapter = LiveAdapter()
            binding?.recyclerList?.adapter = adapter
            // The view stays hidden until setData chooses to show it.
            hide()
            // This leaves initView, so the throw below runs only when a lookup failed.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun initListener() {
        // If initView did not create the binding, this safe call attaches nothing.
        binding?.backgroundImage?.setOnClickListener(object : OnFastClickListener(){
            override fun onClickView(v: View) {
                (context as? Activity)?.finish()
            }
        })
        // swallow clicks so they don't reach the views underneath
        setOnClickListener { }
    }

    /**
     * For example, end_time 5 shows the ended hint, and end_time 0 with ban_time 3 shows the
     * removed hint. When both are 0 the view hides. With null data the view stays shown and the ID
     * reads "ID:null".
     */
    fun setData(data: LiveBean?){
        binding?.avatarImage?.setData(data?.user?.avatar)
        binding?.titleText?.text = data?.user?.nickname
        binding?.footerText?.text = "ID:${data?.user?.user_no}"
        // The view is shown before the status check, so the else branch can hide it again.
        show()
        data?.apply {
            if(end_time > 0){
                binding?.subtitleText?.setText(R.string.live_ended_hint)
            }else if(ban_time > 0){
                binding?.subtitleText?.setText(R.string.live_removed_room_hint)
            }else{
                hide()
            }
        }

        // Recommendations load in every case, even when the view was just hidden.
        loadRecommendLive()
    }

}
