/*
 * Inflates a fixed music entry row that opens MusicListActivity when its inner bt_music layout is
 * tapped. It holds no data and has no setter, so the layout alone decides what it shows.
 */
package com.selvavo.app.ui.wo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.databinding.RelativeLayoutPairBinding
import com.ixteren.wang.common.compat.AppCompat
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.ui.live.music.MusicListActivity

class AnchorMusicView : BaseCustomView {

    private var binding: RelativeLayoutPairBinding? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_anchor_music, this, false)
        addView(view)
        // The root must be a RelativeLayout, or the cast below throws.
        val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.bt_music)
        if (contentLayout == null) {
            val resourceName = view.resources.getResourceName(R.id.bt_music)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        binding = RelativeLayoutPairBinding(view as RelativeLayout, contentLayout)
    }

    override fun initListener() {
        // The click listener sits on bt_music only, so taps on the root outside it do nothing; if
        // binding is null, no listener is attached.
        binding?.contentLayout?.setOnClickListener {
            AppCompat.startActivity(
                context,
                MusicListActivity.newIntent(context)
            )
        }
    }

}
