/*
 * Shows how a post being published is going, using a status text, a progress bar and a delete
 * icon. initView inflates the layout into this view and starts it hidden. setData then shows or
 * hides it for each PublishPost status, and the delete icon lets the user close it by hand.
 */
package com.selvavo.app.ui.dynamic.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.ixteren.wang.common.helper.ExecutorHelper
import com.ixteren.wang.common.widget.BaseCustomView
import com.umanch.andzdq.R
import com.selvavo.app.ui.dynamic.publish.PublishPost
import com.selvavo.app.ui.dynamic.publish.PublishStatus

class PostProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attrs, defStyleAttr) {

    // 发布状态
    private var tvPostStatus: TextView? = null
    private var progressBar: ProgressBar? = null
    private var ivDelete: ImageView? = null

    override fun initListener() {
        super.initListener()
        // The delete icon is made visible only in the ERROR branch of setData, so this is how the
        // user dismisses a failed post.
        ivDelete?.setOnClickListener {
            hide()
        }
    }

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_post_progress, this)
        tvPostStatus = view.findViewById(R.id.tv_post_status)
        progressBar = view.findViewById(io.rong.imkit.R.id.progressBar)
        ivDelete = view.findViewById(R.id.iv_delete)
        // Starts hidden, so nothing appears until setData gets a status other than NORMAL.
        hide()
    }

    fun setData(data: PublishPost) {
        // There is no else branch, so a status outside the four PublishStatus constants leaves the
        // view as it was.
        when (data.status) {
            PublishStatus.NORMAL -> {
                hide()
            }
            PublishStatus.SUCCESS -> {
                show()
                tvPostStatus?.setText(R.string.post_success)
                tvPostStatus?.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_green_02CF97))
                progressBar?.progress = data.progress
                progressBar?.secondaryProgress = data.progress
                // INVISIBLE, unlike GONE, keeps the icon's space in the layout while hiding it.
                ivDelete?.visibility = View.INVISIBLE
                // 1秒后隐藏
                ExecutorHelper.getInstance().mainThread().postDelayed({
                    // After a success, the view hides itself 1000 ms later on the main thread,
                    // without waiting for a NORMAL update.
                    hide()
                }, 1000)
            }
            PublishStatus.PROGRESS -> {
                show()
                tvPostStatus?.setText(R.string.post_progress)
                tvPostStatus?.setTextColor(ContextCompat.getColor(context, io.rong.imkit.R.color.color_green_02CF97))
                progressBar?.progress = data.progress
                progressBar?.secondaryProgress = data.progress
                ivDelete?.visibility = View.INVISIBLE
            }
            PublishStatus.ERROR -> {
                show()
                tvPostStatus?.setText(R.string.post_failed)
                tvPostStatus?.setTextColor(ContextCompat.getColor(context, R.color.color_red_ff6187))
                // The main progress is reset while the secondary progress keeps the reached value.
                // For example, progress 40 gives progress 0 and secondaryProgress 40, so only the
                // secondary layer shows how far the post got.
                progressBar?.progress = 0
                progressBar?.secondaryProgress = data.progress
                ivDelete?.visibility = View.VISIBLE
            }
        }
    }
}
