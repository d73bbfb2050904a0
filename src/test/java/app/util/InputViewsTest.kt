/*
 * Checks the setEndIcon extension on TextInputLayout: after the call, the layout's end icon
 * drawable was created from the given resource id, which is read through Robolectric's drawable
 * shadow.
 */
package app.util

import android.app.Activity
import android.app.Application
import com.google.android.material.textfield.TextInputLayout
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class InputViewsTest {

    @Test
    fun `an end icon set on a plain layout shows that drawable`() {
        // The activity gets the app theme before the layout is created, because Material views
        // read theme attributes when they are constructed.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val layout = TextInputLayout(activity)

        layout.setEndIcon(R.drawable.ic_close)

        assertEquals(R.drawable.ic_close, layout.endIconDrawable?.let { shadowOf(it).createdFromResId })
    }
}
