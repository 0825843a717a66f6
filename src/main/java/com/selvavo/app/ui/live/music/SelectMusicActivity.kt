/*
 * Shows a list of audio tracks and hands the tapped one back to the calling screen as a result.
 * initBindingView inflates the layout, assembles the binding by hand from the recycler and toolbar
 * views and sets it as content. initView relies on that binding: it sets up the list, wires the
 * adapter's click callback and starts loading. Loaded tracks replace the adapter's contents, and a
 * tap puts the chosen AudioBean under "result_intent_data", sets RESULT_OK and finishes.
 */
package com.selvavo.app.ui.live.music

import android.content.Context
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.common.helper.dp2px
import com.ixteren.wang.srecyclerview.SRecyclerView
import com.ixteren.wang.srecyclerview.decoration.DividerDecoration
import com.umanch.andzdq.R
import com.selvavo.app.audio.AudioHelper
import com.selvavo.app.ui.BaseCompatActivity
import app.databinding.RecyclerToolbarBinding4

class SelectMusicActivity : BaseCompatActivity() {

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, SelectMusicActivity::class.java)
        }
    }

    /**
     * Stays null unless both child views were found; the safe calls in initView then skip all list
     * setup.
     */
    private var binding: RecyclerToolbarBinding4? = null

    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_select_music, null, false)
        // The id is reassigned before each lookup, so the exception below names whichever view was
        // missing.
        var id = io.rong.imkit.R.id.sRecyclerView
        val sRecyclerView = ViewBindings.findChildViewById<SRecyclerView>(view, id)
        if (sRecyclerView != null) {
            id = io.rong.imkit.R.id.toolbar
            val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
            if (toolbar != null) {
                val rootLayout = view as ConstraintLayout
                binding = RecyclerToolbarBinding4(rootLayout, sRecyclerView, toolbar)
                setContentView(rootLayout)
                bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                return
            }
        }
        // Reached only when either lookup returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private var adapter: SelectMusicAdapter? = null

    override fun initView() {
        binding?.run {
            sRecyclerView.layoutManager = LinearLayoutManager(this@SelectMusicActivity)
            sRecyclerView.addItemDecoration(
                DividerDecoration(
                    ContextCompat.getColor(this@SelectMusicActivity, R.color.color_E6E6E6),
                    1,
                    dp2px(this@SelectMusicActivity, 21f),
                    0
                )
            )
        }
        val musicAdapter = SelectMusicAdapter().apply {
            // Finishing here means the first tap ends the screen, so only one track can be
            // returned.
            this.clickMusicCallback = {
                val intent = Intent().apply {
                    putExtra("result_intent_data", it)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
        }
        // Kept in a field so the load callback can reach the adapter after initView returns.
        adapter = musicAdapter
        binding?.sRecyclerView?.setAdapterWithProgress(musicAdapter)
        loadAudioData()
    }

    private fun loadAudioData() {
        AudioHelper.loadAudio(this, {
            // Each load replaces the whole list rather than appending to it.
            adapter?.replace(it)
        })
    }

}
