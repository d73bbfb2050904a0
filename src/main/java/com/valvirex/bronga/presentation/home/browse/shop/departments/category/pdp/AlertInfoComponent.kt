/*
 * Shows a rounded alert banner with a severity icon and a line of text, both views built in code
 * on first use. Assigning type picks the background and icon drawable, and reading tvText creates
 * the icon first because the text is constrained to the icon's end.
 */
package com.valvirex.bronga.presentation.home.browse.shop.departments.category.pdp

import app.analytics.Severity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.valvirex.bronga.R
import app.ui.dpToPx

class AlertInfoComponent(context: Context, attributeSet: AttributeSet) : ConstraintLayout(context, attributeSet) {
    private val errorDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_error_solid)
    private val warningDrawable: Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_warning)

    /**
     * The initial ERROR value is stored without running the setter, so no background or icon
     * appears until type is assigned.
     */
    var type: Severity = Severity.ERROR
        set(value) {
            field = value
            when (value) {
                Severity.ERROR -> {
                    setBackgroundResource(R.drawable.bg_rounded_pink)
                    // Touching icon here creates and attaches it on the first assignment.
                    icon.setBackgroundDrawable(errorDrawable)
                }
                Severity.WARNING -> {
                    setBackgroundResource(R.drawable.bg_rounded_yellow)
                    icon.setBackgroundDrawable(warningDrawable)
                }
            }
        }
    /**
     * Pinned 16dp from the parent start and centered vertically by tying its top and bottom to the
     * parent.
     */
    private val icon: AppCompatImageView by lazy {
        AppCompatImageView(context).apply {
            id = View.generateViewId()
            this@AlertInfoComponent.addView(this)
            ConstraintSet().apply {
                // Cloning the layout's current constraints first keeps the constraints of the
                // other children when applyTo runs.
                clone(this@AlertInfoComponent)
                connect(id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 16.dpToPx(context))
                connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            }.applyTo(this@AlertInfoComponent)
        }
    }
    val tvText: AppCompatTextView by lazy {
        AppCompatTextView(context).apply {
            id = View.generateViewId()
            setTextAppearance(R.style.AlertInfoTextStyle)
            // The MATCH_CONSTRAINT width makes the text fill the space from 8dp after the icon to
            // 8dp before the parent end, so long text wraps.
            layoutParams = LayoutParams(
                LayoutParams.MATCH_CONSTRAINT,
                LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.START
            this@AlertInfoComponent.addView(this)
            ConstraintSet().apply {
                clone(this@AlertInfoComponent)
                // Reading icon.id creates the icon first if needed, so the text always sits to its
                // right.
                connect(id, ConstraintSet.START, icon.id, ConstraintSet.END, 8.dpToPx(context))
                connect(id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 6.dpToPx(context))
                connect(id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 6.dpToPx(context))
                connect(id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 8.dpToPx(context))
            }.applyTo(this@AlertInfoComponent)
        }
    }
}
