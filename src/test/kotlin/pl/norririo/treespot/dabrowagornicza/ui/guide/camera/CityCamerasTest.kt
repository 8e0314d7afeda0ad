/*
 * Checks the city cameras screen end to end under Robolectric. The intro activity asks its
 * navigation to open the cameras, and the intent it starts is replayed into a fresh AppActivity.
 * The test then reads the camera names off the list rows and clicks one to see its stream loaded
 * in the video view. The main looper is idled after each step, so posted work such as row binding
 * and click handling has run before views are read.
 */
package pl.norririo.treespot.dabrowagornicza.ui.guide.camera

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import pl.norririo.treespot.dabrowagornicza.R
import pl.norririo.treespot.dabrowagornicza.navigation.AppActivity
import pl.norririo.treespot.dabrowagornicza.navigation.intro.IntroActivity

@RunWith(RobolectricTestRunner::class)
class CityCamerasTest {

    @Test
    fun camerasListTheFourStreamsAndOneOpensItsStream() {
        val home = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        home.appNavigation.openCityCameras()
        // Robolectric records a started intent but does not launch it, so the intent is taken from
        // the shadow and an AppActivity is built from it.
        val cameras = Robolectric.buildActivity(AppActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        ShadowLooper.idleMainLooper()

        val rows = cameras.findViewById<ViewGroup>(R.id.camera_list_recycler_view)
        assertEquals(
            listOf("Pogoria III beach", "Plac Wolności", "ArcelorMittal steelworks", "ArcelorMittal steelworks, thermal view"),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.camera_name).text.toString() }
        )

        // Index 2 is the third camera in the list checked above, so the stream asserted below must
        // be that camera's.
        rows.getChildAt(2).performClick()
        ShadowLooper.idleMainLooper()

        val video = cameras.findViewById<VideoView>(R.id.videoView)
        assertEquals("http://stream.city.example:4900/video-huta2-hires/vi.m3u8", shadowOf(video).videoURIString)
        assertEquals(View.VISIBLE, video.visibility)
    }
}
