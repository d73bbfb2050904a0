/*
 * Shows an Afterpay message in one text view, chosen from the state given to bind: the view is
 * hidden, shows a minimum-amount message, or shows an installment message. Each visible variant
 * formats the amount with PriceFormatter and puts it into a localized string. It then places
 * drawable icons into a SpannableStringBuilder and sets that as the text, together with a spoken
 * content description and an accessibility action. bind must be called to fill the view, and every
 * call registers the debounced click callback again.
 */
package com.valvirex.bronga.presentation.home.shared.view

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewAfterpayBinding
import com.valvirex.bronga.domain.home.shared.buy.model.AfterpayCopyState
import com.valvirex.common.ui.viewutils.CenteredImageSpan
import app.image.scaleTextSize
import app.ui.PriceFormatter
import app.ui.onDebouncedClick
import viewutil.setAccessibilityCustomAction

class AfterpayCopyView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated and attached to this layout during construction, so every later method can reach
     * textAfterpayCopy without further setup.
     */
    private val binding: ViewAfterpayBinding = ViewAfterpayBinding.inflate(LayoutInflater.from(this.context), this, true)


    private fun appendSpace(spannableStringBuilder: SpannableStringBuilder): SpannableStringBuilder {
        return spannableStringBuilder.append(" ")
    }

    private fun getLocalizedString(resId: Int, value: String): String = context.getString(resId, value)

    private fun invokeCallback(callback: () -> Unit) {
        callback()
    }

    /**
     * The icon span covers the last character of the localized text, so the message resource is
     * expected to end with a character the icon replaces.
     */
    private fun setAfterpayBetweenThresholdView(value: Double, @StringRes resId: Int) {
        val valueFormatted = PriceFormatter.format(value)
        // Falls back to the default installment message when none is supplied
        val stringId = if (resId == 0) 2132018900 else resId
        val text = getLocalizedString(stringId, valueFormatted)

        SpannableStringBuilder().also {
            it.append(text)
            // For text of length 13, the icon covers index 12, and a space is appended at index
            // 13. setAfterpayInfo then adds another space at 14, which holds the info icon, for 15
            // characters in total.
            setAfterpayIconSpan(it, text.length - 1, text.length)
            setAfterpayInfo(it)
            binding.textAfterpayCopy.apply {
                this.text = it
                scaleTextSize(this, resources.getDimension(R.dimen.margin_small))
                // This appends to the same builder that was just set as the text, so the
                // description reads as the message, a space, and then the afterpay_info string.
                contentDescription = it.append(" ").append(context.getString(R.string.afterpay_info))
                val tapToLearnMoreText = context.getString(R.string.afterpay_tap_to_learn_more)
                setAccessibilityCustomAction(this, tapToLearnMoreText)
            }
        }
    }

    /**
     * Appends a space first and then spans [start, end). The caller picks which character becomes
     * the icon: an existing one at the end of the text, or, on an empty builder, this new space.
     * If the drawable is missing, the span is null.
     */
    private fun setAfterpayIconSpan(
        spannableStringBuilder: SpannableStringBuilder,
        start: Int,
        end: Int
    ) {
        val afterpay = ContextCompat.getDrawable(context, R.drawable.ic_afterpay_copy)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            com.valvirex.common.ui.viewutils.CenteredImageSpan(it, ImageSpan.ALIGN_BASELINE)
        }
        appendSpace(spannableStringBuilder)
        spannableStringBuilder.setSpan(afterpay, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /**
     * The span always covers the single space appended here, so the info icon is always the final
     * character.
     */
    private fun setAfterpayInfo(spannableStringBuilder: SpannableStringBuilder) {
        val afterpayInfo = ContextCompat.getDrawable(context, R.drawable.ic_afterpay_transparent)?.let {
            it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
            com.valvirex.common.ui.viewutils.CenteredImageSpan(it, ImageSpan.ALIGN_BASELINE)
        }
        appendSpace(spannableStringBuilder)
        spannableStringBuilder.setSpan(afterpayInfo, spannableStringBuilder.length - 1, spannableStringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun setAfterpayMinimumThresholdView(value: Double) {
        val valueFormatted = PriceFormatter.format(value)
        val text = getLocalizedString(R.string.after_pay_info_below_minimal, valueFormatted)
        val minimalContentDescriptionTapToLearnMore = context.getString(R.string.afterpay_tap_to_learn_more)

        SpannableStringBuilder().also {
            // On an empty builder, the appended space becomes index 0 and carries the icon, so the
            // icon comes before the message text.
            setAfterpayIconSpan(it, 0, 1)
            it.append(text)
            setAfterpayInfo(it)
            binding.textAfterpayCopy.apply {
                this.text = it
                scaleTextSize(this, resources.getDimension(R.dimen.margin_small))
                // Concatenation turns the builder into a plain String, and here the afterpay_info
                // text comes before the message, unlike in the installment variant.
                this.contentDescription = context.getString(R.string.afterpay_info) + " " + it
                setAccessibilityCustomAction(this, minimalContentDescriptionTapToLearnMore)
            }
        }
    }

    fun bind(
        afterpayCopyState: AfterpayCopyState,
        onAfterpayCopyClick: () -> Unit,
        @StringRes afterpayBetweenThresholdMessage: Int = 0
    ) {
        when (afterpayCopyState) {
            is AfterpayCopyState.HideAfterpayCopy -> {
                binding.root.visibility = GONE
            }
            is AfterpayCopyState.AfterpayCopyBelowThreshold -> {
                binding.root.visibility = VISIBLE
                setAfterpayMinimumThresholdView(afterpayCopyState.minThreshold)
            }
            is AfterpayCopyState.AfterpayCopyBetweenThreshold -> {
                binding.root.visibility = VISIBLE
                setAfterpayBetweenThresholdView(afterpayCopyState.installment, afterpayBetweenThresholdMessage)
            }
        }
        // This runs for every state, including the hidden one, so the latest callback replaces the
        // one from the previous bind.
        binding.textAfterpayCopy.onDebouncedClick(callback = { invokeCallback(onAfterpayCopyClick) })
    }
}
