/*
 * Checks how ColorSwatchView pages a list of colours through its carousel. row turns the carousel
 * into a list of labels, and the tests compare it after each arrow click. Seven colours show three
 * swatches with arrows at first and move two swatches per page after that, while four colours fit
 * without arrows.
 */
package com.valvirex.common.ui.view.swatches

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import com.valvirex.bronga.R
import models.ColorSwatchModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ColorSwatchViewTest {

    // What the row shows: swatch descriptions, arrows as "<" and ">".
    private fun row(view: ColorSwatchView): List<String> {
        val carousel = view.findViewById<ViewGroup>(R.id.colorsCarousel)
        return (0 until carousel.childCount).map { i ->
            val child = carousel.getChildAt(i) as ImageView
            // Arrows carry no content description. One in slot 0 is the left arrow and any later
            // one is the right, which holds because the asserted rows put arrows only at the ends.
            child.contentDescription?.toString() ?: if (i == 0) "<" else ">"
        }
    }

    @Test
    fun `seven colours in a four-wide row page right to the end and back`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val view = ColorSwatchView(activity)
        activity.setContentView(view)
        var rights = 0
        // Counts right-arrow clicks. Two pages forward give 2, and left clicks do not add to it.
        view.setOnRightArrowClickListener { rights++ }
        // Only the description varies, from c0 to c6, so swatches are told apart by it.
        view.setColors((0..6).map { ColorSwatchModel("", "c$it") })

        assertEquals(listOf("c0", "c1", "c2", ">"), row(view))
        // A negative side clicks the first child and anything else clicks the last, which is where
        // each arrow sits.
        fun click(side: Int) = view.findViewById<ViewGroup>(R.id.colorsCarousel).let { it.getChildAt(if (side < 0) 0 else it.childCount - 1).performClick() }
        click(1)
        assertEquals(listOf("<", "c3", "c4", ">"), row(view))
        click(1)
        // c5 and c6 end the list, so this page has no right arrow.
        assertEquals(listOf("<", "c5", "c6"), row(view))
        assertEquals(2, rights)
        click(-1)
        assertEquals(listOf("<", "c3", "c4", ">"), row(view))
        click(-1)
        assertEquals(listOf("c0", "c1", "c2", ">"), row(view))
    }

    @Test
    fun `a row that fits shows every colour without arrows`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.setTheme(R.style.AppTheme)
        val view = ColorSwatchView(activity)
        activity.setContentView(view)
        // Four colours fill the row with no left or right arrow.
        view.setColors((0..3).map { ColorSwatchModel("", "c$it") })
        assertEquals(listOf("c0", "c1", "c2", "c3"), row(view))
    }
}
