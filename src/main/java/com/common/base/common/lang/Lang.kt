/*
 * Lists the app's supported languages, each with a name written in that language, a language code
 * and a selection flag. The companion maps a stored code to an entry or to a Locale, and null or
 * unknown codes fall back to English. getLangData builds the language list and flags whichever
 * entry matches the code LangCompat currently holds.
 */
package com.common.base.common.lang

import android.text.TextUtils
import java.util.Locale

/**
 * isSelect is mutable state on shared enum constants, so a change made by getLangData is seen
 * everywhere the constant is used.
 */
enum class Lang(var langName: String, var value: String, var isSelect: Boolean) {
    ENGLISH("English", "en", true),
    ARABIC("العربية", "ar", false),
    GERMAN("Deutsch", "de", false),
    RUSSIAN("русский", "ru", false),
    KOREAN("한국어", "ko", false),
    JAPANESE("日本語", "ja", false),
    SPANISH("español", "es", false),
    PORTUGUESE("Português", "pt", false),
    VIETNAMESE("Tiếng Việt", "vi", false),
    TURKISH("Türkçe", "tr", false),
    UKRAINIAN("Українська мова", "uk", false);

    companion object {
        /**
         * "en", null and any unlisted code all resolve to ENGLISH.
         */
        private fun getLang(lang: String?): Lang {
            return when (lang) {
                "ar" -> ARABIC
                "de" -> GERMAN
                "ru" -> RUSSIAN
                "ko" -> KOREAN
                "ja" -> JAPANESE
                "es" -> SPANISH
                "pt" -> PORTUGUESE
                "vi" -> VIETNAMESE
                "tr" -> TURKISH
                "uk" -> UKRAINIAN
                else -> ENGLISH
            }
        }
        /**
         * Builds a language-only Locale with no country, e.g. "pt" gives Locale("pt"). Null or
         * unknown codes give Locale.ENGLISH.
         */
        fun getLangLocale(lang:String?):Locale{
            return when (lang) {
                "ar" -> Locale(ARABIC.value)
                "de" -> Locale(GERMAN.value)
                "ru" -> Locale(RUSSIAN.value)
                "ko" -> Locale(KOREAN.value)
                "ja" -> Locale(JAPANESE.value)
                "es" -> Locale(SPANISH.value)
                "pt" -> Locale(PORTUGUESE.value)
                "vi" -> Locale(VIETNAMESE.value)
                "tr" -> Locale(TURKISH.value)
                "uk" -> Locale(UKRAINIAN.value)
                else -> Locale.ENGLISH
            }

        }

        fun getLangData(): List<Lang> {
            val langList: MutableList<Lang> = ArrayList()
            langList.add(ENGLISH)
            langList.add(ARABIC)
            langList.add(GERMAN)
            langList.add(RUSSIAN)
            langList.add(KOREAN)
            langList.add(JAPANESE)
            langList.add(SPANISH)
            langList.add(PORTUGUESE)
            langList.add(VIETNAMESE)
            langList.add(TURKISH)
            langList.add(UKRAINIAN)
            // An unrecognised stored code such as "xx" resolves to ENGLISH, so English is flagged.
            val curLang = getLang(LangCompat.lang)
            for (lang in langList) {
                // curLang is always one of the listed entries, so exactly one entry ends up
                // selected.
                lang.isSelect = TextUtils.equals(lang.value, curLang.value)
            }
            return langList
        }
    }
}
