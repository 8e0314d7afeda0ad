package pl.norririo.treespot.commonModel.app

/**
 * An activity whose screens navigate through its AppNavigation.
 */
interface AppNavigationProvider {
    val appNavigation: AppNavigation
}
