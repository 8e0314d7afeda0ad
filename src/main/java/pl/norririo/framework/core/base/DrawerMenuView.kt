package pl.norririo.framework.core.base

/**
 * A host (usually the activity) with a drawer menu that screens can open.
 */
interface DrawerMenuView {
    fun openMenu()
}
