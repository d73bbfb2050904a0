/*
 * Checks how CustomNotificationView.bind sets the visibility of its subtitle and promo icon. Each
 * test binds the same view again and again, so each assertion also shows that a later bind undoes
 * what an earlier one set.
 */
package com.valvirex.common.ui.view

import android.app.Application
import android.text.SpannableString
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.valvirex.common.ui.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class CustomNotificationViewTest {

    /**
     * Built straight on the application context with no attribute set, and never attached to a
     * window.
     */
    private val view = CustomNotificationView(ApplicationProvider.getApplicationContext<Application>(), null)
    private val subtitle get() = view.findViewById<TextView>(R.id.productSubtitleTextView)
    private val icon get() = view.findViewById<ImageView>(R.id.promoIconImageView)

    /**
     * Only the icon and the second line vary between calls. The first two arguments stay zero and
     * the title stays the same.
     */
    private fun bind(icon: Int?, secondLine: CharSequence?) =
        view.bind(0, 0, icon, SpannableString("Low Stock"), secondLine)

    @Test
    fun `a blank or missing second line hides the subtitle, text shows it again`() {
        bind(null, "Only 2 left")
        assertEquals(View.VISIBLE, subtitle.visibility)
        assertEquals("Only 2 left", subtitle.text.toString())

        // Text made only of whitespace counts as blank, not as text to show.
        bind(null, "   ")
        assertEquals(View.GONE, subtitle.visibility)

        bind(null, null)
        assertEquals(View.GONE, subtitle.visibility)

        bind(null, "Back in stock")
        assertEquals(View.VISIBLE, subtitle.visibility)
    }

    @Test
    fun `an icon shows the image view and a later null hides it`() {
        bind(android.R.drawable.ic_dialog_info, null)
        assertEquals(View.VISIBLE, icon.visibility)

        bind(null, null)
        assertEquals(View.GONE, icon.visibility)
    }
}
