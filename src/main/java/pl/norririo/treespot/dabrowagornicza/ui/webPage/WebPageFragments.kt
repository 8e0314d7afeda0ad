/*
 * Hosts a web page inside a child WebViewFragment. Each subclass fixes one URL from
 * ApplicationSettings, and the base class puts that URL into the child's arguments and places the
 * child in web_page_container.
 */
package pl.norririo.treespot.dabrowagornicza.ui.webPage

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.putURL
import pl.norririo.treespot.application_public_transport.screenImplementation.intro.WebViewFragment
import pl.norririo.treespot.commonModel.configuration.settings.ApplicationSettings
import pl.norririo.treespot.dabrowagornicza.R

/**
 * Shows the web page at url in the app's WebView (WebViewFragment, which shows an error text when
 * the page cannot be loaded).
 */
abstract class WebPageFragment(private val url: String) : Fragment(R.layout.fragment_web_page) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the child fragment manager restores its fragments, so the child is
        // added only when the container is empty; otherwise the restored one would be replaced and
        // the page loaded again.
        if (childFragmentManager.findFragmentById(R.id.web_page_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.web_page_container, WebViewFragment().apply { arguments = Bundle().apply { putURL(url) } })
                .commit()
        }
    }
}

/**
 * The subclasses only supply a URL; the layout and hosting come from WebPageFragment.
 */
class AirFragment : WebPageFragment(ApplicationSettings.AIR_URL)

class MeteoStationFragment : WebPageFragment(ApplicationSettings.METEO_STATION_URL)

class ThunderstormRadarFragment : WebPageFragment(ApplicationSettings.THUNDERSTORM_RADAR_URL)
