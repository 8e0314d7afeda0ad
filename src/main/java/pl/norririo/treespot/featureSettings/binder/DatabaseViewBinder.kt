/*
 * Drives the three views of the database section: a progress bar, an info line, and one action
 * button whose label and click handler change with the state. Callers pair showLoading with
 * hideLoading and showError with hideError. showError and showDbInfo each replace the button's
 * handler, so the last of them called decides what a click does.
 */
package pl.norririo.treespot.featureSettings.binder

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import pl.norririo.framework.core_treespot_framework.settings.viewModel.database.LoadingType
import pl.norririo.library.view_utils_library.hideView
import pl.norririo.library.view_utils_library.showView
import pl.norririo.treespot.featureSettings.R

/**
 * Shows the database section of the settings layout: checking or synchronizing, an error with a
 * retry, or whether the databases are up to date with the update button.
 */
class DatabaseViewBinder(layout: ConstraintLayout) {
    private val progress: ProgressBar = layout.findViewById(R.id.progress_view)
    private val infoText: TextView = layout.findViewById(R.id.info_text)
    private val actionButton: MaterialButton = layout.findViewById(R.id.action_button)

    fun showLoading(loadingType: LoadingType) {
        progress.showView()
        actionButton.hideView()
        // Any loading type other than SYNCHRONIZING shows the checking text.
        infoText.setText(if (loadingType == LoadingType.SYNCHRONIZING) R.string.database_synchronizing else R.string.database_checking)
    }

    fun hideLoading() = progress.hideView()

    fun showError(message: String?, retry: () -> Unit) {
        // A null message is formatted in as an empty string.
        infoText.text = infoText.context.getString(R.string.database_error, message.orEmpty())
        actionButton.setText(R.string.try_again)
        actionButton.showView()
        actionButton.setOnClickListener { retry() }
    }

    /**
     * Only the click handler is cleared; the button's visibility and label stay until the next
     * show call.
     */
    fun hideError() = actionButton.setOnClickListener(null)

    fun showDbInfo(isDatabaseUpToDate: Boolean, update: () -> Unit) {
        infoText.setText(if (isDatabaseUpToDate) R.string.database_up_to_date else R.string.database_update_available)
        actionButton.setText(R.string.synchronize)
        // The synchronize button stays gone while the databases are up to date, though its handler
        // is still set on the next line.
        actionButton.visibility = if (isDatabaseUpToDate) View.GONE else View.VISIBLE
        actionButton.setOnClickListener { update() }
    }
}
