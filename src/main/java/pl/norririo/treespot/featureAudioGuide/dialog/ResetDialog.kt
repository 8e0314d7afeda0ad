/*
 * Builds a confirmation AlertDialog: the positive button calls resetAudioGuide, and the negative
 * button only closes the dialog.
 */
package pl.norririo.treespot.featureAudioGuide.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import pl.norririo.treespot.featureAudioGuide.R

/**
 * Asks whether to forget the heard audio points of the trip.
 */
class ResetDialog : DialogFragment() {

    /**
     * Set by whoever shows the dialog; if it is still null when the button is pressed, nothing
     * happens. The field is not saved, so a recreated dialog has null here.
     */
    var resetAudioGuide: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.audio_guide_reset_title)
            .setMessage(R.string.audio_guide_reset_message)
            .setPositiveButton(R.string.audio_guide_reset) { _, _ -> resetAudioGuide?.invoke() }
            .setNegativeButton(R.string.audio_guide_cancel, null)
            .create()
}
