/*
 * Shows the weather home screen: onCreateView returns the root of the lazily inflated binding, and
 * once view state is restored the bottom app bar is set up and the radar and forecast tiles are
 * wired to navigation actions. Navigation comes from the parent activity through a delegate, so
 * the hosting activity must provide an AppNavigationProvider.
 */
package pl.norririo.treespot.featureWeather.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import pl.norririo.framework.core.base.DrawerMenuView
import pl.norririo.library.android_utils_library.ParentActivityDelegate
import pl.norririo.library.android_utils_library.lazyFragment
import pl.norririo.library.view_utils_library.onClick
import pl.norririo.treespot.commonModel.app.AppNavigation
import pl.norririo.treespot.commonModel.app.AppNavigationProvider
import pl.norririo.treespot.commonUi.prepareColor
import pl.norririo.treespot.featureWeather.databinding.FragmentHomeWeatherBinding

class HomeWeatherFragment : Fragment() {

    private val appNavigationProvider: AppNavigationProvider by ParentActivityDelegate<AppNavigationProvider>()

    /**
     * The provider is read on every access instead of being stored, so each click asks the parent
     * activity's provider again.
     */
    private val navigation: AppNavigation get() = appNavigationProvider.appNavigation
    private val viewBinding by lazyFragment { FragmentHomeWeatherBinding.inflate(layoutInflater) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        prepareBottomAppBar()
        viewBinding.radar.onClick {
            navigation.openThunderstormRadar()
        }
        viewBinding.weatherForecast.onClick {
            navigation.openWeatherForecast()
        }
    }

    private fun prepareBottomAppBar() {
        // If the hosting context does not implement DrawerMenuView, the safe cast yields null and
        // tapping the navigation icon does nothing.
        viewBinding.bottomAppBar.setNavigationOnClickListener {
            (context as? DrawerMenuView)?.openMenu()
        }
        viewBinding.bottomAppBar.prepareColor()
    }
}
