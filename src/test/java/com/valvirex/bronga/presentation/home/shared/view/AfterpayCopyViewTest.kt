/*
 * Inflates AfterpayCopyView inside a Robolectric activity and binds it three times in a row. The
 * test checks that each AfterpayCopyState sets the first child's visibility and the copy text, and
 * that a click reaches only the callback from the latest bind.
 */
package com.valvirex.bronga.presentation.home.shared.view

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.ui.PriceFormatter
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class AfterpayCopyViewTest {

    @Test
    fun `state decides visibility and message, and a click reaches the latest callback`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }
        val view = AfterpayCopyView(activity, Robolectric.buildAttributeSet().build())
        val text = view.findViewById<TextView>(R.id.textAfterpayCopy)
        var clicks = 0

        // The below-threshold copy is the formatted minimum message with the PriceFormatter amount
        // after a leading space, and the check uses startsWith because more text can follow it.
        view.bind(AfterpayCopyState.AfterpayCopyBelowThreshold(35.0), { clicks++ })
        assertEquals(View.VISIBLE, view.getChildAt(0).visibility)
        assertTrue(text.text.toString().startsWith(" " + activity.getString(R.string.after_pay_info_below_minimal, PriceFormatter.format(35.0))))

        // The third argument selects the string resource for the copy, and the += 10 callback
        // makes it clear which callback fired.
        view.bind(AfterpayCopyState.AfterpayCopyBetweenThreshold(12.5), { clicks += 10 }, R.string.afterpay_info)
        assertTrue(text.text.toString().startsWith(activity.getString(R.string.afterpay_info)))
        text.performClick()
        // 10 rather than 11 shows that the first bind's callback was replaced, not chained.
        assertEquals(10, clicks)

        view.bind(AfterpayCopyState.HideAfterpayCopy, {})
        assertEquals(View.GONE, view.getChildAt(0).visibility)
    }
}
