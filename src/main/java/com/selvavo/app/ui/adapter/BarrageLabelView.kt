/*
 * Shows a user's labels as a wrapping list. initView inflates the layout, gives its RecyclerView a
 * FlexboxLayoutManager and a UserLabelAdapter, and setData hands each new list to that adapter.
 * Taps on a label are passed on to onClickItemCallBack, with the tapped label as the receiver.
 */
package com.selvavo.app.ui.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import app.databinding.UserLabelBinding
import com.common.base.utils.LogUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserLabel

class BarrageLabelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {

    private var binding: UserLabelBinding?= null

    private var adapter: UserLabelAdapter? = null

    override fun initListener() {
        super.initListener()
        // This works only if initView has already created the adapter; while adapter is null, no
        // tap forwarding is set up.
        adapter?.onClickItemCallback = {
                onClickItemCallBack?.invoke(this)
        }
    }

    override fun initView(attrs: AttributeSet?) {
        binding = UserLabelBinding.inflate(LayoutInflater.from(context), this)
        binding?.labelRecycler?.layoutManager = FlexboxLayoutManager(context)
        adapter = UserLabelAdapter()
        binding?.labelRecycler?.adapter = adapter
    }

    var onClickItemCallBack : (UserLabel.() -> Unit)? = null
    fun setData(data: List<UserLabel>) {
        LogUtils.d("user label size:${data}")
        adapter?.submitList(data)
    }


}
