/*
 * Fills the home shortcut strip. Each Shortcut pairs a label string and icon with a click action
 * that forwards to the ShortcutsPort, and each becomes a ShortcutView appended to the
 * shortcut_layout LinearLayout. The port is obtained from the parent fragment through
 * ParentFragmentDelegate, so this fragment must be hosted by one that provides it.
 */
package pl.norririo.treespot.dabrowagornicza.ui.home.shortcuts

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import pl.norririo.library.android_utils_library.ParentFragmentDelegate
import pl.norririo.library.photo_utils_library.Photo
import pl.norririo.treespot.commonUi.shortcut.Shortcut
import pl.norririo.treespot.commonUi.shortcut.ShortcutView
import pl.norririo.treespot.dabrowagornicza.R

class ShortcutsFragment : Fragment(R.layout.fragment_shortcuts) {

    private val shortcutsPort by ParentFragmentDelegate<ShortcutsPort>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list order is the on-screen order, since views are added one after another; a new
        // tile needs both an entry here and a matching ShortcutsPort method.
        listOf(
            Shortcut(R.string.map, Photo.Resource(R.drawable.ic_map)) {
                shortcutsPort.openMap()
            },
            Shortcut(R.string.places, Photo.Resource(R.drawable.ic_places)) {
                shortcutsPort.openPlaces()
            },
            Shortcut(R.string.routes, Photo.Resource(R.drawable.ic_trips)) {
                shortcutsPort.openTrips()
            },
            Shortcut(R.string.events, Photo.Resource(R.drawable.ic_events)) {
                shortcutsPort.openEvents()
            },
            Shortcut(R.string.articles, Photo.Resource(R.drawable.ic_articles)) {
                shortcutsPort.openArticles()
            },
            Shortcut(R.string.favourite, Photo.Resource(R.drawable.ic_favourites)) {
                shortcutsPort.openFavourites()
            },
            Shortcut(R.string.outdoor_games, Photo.Resource(R.drawable.ic_quests)) {
                shortcutsPort.openQuests()
            },
            Shortcut(R.string.public_transport, Photo.Resource(R.drawable.ic_public_transport)) {
                shortcutsPort.openPublicTransport()
            },
            Shortcut(R.string.audio_guide, Photo.Resource(R.drawable.ic_audio_guide)) {
                shortcutsPort.openAudioguideList()
            },
            Shortcut(R.string.weather, Photo.Resource(R.drawable.ic_weather)) {
                shortcutsPort.openWeather()
            },
            Shortcut(R.string.settings, Photo.Resource(R.drawable.ic_settings)) {
                shortcutsPort.openSettings()
            },
        )
            .map {
                ShortcutView(requireContext(), it)
            }
            .forEach {
                // requireView and requireContext throw outside the view lifecycle; onViewCreated
                // runs once per newly inflated view, so a recreated view gets one fresh set of
                // tiles.
                requireView().findViewById<LinearLayout>(R.id.shortcut_layout).addView(it)
            }
    }
}
