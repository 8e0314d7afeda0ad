/*
 * Plays the stream whose address comes in the fragment arguments, using a VideoView with a
 * MediaController. The lazily inflated binding becomes the fragment's view. Once that view exists,
 * a missing address shows an error toast and stops. Otherwise playback starts, and any playback
 * error shows the same toast.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.camera

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import android.widget.VideoView
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.android_utils_library.URL
import pl.norririo.library.view_utils_library.longToast
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentCameraDetailBinding

class CameraDetailFragment : Fragment() {

    //UI
    private val viewBinding: FragmentCameraDetailBinding by lazyFragment {
        FragmentCameraDetailBinding.inflate(
            layoutInflater,
        )
    }

    //LIFECYCLE
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        return viewBinding.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null both when no arguments were set and when the bundle holds no address.
        val url = arguments?.URL

        if (url == null) {
            // With no context, the fragment is detached, so no toast is shown.
            context?.run {
                longToast(getString(R.string.error_occurred))
            }
            return
        }

        val mediaController = MediaController(context)
        requireView().findViewById<VideoView>(R.id.videoView).run {
            setOnErrorListener { mp, what, extra ->
                this@CameraDetailFragment.context?.run {
                    longToast(this@CameraDetailFragment.getString(R.string.error_occurred))
                }

                // Returning true marks the error as handled, so VideoView does not add its own
                // error dialog.
                return@setOnErrorListener true
            }
            setVideoURI(Uri.parse(url))
            start()
        }
        // The anchor view decides where the controller bar is placed on screen.
        mediaController.setAnchorView(requireView().findViewById<VideoView>(R.id.videoView))
        requireView().findViewById<VideoView>(R.id.videoView).run {
            setMediaController(mediaController)
        }
    }
}
