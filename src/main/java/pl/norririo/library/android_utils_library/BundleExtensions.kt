package pl.norririo.library.android_utils_library

import android.os.Bundle

private const val TITLE = "title"
private const val URL = "url"

fun Bundle.putTitle(title: String) = apply { putString(TITLE, title) }

fun Bundle.getTitle(): String = getString(TITLE).orEmpty()

fun Bundle.putURL(url: String) = apply { putString(URL, url) }

fun Bundle.getURL(): String = getString(URL).orEmpty()
