package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

/**
 * What the database section is busy with, if anything.
 */
enum class LoadingType {
    NONE,
    CHECKING,
    SYNCHRONIZING
}
