/*
 * Builds SQL queries over bus_next_courses, where withNextCourses, and so withAll, selects its
 * next_courses column.
 */
package pl.norririo.framework.treespot_public_transport_database.sqlBuilder

import pl.norririo.framework.core_database.sqlBuilderSystem.BaseSqlBuilder

class BusNextCoursesSqlBuilder: BaseSqlBuilder() {
    override val tableName = "bus_next_courses"
    override fun idColumn() = "bus_next_courses.id"
    
    fun withNextCourses(): BusNextCoursesSqlBuilder {
        columns.add("bus_next_courses.next_courses")
        return this
    }

    fun withAll(): BusNextCoursesSqlBuilder {
        withNextCourses()
        return this
    }
}
