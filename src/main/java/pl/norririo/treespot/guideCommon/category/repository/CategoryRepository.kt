/*
 * Builds parent categories with their children from the category table, all on the IO dispatcher.
 * readParents runs the given query for the parents, then one query per parent for the rows whose
 * parent_id matches. Every query shares SELECT and ORDER, so column positions and ordering are the
 * same for parents and children.
 */
package pl.norririo.treespot.guideCommon.category.repository

import android.database.Cursor
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.treespot_database.TreespotDatabaseManager
import pl.norririo.library.sqlbuilder.sqlBuilder.RawSql
import pl.norririo.treespot.coretreespotbridge.category.CategoryType
import pl.norririo.treespot.guideCommon.category.Category

/**
 * Reads the categories of the guide database, parents with their children, in order of weight
 * (heaviest first), then name.
 */
class CategoryRepository {

    /**
     * Throws when [categoryId] names no category.
     */
    suspend fun getParentCategoryById(categoryId: Int): Category.Parent =
        readParents(RawSql("$SELECT WHERE id = ? $ORDER", listOf(categoryId.toString()))).single()

    /**
     * The top-level categories of [type].
     */
    suspend fun getParentCategories(type: CategoryType): List<Category.Parent> =
        readParents(RawSql("$SELECT WHERE parent_id IS NULL AND type = ? $ORDER", listOf(type.name)))

    private suspend fun readParents(sql: RawSql): List<Category.Parent> = withContext(DispatcherProvider.IO) {
        val database = TreespotDatabaseManager.getCurrentDatabase()
        // The parent cursor is read fully and closed before any child query runs, so only one
        // cursor is open at a time. Three parents cost four queries.
        database.query(sql).use { cursor -> cursor.readAll() }.map { parent ->
            val children = database.query(RawSql("$SELECT WHERE parent_id = ? $ORDER", listOf(parent.id.toString())))
                .use { cursor -> cursor.readAll() }
                .map { Category.Child(it.id, it.name, it.type, it.iconUrl, parent.id) }
            Category.Parent(parent.id, parent.name, parent.type, parent.iconUrl, children)
        }
    }

    private class Row(val id: Int, val name: String, val type: CategoryType, val iconUrl: String?)

    /**
     * Reads by column position, so it depends on SELECT listing id, name, type, icon in that
     * order. A type that is NULL or not a CategoryType name makes the read throw.
     */
    private fun Cursor.readAll(): List<Row> {
        val rows = mutableListOf<Row>()
        while (moveToNext()) {
            rows.add(
                Row(
                    getInt(0),
                    getString(1).orEmpty(),
                    CategoryType.valueOf(getString(2)),
                    if (isNull(3)) null else getString(3)
                )
            )
        }
        return rows
    }

    private companion object {
        const val SELECT = "SELECT id, name, type, icon FROM category"
        /**
         * Equal weights fall back to alphabetical order by name.
         */
        const val ORDER = "ORDER BY weight DESC, name"
    }
}
