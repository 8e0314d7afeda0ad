package pl.norririo.treespot.featureWeather

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import org.koin.androidx.navigation.koinNavGraphViewModel

/**
 * A view model from Koin shared by the screens of the navigation graph [navGraphId].
 */
inline fun <reified T : ViewModel> Fragment.navGraphViewModel(@IdRes navGraphId: Int): Lazy<T> =
    koinNavGraphViewModel(navGraphId)
