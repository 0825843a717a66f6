/*
 * Horizontal paging RecyclerView. A PagerSnapHelper settles one item into the snap position, and
 * when scrolling stops on a different item, onScrollFinishCallback receives that item's adapter
 * position. While scrolling, the first and last visible items are scaled between minScale and
 * maxScale according to how far they are from their snap point, and the snapped item is raised
 * above its neighbours.
 */
package com.common.base.common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.common.base.utils.LogUtils
import kotlin.math.abs

class GRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val linearLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
    /**
     * Fires only when the settled position differs from oldPosition, which starts at 0, so
     * settling first on item 0 produces no call.
     */
    var onScrollFinishCallback: ((Int) -> Unit)? = null
    var minScale = 0.8f
    var maxScale = 1.1f
    val pagerSnapHelper = PagerSnapHelper()

    init {
        layoutManager = linearLayoutManager
        pagerSnapHelper.attachToRecyclerView(this)
        initOnScrollListener()
    }

    private var oldPosition = 0
    private fun initOnScrollListener() {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                LogUtils.d("lv tab onScrollStateChanged:$newState")
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // findSnapView returns null when there is nothing to snap, for example
                        // with no items, and then nothing is reported.
                        pagerSnapHelper.findSnapView(linearLayoutManager)?.let { view ->
                            val position = linearLayoutManager.getPosition(view)
                            LogUtils.d("lv tab onScrollStateChanged:$oldPosition |$position")
                            if (oldPosition != position) {
                                onScrollFinishCallback?.invoke(position)
                                oldPosition = position;
                            }
                        }
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstPosition: Int = linearLayoutManager.findFirstVisibleItemPosition()
                val lastPosition: Int = linearLayoutManager.findLastVisibleItemPosition()
                val snapView = pagerSnapHelper.findSnapView(linearLayoutManager)
                snapView?.apply {
                    // A maximal z draws the snapped item over neighbours it may overlap once
                    // scaled up.
                    this.z = Float.MAX_VALUE
                    val transSize = maxScale - minScale
                    val firstView = linearLayoutManager.findViewByPosition(firstPosition)
                    firstView?.apply {
                        pagerSnapHelper.calculateDistanceToFinalSnap(
                            linearLayoutManager,
                            this
                        )?.let { distance ->
                            val dx = abs(distance[0]);
                            // The closeness factor is (width - distance) / 800, capped at 1. For a
                            // 600px item 200px away: 400/800 = 0.5, so scale = 0.8 + 0.3 × 0.5 =
                            // 0.95. If the distance exceeds the width, the factor turns negative
                            // and the scale drops below minScale.
                            val alpha = (this.width - dx).toFloat() / 800f
                            val alphaG = 1.0f.coerceAtMost(alpha)
                            val incrementalValue = transSize * alphaG
                            this.scaleX = minScale + incrementalValue
                            this.scaleY = this.scaleX
                        }

                    }
                    // The last visible item gets the same scaling. Items between first and last
                    // are not touched here and keep their previous scale.
                    val lastView = linearLayoutManager.findViewByPosition(lastPosition)
                    lastView?.apply {
                        pagerSnapHelper.calculateDistanceToFinalSnap(
                            linearLayoutManager,
                            this
                        )?.let { distance ->
                            val dx = abs(distance[0]);
                            val alpha = (this.width - dx).toFloat() / 800f
                            val alphaG = 1.0f.coerceAtMost(alpha)
                            val incrementalValue = transSize * alphaG
                            this.scaleX = minScale + incrementalValue
                            this.scaleY = this.scaleX
                        }
                    }
                }
            }
        })
    }
}
