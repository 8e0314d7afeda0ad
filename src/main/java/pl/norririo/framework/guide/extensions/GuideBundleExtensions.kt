/*
 * Reads and writes guide arguments in a Bundle. The put functions return the bundle so calls can
 * chain, and the JvmName versions let Java call them as plain functions.
 */
package pl.norririo.framework.guide.extensions

import android.os.Bundle

private const val CATEGORY_ID = "category_id"
private const val CATEGORY_IDS = "category_ids"
private const val SLUG = "slug"

fun Bundle.putCategoryId(categoryId: Int) = apply { putInt(CATEGORY_ID, categoryId) }

@JvmName("putCategoryIdInto")
fun putCategoryId(bundle: Bundle, categoryId: Int) = bundle.putCategoryId(categoryId)

/**
 * getInt alone returns 0 for a missing key, so checking the key first keeps an absent id as null.
 */
fun Bundle.getCategoryId(): Int? = if (containsKey(CATEGORY_ID)) getInt(CATEGORY_ID) else null

fun Bundle.putCategoryIds(categoryIds: List<Int>) = apply { putIntArray(CATEGORY_IDS, categoryIds.toIntArray()) }

fun Bundle.getCategoryIds(): List<Int> = getIntArray(CATEGORY_IDS)?.toList() ?: listOf()

/**
 * The slug names a page of the guide's content, e.g. "app-info".
 */
fun Bundle.putSlug(slug: String) = apply { putString(SLUG, slug) }

@JvmName("putSlugInto")
fun putSlug(bundle: Bundle, slug: String) = bundle.putSlug(slug)

fun Bundle.getSlug(): String? = getString(SLUG)
