package pl.norririo.framework.core_database.language

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * The app's language, Polish or English, kept across starts and applied to the resources of the
 * app and of the given activity.
 */
class LanguageManager(private val activity: Activity) {

    fun setLanguage(context: Context, language: String) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit().putString(LANGUAGE, language).apply()
        apply(context.applicationContext, language)
        apply(activity, language)
    }

    companion object {
        private const val PREFERENCES = "language_preferences"
        private const val LANGUAGE = "language"

        val currentLocale: Locale
            get() = Locale.getDefault()

        /**
         * Applies the language chosen last, or for a first start Polish on a Polish device and
         * English on any other.
         */
        fun restore(context: Context) {
            val deviceLanguage = if (Locale.getDefault().language == "pl") "pl" else "en"
            val language = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).getString(LANGUAGE, null)
            apply(context, language ?: deviceLanguage)
        }

        @Suppress("DEPRECATION")
        private fun apply(context: Context, language: String) {
            val locale = Locale(language)
            Locale.setDefault(locale)
            val configuration = Configuration(context.resources.configuration)
            configuration.setLocale(locale)
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        }
    }
}
