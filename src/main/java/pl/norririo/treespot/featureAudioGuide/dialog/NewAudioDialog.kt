package pl.norririo.treespot.featureAudioGuide.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import pl.norririo.treespot.featureAudioGuide.R

/**
 * Tells the user that an audio point is near and plays its sound on request.
 */
class NewAudioDialog : DialogFragment() {

    var playNewAudio: (() -> Unit)? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Navigation shows this dialog beside the audio guide screen, not as its child, so the
        // screen is asked for the callback the way it hands it to its children.
        @Suppress("DEPRECATION")
        parentFragmentManager.primaryNavigationFragment?.onAttachFragment(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.audio_guide_new_audio_title)
            .setMessage(R.string.audio_guide_new_audio_message)
            .setPositiveButton(R.string.audio_guide_play) { _, _ -> playNewAudio?.invoke() }
            .setNegativeButton(R.string.audio_guide_later, null)
            .create()
}
