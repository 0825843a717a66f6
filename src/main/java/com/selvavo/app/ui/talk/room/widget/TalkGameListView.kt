/*
 * Shows a tabbed pager of game grids with a close control. loadGameList fetches grouped games on
 * the main dispatcher, and on success formatGameData builds one TalkGameItemView page per group.
 * It also titles the tabs from the same groups and links the tabs to the pager. Taps in any grid
 * are passed on through onTapGameCallback. Every view access goes through the nullable binding and
 * is skipped while it is null.
 */
package com.selvavo.app.ui.talk.room.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.databinding.ViewPagerTabBinding
import com.common.base.utils.LogUtils
import com.ixteren.wang.common.adapter.BasePagerAdapter
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.GameList
import com.fennonia.net.response.KVGame
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.setOnTapListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TalkGameListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    var onTapCloseCallback: (() -> Unit)? = null
    var onTapGameCallback: ((KVGame) -> Unit)? = null

    override fun initView(attrs: AttributeSet?) {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_talk_game_list, this, false)
        addView(rootView)
        binding = ViewPagerTabBinding.bind(rootView)
    }

    internal var binding: ViewPagerTabBinding? = null

    override fun initListener() {
        binding?.image?.setOnTapListener { onTapCloseCallback?.invoke() }
        // An empty click listener makes the view clickable, so taps on it are consumed here
        // instead of reaching views behind it.
        setOnClickListener { }
    }

    fun loadGameList(roomId: Int?, pos: Int = 3) {
        CoroutineScope(Dispatchers.Main).launch {
            val result = ApiEngine.request {
                getGameList(roomId, pos)
            }
            // A null result leaves the progress indicator visible. Any non-null result hides it,
            // but pages are built only when isSuccess holds.
            result?.apply {
                if (isSuccess) {
                    LogUtils.d("game size:${data?.size}")
                    formatGameData(data)
                }
                binding?.progress?.visibility = GONE
            }
        }
        // Runs right away, before the request finishes.
        show()
    }

    private fun formatGameData(data: List<GameList>?) {
        val views = ArrayList<View>()
        // For example, two groups give two pages, and tab i shows data[i].title, so pages and
        // titles stay matched by index. Null data yields an empty pager.
        data?.onEach { gameList ->
            views.add(TalkGameItemView(context).apply {
                onSelectGameCallback = { onTapGameCallback?.invoke(it) }
                setData(gameList.games)
            })
        }
        binding?.apply {
            viewPager.adapter = object : BasePagerAdapter<View>(views) {
                override fun getPageTitle(position: Int): CharSequence? {

                    return data?.get(position)?.title
                }
            }
        }
        binding?.apply {
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    // Uses the width spec for both dimensions.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an exact 1080 px width this gives a 1080 px height, so the view is square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    fun setBottomPadding(bottom: Int) {
        // Left, top and right padding are reset to zero.
        binding?.rootView?.setPadding(0, 0, 0, bottom)
    }

}
