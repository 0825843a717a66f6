/*
 * Shows a user's ID, country, languages and birthday inside an inflated layout. initView inflates
 * the layout, looks up its four required children in order and either builds the binding or throws
 * with the name of the first child it could not find. setData then fills the bound views from a
 * UserDetails object and hides the language and birthday rows when they have no data.
 */
package com.selvavo.app.ui.personal.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import app.databinding.IdInfoBinding2
import com.ixteren.wang.common.widget.BaseCustomView
import com.fennonia.net.response.UserDetails
import com.umanch.andzdq.R
import com.selvavo.app.ui.widget.IDView
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class UserInformationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseCustomView(context, attrs, defStyleAttr) {
    /**
     * Stays null until initView finds every child, and setData uses only safe calls, so calling
     * setData before that does nothing.
     */
    private var binding: IdInfoBinding2? = null

    override fun initView(attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_user_information, this, false)
        addView(view)
        // Tracks the child view being looked up so a missing one can be reported by name
        var missingId = R.id.idView
        val idView = ViewBindings.findChildViewById<IDView>(view, R.id.idView)
        if (idView != null) {
            missingId = R.id.tv_birthday
            val tvBirthday = ViewBindings.findChildViewById<TextView>(view, R.id.tv_birthday)
            if (tvBirthday != null) {
                missingId = R.id.tv_country
                val tvCountry = ViewBindings.findChildViewById<TextView>(view, R.id.tv_country)
                if (tvCountry != null) {
                    missingId = R.id.tv_lang
                    val tvLang = ViewBindings.findChildViewById<TextView>(view, R.id.tv_lang)
                    if (tvLang != null) {
                        // Reached only when all four lookups succeed; any null falls through to
                        // the throw below with missingId still naming that lookup.
                        binding = IdInfoBinding2(view as LinearLayout, idView, tvBirthday, tvCountry, tvLang)
                        return
                    }
                }
            }
        }
        // For example, if tv_country is absent, missingId is still R.id.tv_country, so the message
        // names that resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setData(data: UserDetails?) {
        binding?.idView?.setData(data?.user_no, data?.beauty, 2)
        binding?.secondTextView?.text = data?.country

        // A null or empty language list hides the row instead of showing an empty label.
        if (data?.language.isNullOrEmpty()) {
            binding?.thirdTextView?.visibility = View.GONE
        } else {
            binding?.thirdTextView?.visibility = View.VISIBLE
            val lang = ArrayList<String>()
            // Entries whose language is null are skipped, so ["English", null, "French"] becomes
            // "English/French".
            data?.language?.forEach { it.language?.let { lang.add(it) } }
            binding?.thirdTextView?.text = TextUtils.join("/", lang)
        }

        // Visibility is set before parsing, so a visible birthday row whose parse fails keeps
        // whatever text it showed before.
        binding?.firstTextView?.visibility = if (data?.birthday.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!data?.birthday.isNullOrEmpty()) {
            try {
                // The year is dropped from the displayed date, so "1995/07/14" is shown as
                // "07/14".
                val inputFormat = SimpleDateFormat("yyyy/MM/dd", Locale.US)
                val outputFormat = SimpleDateFormat("MM/dd", Locale.US)
                val date = inputFormat.parse(data?.birthday.toString())
                if (date != null) binding?.firstTextView?.text = outputFormat.format(date)
                else {
                    binding?.firstTextView?.text = data?.birthday
                }
            } catch (e: Exception) {
                // A birthday that does not match yyyy/MM/dd ends here, and only the stack trace is
                // printed.
                e.printStackTrace()
            }
        }
    }
}
