/*
 * Builds ButtonStrokeComponent from a Robolectric attribute set and checks what it takes from
 * those attributes: text, button type with its colour, and stroke width. The third test moves the
 * parser on before attaching the view, so the attributes must already have been read in the
 * constructor.
 */
package com.valvirex.common.ui.view.button

import android.app.Activity
import android.content.res.ColorStateList
import android.content.res.XmlResourceParser
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.valvirex.bronga.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@Config(application = android.app.Application::class)
@RunWith(RobolectricTestRunner::class)
class ButtonStrokeComponentTest {
    /**
     * AppTheme is set on the activity before any component is built with it as context.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get().apply { setTheme(R.style.AppTheme) }

    private fun inflate(vararg attrs: Pair<Int, String>): ButtonStrokeComponent {
        // Each pair is an attribute id and its string value, added as if written on a layout tag.
        val set = Robolectric.buildAttributeSet().apply { attrs.forEach { (k, v) -> addAttribute(k, v) } }.build()
        // Built in code: the attributes are read in its init.
        return ButtonStrokeComponent(activity, set).also { activity.setContentView(it) }
    }

    @Test
    fun `layout attributes set text and the type colour, stroke falls back to 1`() {
        val button = inflate(R.attr.text to "Remove", R.attr.buttonType to "destroy")
        val inner = button.findViewById<MaterialButton>(R.id.componentButton)
        assertEquals(ButtonType.Destroy, button.buttonTypeState)
        assertEquals("Remove", inner.text.toString())
        assertEquals(1, inner.strokeWidth)
        // The expected red is read from Destroy's own colour resource, so the check holds whatever
        // value that resource has.
        val red = ContextCompat.getColor(activity, ButtonType.Destroy.color)
        assertEquals(ColorStateList.valueOf(red).defaultColor, inner.strokeColor.defaultColor)
        // The text colour uses the same type colour as the stroke.
        assertEquals(red, inner.currentTextColor)
    }

    @Test
    fun `no type attribute leaves the type unset`() {
        assertNull(inflate(R.attr.text to "Ok").buttonTypeState)
        // fromValue(3) matches no type and gives null.
        assertNull(ButtonType.fromValue(3))
    }

    @Test
    fun `attributes from XML are read while the inflater still stands on the tag`() {
        val set = Robolectric.buildAttributeSet().addAttribute(R.attr.text, "Remove").build()
        val button = ButtonStrokeComponent(activity, set)
        // The inflater moves past the tag before the view finishes inflating or is attached.
        (set as XmlResourceParser).next()
        // Attached only after the parser has moved on, so text read at this point would come from
        // the wrong place.
        activity.setContentView(button)
        assertEquals("Remove", button.findViewById<MaterialButton>(R.id.componentButton).text.toString())
    }
}
