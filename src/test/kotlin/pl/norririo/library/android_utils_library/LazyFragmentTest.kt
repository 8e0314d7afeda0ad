/*
 * Checks that a value from the lazyFragment delegate follows the fragment's view. The fragment
 * returns that value as its view, so once a detach and reattach rebuild the view, the delegate
 * must hand out the new view and not the first one.
 */
package pl.norririo.library.android_utils_library

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LazyFragmentTest {

    class BindingFragment : Fragment() {
        val binding by lazyFragment { FrameLayout(requireContext()) }

        /**
         * Returning binding makes the view and the delegated value one object, which both
         * assertSame checks rely on.
         */
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            binding
    }

    @Test
    fun bindingLivesAsLongAsTheView() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = BindingFragment()
        val manager = activity.supportFragmentManager
        manager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val firstView = fragment.requireView()
        assertSame(firstView, fragment.binding)

        // Detaching destroys the view, and attaching creates it again through onCreateView, which
        // reads binding once more.
        manager.beginTransaction().detach(fragment).commitNow()
        manager.beginTransaction().attach(fragment).commitNow()

        assertNotSame(firstView, fragment.requireView())
        assertSame(fragment.requireView(), fragment.binding)
    }
}
