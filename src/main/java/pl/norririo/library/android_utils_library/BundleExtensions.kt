/*
 * Stores a screen's title and URL in a Bundle; getTitle and getURL give an empty string when the
 * key is absent.
 */
package pl.norririo.library.android_utils_library

import android.os.Bundle

private const val TITLE = "title"
private const val URL_KEY = "url"

fun Bundle.putTitle(title: String) = apply { putString(TITLE, title) }

fun Bundle.getTitle(): String = getString(TITLE).orEmpty()

fun Bundle.putURL(url: String) = apply { putString(URL_KEY, url) }

fun Bundle.getURL(): String = getString(URL_KEY).orEmpty()

/** The URL put with putURL, or null without one. */
@get:JvmName("getURLOrNull")
val Bundle.URL: String?
    get() = getString(URL_KEY)
