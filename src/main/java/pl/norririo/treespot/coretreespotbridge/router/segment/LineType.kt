/*
 * Chooses whether a segment's line is drawn solid or dashed.
 */
package pl.norririo.treespot.coretreespotbridge.router.segment

enum class LineType {
    SOLID,
    DASHED
}
