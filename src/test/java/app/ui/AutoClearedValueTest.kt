/*
 * Checks the autoCleared delegate against a real fragment lifecycle in Robolectric. A value set in
 * onCreateView can be read while the view exists, and reading it after the view is destroyed
 * throws IllegalStateException. Re-attaching the fragment creates a new view whose value replaces
 * the old one.
 */
package app.ui

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class AutoClearedValueTest {

    class HolderFragment : Fragment() {
        var content: View by autoCleared()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // Storing the view before returning it means the delegate holds the same object the
            // fragment exposes as view.
            content = View(requireContext())
            return content
        }
    }

    @Test
    fun `the value lives with the fragment's view and is dropped when the view is destroyed`() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = HolderFragment()
        val fragments = activity.supportFragmentManager

        fragments.beginTransaction().add(fragment, "holder").commitNow()
        val first = fragment.content
        assertEquals(fragment.view, first)

        // Detaching destroys the fragment's view but keeps the fragment.
        fragments.beginTransaction().detach(fragment).commitNow()
        assertThrows(IllegalStateException::class.java) { fragment.content }

        // Attaching runs onCreateView again, so content is a new View instance.
        fragments.beginTransaction().attach(fragment).commitNow()
        assertNotSame(first, fragment.content)
        assertEquals(fragment.view, fragment.content)
    }
}
