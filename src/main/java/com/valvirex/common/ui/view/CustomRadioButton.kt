/*
 * Draws a round-card radio indicator whose look is set in two independent ways. setState switches
 * between an unselected style (a 1 px stroke on the background color) and a selected style (no
 * stroke, selected color). showSelected and showUnselected also resize the card to the matching
 * active or inactive dimension and turn off focus and the ripple. All colors come from theme
 * attributes through resolveThemeColor.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.annotation.AttrRes
import androidx.core.content.ContextCompat
import com.valvirex.common.ui.R
import com.google.android.material.card.MaterialCardView

class CustomRadioButton : MaterialCardView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    companion object {
        sealed class ButtonState {
            object Unselected : ButtonState()
            object Selected : ButtonState()
        }
    }

    /**
     * Written by every style method to record the last applied state.
     */
    private var state: ButtonState = ButtonState.Unselected

    init {
        init()
    }

    private fun init() {
        // Uses the stroke-and-color style, which does not touch layoutParams; those are normally
        // still null while the view is being constructed.
        applyUnselectedStyle()
    }

    private fun applyUnselectedSize() {
        applyStyle(ButtonState.Unselected, R.attr.radioButtonInactiveColor, R.dimen.radio_button_inactive_size)
    }

    private fun applyStyle(buttonState: ButtonState, radioButtonColor: Int, dimen: Int) {
        state = buttonState
        setCardBackgroundColor(context.resolveThemeColor(radioButtonColor))
        this.strokeWidth = 0
        // Precondition: the view must already have layout params, e.g. after being added to a
        // parent, otherwise this dereferences null. Width and height get the same dimension,
        // keeping the card square.
        val param = this.layoutParams
        param.width =
            this.resources.getDimensionPixelSize(dimen)
        param.height =
            this.resources.getDimensionPixelSize(dimen)
        this.layoutParams = param
        this.focusable = View.NOT_FOCUSABLE
        this.isFocusable = false
        this.rippleColor =
            ContextCompat.getColorStateList(
                this.context,
                android.R.color.transparent
            )
    }

    fun showUnselected() {
        applyUnselectedSize()
    }

    private fun applySelectedSize() {
        applyStyle(ButtonState.Selected, R.attr.radioButtonActiveColor, R.dimen.radio_button_active_size)
    }

    fun showSelected() {
        applySelectedSize()
    }

    private fun applyUnselectedStyle() {
        state = ButtonState.Unselected
        this.strokeWidth = 1
        this.strokeColor = context.resolveThemeColor(R.attr.radioButtonStrokeColor)
        setCardBackgroundColor(context.resolveThemeColor(R.attr.radioButtonBackgroundColor))
    }

    private fun applySelectedStyle() {
        state = ButtonState.Selected
        setCardBackgroundColor(context.resolveThemeColor(R.attr.radioButtonSelectedColor))
        this.strokeWidth = 0
    }

    fun setState(isSelected: Boolean) {
        if (isSelected) {
            applySelectedStyle()
        } else {
            applyUnselectedStyle()
        }
    }

    // get the color from given theme
    fun Context.resolveThemeColor(
        @AttrRes attrColor: Int,
        typedValue: TypedValue = TypedValue(),
        resolveRefs: Boolean = true
    ): Int {
        // The boolean result is not checked, so an unresolved attribute returns whatever the
        // TypedValue already held.
        theme.resolveAttribute(attrColor, typedValue, resolveRefs)
        return typedValue.data
    }
}
