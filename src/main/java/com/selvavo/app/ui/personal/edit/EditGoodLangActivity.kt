/*
 * Lets the user choose up to two languages from a list that LabelViewModel loads, ticks in advance
 * those passed in the launch intent, and posts the chosen ids to the server. initBindingView
 * inflates the layout and stores the intent's languages in languageGood. initView creates the
 * adapter, and the label observer in initViewModel hands each loaded list to formatData, which
 * marks matches and fills the adapter. The item click handlers edit Label.select directly, so the
 * adapter's data is the only record of the choice. The confirm button reads that data through
 * getSelectIds and sends it.
 */
package com.selvavo.app.ui.personal.edit

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.ixteren.wang.srecyclerview.adapter.BaseViewHolder
import com.ixteren.wang.srecyclerview.adapter.SRecyclerArrayAdapter
import com.fennonia.net.ApiEngine
import com.fennonia.net.body.EditBody
import com.fennonia.net.response.Label
import com.fennonia.net.response.Language
import com.fennonia.net.response.isSuccess
import com.umanch.andzdq.R
import com.selvavo.app.helper.showToast
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.login.LabelViewModel
import com.selvavo.app.ui.login.widget.ButtonView
import app.databinding.ButtonListBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class EditGoodLangActivity : BaseCompatActivity() {
    private var labelViewModel: LabelViewModel? = null
    private var binding: ButtonListBinding? = null
    private var adapter: LangAdapter? = null
    /**
     * Languages from the launch intent that are ticked in advance; when this is null, formatData
     * ticks nothing.
     */
    private var languageGood: List<Language>? = null

    inner class LangAdapter : SRecyclerArrayAdapter<Label>() {
        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Label> {
            return LangItemHolder(parent)
        }

        inner class LangItemHolder(parent: ViewGroup) :
            BaseViewHolder<Label>(parent, R.layout.item_lang) {
            private val tvLang: AppCompatCheckedTextView = findViewById(R.id.tv_choose_lang)
            override fun bindData(data: Label, position: Int) {
                super.bindData(data, position)
                tvLang.text = data.name
                tvLang.isChecked = data.select
                // A ticked item with id 0 can never be unticked. An unticked item is ticked only
                // while fewer than two are ticked: with two already ticked, tapping a third shows
                // a toast and changes nothing.
                tvLang.setOnClickListener { view ->
                    if (data.select) {
                        if (data.id != 0) {
                            data.select = false
                            tvLang.isChecked = data.select
                        }
                    } else {
                        // The count includes a ticked id-0 label, so that label takes up one of
                        // the two places even though getSelectIds leaves it out.
                        if (getSelectData().size == 2) {
                            context.showToast(R.string.edit_lang_max_msg)
                        } else {
                            data.select = !data.select
                            tvLang.isChecked = data.select
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches labels to languages by comparing ids as strings, because Label.id is an Int and
     * Language.id is compared as text. For example, label 3 matches language "3". It only sets
     * select to true and never clears it, so flags already set on the labels stay set.
     */
    private fun formatData(labels: List<Label>) {
        languageGood?.forEach { language ->
            labels.forEach { label ->
                if (TextUtils.equals(label.id.toString(), language.id)) {
                    label.select = true
                }
            }
        }
        adapter?.replace(labels)
    }

    private fun getSelectData(): List<Label> {
        val selects = arrayListOf<Label>()
        adapter?.data?.forEach { label ->
            if (label.select) {
                selects.add(label)
            }
        }
        return selects
    }

    /**
     * Drops id 0, so ticked labels 0 and 5 give ["5"].
     */
    fun getSelectIds(): List<String> {
        val selects = arrayListOf<String>()
        getSelectData().forEach { label ->
            if (label.id != 0) {
                selects.add(label.id.toString())
            }
        }
        return selects
    }

    private fun postEditGoodLang() {
        lifecycleScope.launch(Dispatchers.Main) {
            ApiEngine.request(activity) {
                // The ids are joined with commas, for example "5,7", and sent under the field name
                // "language".
                val editBody = EditBody("language", TextUtils.join(",", getSelectIds()))
                postEditInfo(editBody)
            }?.let { reps ->
                if (reps.isSuccess) {
                    val data = reps.data
                    finish()
                }
            }
        }
    }

    companion object {
        /**
         * Stores the list under "intent_data_key", which is the key initBindingView reads back. A
         * null list means nothing is ticked in advance.
         */
        fun newIntent(context: Context?, language: ArrayList<Language>? = null): Intent {
            return Intent(context, EditGoodLangActivity::class.java).putParcelableArrayListExtra(
                "intent_data_key",
                language
            )
        }
    }

    override fun initView() {
        binding?.list?.layoutManager = LinearLayoutManager(this)
        adapter = LangAdapter()
        binding?.list?.adapter = adapter
    }

    override fun initViewModel() {
        labelViewModel = ViewModelProvider(this).get(LabelViewModel::class.java)
        labelViewModel?.labelLiveData?.observe(this, {
            binding?.loading?.visibility = View.GONE
            // The `!!` throws if the LiveData ever delivers null.
            formatData(it!!)
        })
        labelViewModel?.loadLangData()
    }

    /**
     * Looks up each required child in a fixed order, setting missingId before each lookup, so the
     * exception names the first view that is absent.
     */
    override fun initBindingView() {
        val view = layoutInflater.inflate(R.layout.activity_edit_good_lang, null, false)
        // id of the view looked up last, reported when it is missing
        var missingId = R.id.buttonView
        val button = ViewBindings.findChildViewById<ButtonView>(view, R.id.buttonView)
        if (button != null) {
            missingId = R.id.content_view
            val contentLayout = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.content_view)
            if (contentLayout != null) {
                missingId = R.id.ll_top_view
                if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_top_view) != null) {
                    missingId = io.rong.imkit.R.id.progressBar
                    val loading = ViewBindings.findChildViewById<ProgressBar>(view, io.rong.imkit.R.id.progressBar)
                    if (loading != null) {
                        missingId = io.rong.imkit.R.id.recyclerView
                        val list = ViewBindings.findChildViewById<RecyclerView>(view, io.rong.imkit.R.id.recyclerView)
                        if (list != null) {
                            // The root FrameLayout fills two of the binding's constructor slots.
                            val root = view as FrameLayout
                            binding = ButtonListBinding(root, button, contentLayout, loading, list, root)
                            setContentView(root)
                            // formatData reads languageGood, so it must be set before the label
                            // data arrives.
                            languageGood = intent.getParcelableArrayListExtra("intent_data_key")
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun initListener() {
        binding?.button?.setChecked(true)
        binding?.button?.setOnConfirmClickListener {
            postEditGoodLang()
        }
        // Tapping the overlay closes the screen without saving.
        binding?.overlay?.setOnClickListener {
            finish()
        }
        // The empty listener makes the content panel consume taps, so taps inside it do not fall
        // through to the overlay and close the screen.
        binding?.contentLayout?.setOnClickListener {
        }
    }
}
