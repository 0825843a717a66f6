/*
 * Keeps the user's chosen language code and the device language code in private SharedPreferences
 * and applies the chosen one to a Context's resources. lang falls back to the device language when
 * nothing has been saved. changeLanguage saves a code and then applies it, init(context) applies
 * the saved code, and attachBaseContext wraps a base Context on Android N and later. Reads give
 * null while App.instance is null.
 */
package com.common.base.common.lang

import android.annotation.TargetApi
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import com.common.base.common.base.App
import com.common.base.utils.LogUtils
import java.util.Locale

object LangCompat {
    //data lang
    private const val DATA = "data_lang"

    //lang info
    private const val LANG_INFO = "lang_info"

    //system setting lang
    private const val LANG_SYSTEM = "lang_system"
    /**
     * Fetched again on every access; when App.instance is null it is null, so reads return null
     * and writes do nothing.
     */
    private val sharedPreferences: SharedPreferences?
        private get() {
            return  App.instance?.getSharedPreferences(DATA, Context.MODE_PRIVATE)
        }
    /**
     * Returns the saved choice, or the current device language when none has been saved.
     */
    val lang:String?
        get() = sharedPreferences?.getString(LANG_INFO, localLangCode)

    @JvmName("langValue") fun getLang() = lang
    @JvmName("systemLangValue") fun getSystemLang() = systemLang

    /**
     * 系统语言
     */
    var systemLang:String?
        get() = sharedPreferences?.getString(LANG_SYSTEM,"")
        set(value) = sharedPreferences?.edit()?.putString(LANG_SYSTEM,value)?.apply()?:Unit





    /**
     * Records the device language at call time as the system language. This overload is separate
     * from init(context).
     */
    fun init(){
        systemLang = localLangCode
        LogUtils.d("app init lang system:"+systemLang)
    }


    /**
     * @param lang
     */
    fun setLang(lang: String?) {
        sharedPreferences?.edit()?.putString(LANG_INFO,lang)?.apply()
    }

    /**
     * 获取本地语言编号
     */
    private val localLangCode: String
        get() {
            // On N and later the first entry of the locale list is used. Only the language part is
            // returned, e.g. "pt" for a pt-BR locale.
            val lang: Locale
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                lang = LocaleList.getDefault()[0]
            } else {
                lang = Locale.getDefault()
            }
            return lang.language
        }

    /**
     * 刷新语言
     * @param context
     * @param language
     */
    fun changeLanguage(context: Context, language: String?) {
        // Saving first means init(context) reads the new code through lang.
        setLang(language)
        init(context)
    }

    fun init(context: Context?) {
        changeAppLanguage(context,  lang)
    }

    /**
     * 刷新语言
     * @param context
     * @param newLanguage
     */
    private fun changeAppLanguage(context: Context?, newLanguage: String?) {
        LogUtils.d("new lang:"+newLanguage)
        LogUtils.d("trans Text chang language :"+newLanguage)
        // A null or empty code leaves both the configuration and the default locale unchanged.
        if (TextUtils.isEmpty(newLanguage)) {
            return
        }
        val resources = context!!.resources
        var configuration = resources.configuration
        val locale = Lang.getLangLocale(newLanguage)
        LogUtils.d("new lang locale:"+locale.language+"|localLangCode:"+localLangCode)
        // Changing the JVM default locale makes Locale-dependent formatting follow the chosen
        // language as well.
        Locale.setDefault(locale)
        // Before N the locale is pushed into the existing Resources through updateConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
            context.createConfigurationContext(configuration)
        } else {
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
    }

    /**
     * Returns a new Context built from a configuration carrying the chosen locale, so callers must
     * use the returned Context.
     */
    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, lang: String?): Context {
        val locale = Lang.getLangLocale(lang)
        LogUtils.d("new lang updateResources:"+locale.language)
        LogUtils.d("trans Text chang language Two localLangCode :"+localLangCode)
        LogUtils.d("trans Text chang language Two :"+lang)
        var context = context
        val resources = context.resources
        val configuration = resources.configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(LocaleList(locale))
        } else {
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }
        context = context.createConfigurationContext(configuration)
        return context
    }

    /**
     * Below N the given Context is returned unchanged.
     */
    fun attachBaseContext(context: Context): Context {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context,  lang)
        } else context
    }

    /**
     * 是否是阿拉伯语
     */
    val isArLang: Boolean
        get() = TextUtils.equals(
            lang,
            Lang.ARABIC.value
        )
}
