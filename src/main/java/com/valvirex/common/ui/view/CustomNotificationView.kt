/*
 * Shows a product notification row with a background, a coloured left bar, an optional icon and
 * one or two text lines. Callers use bind only, which applies every part in turn and then redraws
 * and re-lays out the view, since hiding the icon or subtitle can change its size.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import app.ui.hide
import app.ui.show
import com.valvirex.common.ui.databinding.ItemProductNotificationBinding
import androidx.constraintlayout.widget.ConstraintLayout

class CustomNotificationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding = ItemProductNotificationBinding.inflate(LayoutInflater.from(context), this, true)

    private fun setFirstLine(firstLine: Spanned) = with(binding) {
        productTitleTextView.text = firstLine
        // Lets clickable spans in the first line respond to taps.
        productTitleTextView.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setGeneralBackground(generalBackground: Int) = with(binding) {
        // Takes a drawable resource id, whereas the left bar takes a resolved color int.
        root.setBackgroundResource(generalBackground)
    }

    private fun setImageIcon(productImageIcon: Int?) = with(binding.promoIconImageView) {
        if (productImageIcon != null) {
            setImageResource(productImageIcon)
            show()
        } else {
            hide()
        }
    }

    private fun setLeftBackground(leftBackgroundColor: Int) = with(binding) {
        leftColorBarView.setBackgroundColor(leftBackgroundColor)
    }

    private fun setSecondLine(secondLine: CharSequence?) = with(binding.productSubtitleTextView) {
        // Null, empty or whitespace-only text hides the subtitle instead of showing an empty line.
        if (secondLine == null || secondLine.isBlank()) {
            hide()
        } else {
            text = secondLine
            show()
        }
    }

    fun bind(
        generalBackground: Int,
        leftBackgroundColor: Int,
        productImageIcon: Int?,
        firstLine: Spanned,
        secondLine: CharSequence?
    ) {
        setGeneralBackground(generalBackground)
        setLeftBackground(leftBackgroundColor)
        setImageIcon(productImageIcon)
        setFirstLine(firstLine)
        setSecondLine(secondLine)
        invalidate()
        requestLayout()
    }
}
