/*
 * Stores a CategoryType in a Bundle by its enum name under one shared key, and reads it back with
 * valueOf.
 */
package pl.norririo.treespot.coretreespotbridge.extensions

import android.os.Bundle
import pl.norririo.treespot.coretreespotbridge.category.CategoryType

private const val CATEGORY_TYPE = "category_type"

fun Bundle.putCategoryType(categoryType: CategoryType) = apply { putString(CATEGORY_TYPE, categoryType.name) }

/**
 * Both functions would have the same JVM signature, so this one gets its own name; it gives Java a
 * plain static method that takes the bundle first.
 */
@JvmName("putCategoryTypeInto")
fun putCategoryType(bundle: Bundle, categoryType: CategoryType) = bundle.putCategoryType(categoryType)

/**
 * requireNotNull throws IllegalArgumentException when the key is absent, and valueOf throws one
 * for a name that matches no constant.
 */
fun Bundle.getCategoryType(): CategoryType = CategoryType.valueOf(requireNotNull(getString(CATEGORY_TYPE)))
