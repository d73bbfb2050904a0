/*
 * Inflates the resiliency state view under a chosen theme and checks that ErrorViewBinder resolves
 * icon, title and subtitle from theme attributes. The app theme supplies all three, while a
 * Material theme lacking the icon attribute makes the binder hide the icon.
 */
package ui.error

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewCustomResiliencyStateBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ErrorViewBinderTest {

    private fun inflate(theme: Int): ViewCustomResiliencyStateBinding {
        // The theme wrapper decides what the attributes resolve to, and the inflated views read it
        // through their context.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme)
        return ViewCustomResiliencyStateBinding.inflate(LayoutInflater.from(context))
    }

    @Test
    fun `the app theme gives the warning icon, title and subtitle of the resiliency state`() {
        val binding = inflate(R.style.AppTheme)
        ErrorViewBinder(binding).apply {
            bindIcon(R.attr.ic_status_resiliency_warning)
            bindTitle(R.attr.str_resiliency_warning)
            bindSubtitle(R.attr.str_resiliency_check_internet)
        }

        assertEquals(View.VISIBLE, binding.icon.visibility)
        assertNotNull(binding.icon.drawable)
        val res = binding.root.resources
        // The title attribute resolves to a string resource of the theme, compared here as plain
        // text.
        assertEquals(res.getString(R.string.theme_str_resiliency_warning), binding.title.text.toString())
        assertEquals(res.getString(R.string.theme_str_resiliency_check_internet), binding.subtitle.text.toString())
    }

    @Test
    fun `a theme without the icon attribute hides the icon`() {
        // This library theme does not define the app's icon attribute, so the attribute cannot
        // resolve.
        val binding = inflate(com.google.android.material.R.style.Theme_MaterialComponents_Light)
        ErrorViewBinder(binding).bindIcon(R.attr.ic_status_resiliency_warning)

        assertEquals(View.GONE, binding.icon.visibility)
    }
}
