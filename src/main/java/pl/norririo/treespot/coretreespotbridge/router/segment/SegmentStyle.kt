package pl.norririo.treespot.coretreespotbridge.router.segment

import pl.norririo.library.view_utils_library.color.ColorValue

/**
 * One line drawn along a segment; width is in pixels of a 256 px map tile.
 */
data class SegmentStyle(
    val color: ColorValue,
    val width: Float,
    val lineType: LineType
)
