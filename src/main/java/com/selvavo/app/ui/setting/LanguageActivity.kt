/*
 * Shows a language picker made of a list filled from Lang.getLangData and a confirm button. The
 * LangAdapter callback calls setChecked(true) on the button once any row is selected, either by
 * binding a preselected row or by a tap. On confirm, the adapter's selectLang value is compared
 * with LangCompat.getLang(). A different value posts a "change_lang" XEvent on EventBus and starts
 * MainActivity in a fresh task. The same value, or no selection, does nothing.
 */
package com.selvavo.app.ui.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.common.base.common.lang.Lang
import com.common.base.common.lang.LangCompat
import com.common.base.event.XEvent
import com.umanch.andzdq.R
import com.selvavo.app.ui.BaseCompatActivity
import com.selvavo.app.ui.MainActivity
import com.selvavo.app.ui.login.widget.ButtonView
import org.greenrobot.eventbus.EventBus
import app.databinding.LoginListBinding

class LanguageActivity : BaseCompatActivity() {

    /**
     * Created in initView; stays null until then.
     */
    private var adapter: LangAdapter? = null

    private var binding: LoginListBinding? = null

    override fun initBindingView() {
        val inflate: View = layoutInflater.inflate(R.layout.activity_language, null, false)
        // Each required child view is looked up in turn; a missing one fails with its resource name.
        var id = R.id.buttonView
        val buttonView = ViewBindings.findChildViewById<ButtonView>(inflate, R.id.buttonView)
        if (buttonView != null) {
            id = io.rong.imkit.R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(inflate, io.rong.imkit.R.id.recyclerView)
            if (recyclerView != null) {
                id = io.rong.imkit.R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(inflate, io.rong.imkit.R.id.toolbar)
                if (toolbar != null) {
                    val rootView = inflate as ConstraintLayout
                    binding = LoginListBinding(rootView, buttonView, recyclerView, toolbar)
                    setContentView(rootView)
                    bindToolbar(binding?.toolbar, io.rong.imkit.R.drawable.bt_start_black)
                    return
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
    }

    override fun initView() {
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(this@LanguageActivity)
        }
        adapter = LangAdapter(this).apply {
            // The callback only receives true, so this list never sets the button back to
            // unchecked.
            onTapCheckedCallback = {
                binding?.buttonView?.setChecked(it)
            }
        }
        binding?.recyclerView?.adapter = adapter
        // Rows whose Lang is already marked selected fire the callback when they are bound, which
        // sets the button checked before any tap.
        adapter?.addAll(Lang.getLangData());
    }

    override fun initListener() {
        binding?.buttonView?.setOnConfirmClickListener { onConfirmClick(it) };
    }

    private fun onConfirmClick(view: View?) {
        // Nothing happens when no language is selected or the selected Lang has a null value.
        adapter?.selectLang?.value?.also {
            // TextUtils.equals treats two nulls as equal. For example, selecting "en" while the
            // current language is "en" posts nothing and opens nothing.
            if (!TextUtils.equals(it, LangCompat.getLang())) {
                EventBus.getDefault().post(XEvent("change_lang", it))
                activity.startActivity(
                    Intent(
                        activity,
                        MainActivity::class.java,
                    ).apply {
                        // Combined with NEW_TASK, CLEAR_TASK finishes the existing task, so
                        // MainActivity starts as the new root and this screen is gone.
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    },
                )
            }
        }
    }

    companion object {
        fun newIntent(context: Context?): Intent {
            return Intent(context, LanguageActivity::class.java)
        }
    }
}
