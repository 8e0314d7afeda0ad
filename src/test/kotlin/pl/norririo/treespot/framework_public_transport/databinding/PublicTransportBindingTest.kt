/*
 * Inflates two view-binding classes of the public transport module with the app's theme, then
 * checks that a stop-info text field keeps the name set on it and that the map fragment's navigate
 * button shows the app's navigate string.
 */
package pl.norririo.treespot.framework_public_transport.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.norririo.treespot.dabrowagornicza.R

@RunWith(RobolectricTestRunner::class)
class PublicTransportBindingTest {
    /**
     * The layouts inflate with AppTheme wrapped around the application context.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    @Test
    fun bindingsInflateTheAppsOwnLayouts() {
        val stopInfo = LayoutStopInfoBinding.inflate(inflater)
        stopInfo.firstStopName.text = "Centrum"
        assertEquals("Centrum", stopInfo.firstStopName.text.toString())

        val map = FragmentPublicTransportMapBinding.inflate(inflater)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.navigate), map.navigate.text.toString())
    }
}
