/*
 * A view with a tab strip over a four-column prop grid. Each tab type keeps its own cached list of
 * props. A tab tap goes through checkData: an empty cache triggers a network load through
 * loadData, and a filled cache is re-shown without a request. Both paths replace the adapter's
 * content with a de-duplicated copy of that type's cache. The binding stays null until initView
 * finds both child views, so initListener only attaches the tap callback after a successful
 * initView.
 */
package com.selvavo.app.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.PropTabBinding
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.ApiEngine
import com.fennonia.net.response.Prop
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PropView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCustomView(context, attributeSet, defStyleAttr) {
    private var binding: PropTabBinding? = null
    /**
     * Per-type caches filled only by loadData; an empty list is what makes checkData fetch again.
     */
    private val avatarListData: CopyOnWriteArrayList<Prop> = CopyOnWriteArrayList()
    var adapter: PropAdapter? = null
    private val bubbleListData: CopyOnWriteArrayList<Prop> = CopyOnWriteArrayList()
    private val carListData: CopyOnWriteArrayList<Prop> = CopyOnWriteArrayList()
    private val micListData: CopyOnWriteArrayList<Prop> = CopyOnWriteArrayList()
    override fun initListener() {
        binding?.tab?.onTapMenuCallback = { checkData(it) }
    }

    override fun initView(attribute: AttributeSet?) {
        // The layout is inflated and bound by hand, so a missing child view fails here with a
        // named exception rather than later.
        val root = LayoutInflater.from(getContext()).inflate(R.layout.view_gift_prop, this, false)
        addView(root)
        // id follows the lookup in progress, so the message names the first missing view; if the
        // tab is found but the list is not, id is recyclerViewProp.
        var id = R.id.propTabView
        val tab = ViewBindings.findChildViewById<PropTabView>(root, R.id.propTabView)
        if (tab != null) {
            id = R.id.recyclerViewProp
            val list = ViewBindings.findChildViewById<RecyclerView>(root, R.id.recyclerViewProp)
            if (list != null) {
                binding = PropTabBinding(root as ConstraintLayout, tab, list)
                // Four props per grid row.
                list.layoutManager = GridLayoutManager(getContext(), 4)
                adapter = PropAdapter()
                binding?.list?.adapter = adapter
                return
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    // type: 1 = car, 2 = avatar, 3 = mic, 4 = bubble
    fun loadData(type: Int = 2, isAutoSelect: Boolean = true) {
        // Results are applied to the caches and the adapter on the main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            val maybeResponse = ApiEngine.request {
                getPropStoreList(type)
            }
            // On a failed or null response the cache is left as it was, so an empty tab fetches
            // again on the next tap.
            if (maybeResponse != null && maybeResponse.isSuccess()) {
                val data = maybeResponse.data
                // With auto-select, only the first prop is marked selected; three props become
                // true, false, false.
                if (isAutoSelect) {
                    data?.forEachIndexed { i, prop ->
                        prop.select = i == 0
                    }
                }
                // A type outside 1 to 4 drops the loaded data and leaves the adapter unchanged.
                when (type) {
                    1 -> {
                        carListData.clear()
                        // A successful response with null data clears the cache and shows an empty
                        // grid, and the next tap on that tab reloads.
                        if (data != null) {
                            carListData.addAll(data)
                        }
                        // distinct drops repeats by Prop's equals and hands the adapter a new
                        // list.
                        adapter?.submitList(carListData.distinct())
                    }

                    2 -> {
                        avatarListData.clear()
                        if (data != null) {
                            avatarListData.addAll(data)
                        }
                        adapter?.submitList(avatarListData.distinct())
                    }

                    3 -> {
                        micListData.clear()
                        if (data != null) {
                            micListData.addAll(data)
                        }
                        adapter?.submitList(micListData.distinct())
                    }

                    4 -> {
                        bubbleListData.clear()
                        if (data != null) {
                            bubbleListData.addAll(data)
                        }
                        adapter?.submitList(bubbleListData.distinct())
                    }
                }
            }
        }
    }

    /**
     * Calls loadData with its default auto-select, so the first prop of a freshly loaded tab is
     * always selected.
     */
    private fun checkData(type: Int) {
        when (type) {
            1 -> {
                if (carListData.isEmpty()) {
                    loadData(type)
                } else {
                    adapter?.submitList(carListData.distinct())
                }
            }

            2 -> {
                if (avatarListData.isEmpty()) {
                    loadData(type)
                } else {
                    adapter?.submitList(avatarListData.distinct())
                }
            }

            3 -> {
                if (micListData.isEmpty()) {
                    loadData(type)
                } else {
                    adapter?.submitList(micListData.distinct())
                }
            }

            4 -> {
                if (bubbleListData.isEmpty()) {
                    loadData(type)
                } else {
                    adapter?.submitList(bubbleListData.distinct())
                }
            }
        }
    }
}
