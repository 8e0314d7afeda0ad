/*
 * Builds the screen that lists cameras. Four fixed CameraItem entries are turned into CameraView
 * rows and added to the layout. Tapping a row asks the parent activity's AppNavigation to open the
 * detail screen for that row's stream address. Rows are built in onViewStateRestored, after the
 * bottom app bar is set up.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.camera

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.databinding.FragmentCameraListBinding

class CameraListFragment : Fragment() {

    /**
     * The parent activity is reached through this delegate and used as an AppNavigationProvider.
     */
    private val appNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()
    /**
     * The getter reads appNavigationProvider on every access, so navigation is only resolved when
     * a row is tapped.
     */
    private val navigation: AppNavigation
        get() = appNavigationProvider.appNavigation

    //UI
    private val viewBinding: FragmentCameraListBinding by lazyFragment {
        FragmentCameraListBinding.inflate(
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
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        prepareBottomAppBar()

        // Each entry repeats its stream address in uri and again inside onClick, and only the
        // onClick copy reaches the detail screen. A changed address must be edited in both places.
        // Rows are added straight to the container with addView, not through an adapter.
        listOf(
            CameraItem(
                name = getString(R.string.local_pogoria_III),
                uri = getString(R.string.local_pogoria_III_url),
                drawableRes = R.drawable.stream_row_n_1,
                onClick = { navigation.openCameraDetail(url = getString(R.string.local_pogoria_III_url)) }
            ),
            CameraItem(
                name = getString(R.string.local_plac_wolności),
                uri = getString(R.string.local_plac_wolnosci_url),
                drawableRes = R.drawable.stream_row_n,
                onClick = { navigation.openCameraDetail(url = getString(R.string.local_plac_wolnosci_url)) }
            ),
            CameraItem(
                name = getString(R.string.local_huta_arcelor_mittal),
                uri = "http://stream.city.example:4900/video-huta2-hires/vi.m3u8",
                drawableRes = R.drawable.stream_camera_arcelor_mittal,
                onClick = { navigation.openCameraDetail(url = "http://stream.city.example:4900/video-huta2-hires/vi.m3u8") }
            ),
            CameraItem(
                name = getString(R.string.local_huta_arcelor_mittal_termowizja),
                uri = "https://stream.city.example:4443/video-huta-lores/vi.m3u8",
                drawableRes = R.drawable.stream_camera_huta_termowizja,
                onClick = { navigation.openCameraDetail(url = "https://stream.city.example:4443/video-huta-lores/vi.m3u8") }
            )
        ).map { cameraItem ->
            CameraView(
                context = requireContext(),
                camera = cameraItem
            )
        }.forEach { cameraView ->

            viewBinding.cameraListRecyclerView.addView(cameraView)
        }
    }

    private fun prepareBottomAppBar() {
        // The menu only opens when the context implements DrawerMenuView; with any other context
        // the tap does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener { context?.let { (it as? DrawerMenuView)?.openMenu() } }
        viewBinding.bottomAppBar.prepareColor()
    }
}
