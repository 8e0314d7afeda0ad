/*
 * Everything the database settings screen shows; the defaults mean idle, no error and not up to
 * date.
 */
package pl.norririo.framework.core_treespot_framework.settings.viewModel.database

data class SettingsViewState(
    val loadingType: LoadingType = LoadingType.NONE,
    val showError: Boolean = false,
    val errorMessage: String? = null,
    val isDatabaseUpToDate: Boolean = false
)
