/*
 * A reusable row for one offline data pack. On creation it inflates its layout and sets the title.
 * bindViewModel wires the download button to the view model and redraws the row for each state the
 * view model publishes. The subclasses only choose the title, so every pack's row behaves the same
 * way. A downloaded pack shows the total size of the files under the folder passed to
 * bindViewModel, or plain downloaded text when there is no folder.
 */
package pl.norririo.treespot.featureSettings.view

import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import java.io.File
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataState
import pl.norririo.framework.core_treespot_framework.settings.viewModel.offlineData.OfflineDataViewModel
import pl.norririo.library.mvvm.architecture.liveData.observeSkipNull
import pl.norririo.treespot.featureSettings.R

/**
 * One offline data pack on the settings screen: its name, its state (with the size on disk of
 * the files in [bindViewModel]'s folder once downloaded) and its download button.
 */
open class OfflineDataView(context: Context, attrs: AttributeSet?, @StringRes title: Int) : LinearLayout(context, attrs) {
    private val stateText: TextView
    private val downloadButton: Button

    init {
        orientation = VERTICAL
        // Inflating with attachToRoot true puts the layout's children inside this LinearLayout, so
        // the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.view_offline_data, this, true)
        findViewById<TextView>(R.id.offline_data_title).setText(title)
        stateText = findViewById(R.id.offline_data_state)
        downloadButton = findViewById(R.id.offline_data_download)
    }

    /**
     * The folder defaults to null, which makes the downloaded state show no size.
     */
    fun bindViewModel(viewModel: OfflineDataViewModel, viewLifecycleOwner: LifecycleOwner, fileProvider: File? = null) {
        downloadButton.setOnClickListener { viewModel.onDownloadClicked() }
        viewModel.viewStateData.observeSkipNull(viewLifecycleOwner) { render(it, fileProvider) }
    }

    private fun render(state: OfflineDataState, folder: File?) {
        stateText.text = when (state) {
            OfflineDataState.NotDownloaded -> context.getString(R.string.offline_data_not_downloaded)
            OfflineDataState.WaitingForWifi -> context.getString(R.string.offline_data_waiting_for_wifi)
            is OfflineDataState.Downloading -> context.getString(R.string.offline_data_downloading, state.done, state.total)
            // walk descends into subfolders, so nested files count too. For example, files of
            // 1,000 and 2,500 bytes give 3,500 bytes, which is then formatted as a short size.
            OfflineDataState.Downloaded -> folder?.let { dir ->
                context.getString(R.string.offline_data_downloaded_size, Formatter.formatShortFileSize(context, dir.walk().filter { it.isFile }.sumOf { it.length() }))
            } ?: context.getString(R.string.offline_data_downloaded)
            is OfflineDataState.Failed -> context.getString(R.string.offline_data_failed, state.message)
        }
        // The button can't be pressed while a download is in progress.
        downloadButton.isEnabled = state !is OfflineDataState.Downloading
        // A downloaded pack offers update in place of download.
        downloadButton.setText(if (state == OfflineDataState.Downloaded) R.string.offline_data_update else R.string.offline_data_download)
    }
}

/**
 * Each subclass only passes its pack's title.
 */
class OfflinePhotosDataView(context: Context, attrs: AttributeSet?) : OfflineDataView(context, attrs, R.string.offline_photos)

class OfflineMapDataView(context: Context, attrs: AttributeSet?) : OfflineDataView(context, attrs, R.string.offline_maps)

class OfflinePanoramaDataView(context: Context, attrs: AttributeSet?) : OfflineDataView(context, attrs, R.string.offline_panoramas)

class OfflineAudioDataView(context: Context, attrs: AttributeSet?) : OfflineDataView(context, attrs, R.string.offline_audio)

class OfflineQuestsDataView(context: Context, attrs: AttributeSet?) : OfflineDataView(context, attrs, R.string.offline_quests)
