/*
 * Lays out user labels in a wrapping flex flow. initView inflates the layout and attaches a
 * UserLabelAdapter under a FlexboxLayoutManager, initListener forwards the adapter's item taps to
 * onClickItemCallBack, and setData submits a new list for diffing.
 */
package com.selvavo.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.common.base.utils.LogUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserLabel
import app.databinding.UserLabelBinding

class UserLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : BaseCustomView(context, attrs, defStyle) {
    private var binding: UserLabelBinding? = null
    private var adapter: UserLabelAdapter? = null
    var onClickItemCallBack: ((UserLabel) -> Unit)? = null

    override fun initListener() {
        super.initListener()
        // The adapter must already exist when this runs, or item taps are never forwarded.
        adapter?.onClickItemCallback = { onClickItemCallBack?.invoke(it) }
    }

    override fun initView(attrs: AttributeSet?) {
        binding = UserLabelBinding.inflate(LayoutInflater.from(context), this)
        binding?.labelRecycler?.layoutManager = FlexboxLayoutManager(context)
        adapter = UserLabelAdapter()
        binding?.labelRecycler?.adapter = adapter
    }

    fun setData(data: List<UserLabel>) {
        LogUtils.d("user label size:${data}")
        // Before initView has created the adapter, the list is silently dropped.
        adapter?.submitList(data)
    }
}
