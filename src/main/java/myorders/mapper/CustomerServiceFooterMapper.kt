/*
 * Builds the customer-service contact line for the orders footer. The phone number inside a
 * localized sentence becomes a bold, underlined, tappable span tinted with the theme's primary
 * color. buildContactSpannable stores the number it was given, and a later tap reads that stored
 * value and hands it to PhoneTracker to dial, so the most recent call decides which number is
 * dialed.
 */
package myorders.mapper

import spannable.SpannableStringProvider
import app.ui.getThemeColor
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import com.valvirex.bronga.R
import customer.support.CustomerServiceEmail
import maps.PhoneTracker
import maps.WeakContextHolder
import java.lang.ref.WeakReference

class CustomerServiceFooterMapper(
    context: Context,
    private val spannableStringProvider: SpannableStringProvider
) {

    private val tracker = PhoneTracker()
    private val styleHelper = WeakContextHolder()
    private val contextRef = WeakReference(context)

    private var phoneNumber: String? = null
    private var email: CustomerServiceEmail? = null

    init {
        initTracker(context)
        initStyle(context)
    }

    fun initStyle(context: Context) {
        styleHelper.setContext(context)
    }

    fun initTracker(context: Context) {
        tracker.setContext(context)
    }

    fun buildContactSpannable(
        customerServicePhoneNumber: String,
        customerServiceEmail: CustomerServiceEmail
    ): SpannableString {

        // With the context gone, the result is an empty string with no spans.
        val context = contextRef.get() ?: return SpannableString("")

        phoneNumber = customerServicePhoneNumber
        email = customerServiceEmail

        val fullText = context.getString(
            R.string.mobile_my_orders_contact_us_phone,
            customerServicePhoneNumber
        )

        val phoneText = customerServicePhoneNumber

        val spannable = spannableStringProvider.create(fullText)

        // Only the first occurrence of the number is linked; the formatted resource text must
        // contain it, because a missing number gives -1 as the start.
        val start = fullText.indexOf(phoneText)
        val end = start + phoneText.length

        val linkColor = getLinkColor()

        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                onPhoneLinkClick()
            }

            // This is overridden without calling super, so only the underline is set and the
            // default link color is not applied; the color comes from the ForegroundColorSpan
            // below.
            override fun updateDrawState(textPaint: TextPaint) {
                textPaint.isUnderlineText = true
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // getLinkColor returns 0 when the context is gone, and 0 equals Color.TRANSPARENT, so no
        // color span is added in that case.
        if (linkColor != Color.TRANSPARENT) {
            spannable.setSpan(
                ForegroundColorSpan(linkColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return spannable
    }

    fun dial(phoneNumber: String) {
        tracker.dial(phoneNumber)
    }

    private fun onPhoneLinkClick() {
        // Reads the number stored by the last buildContactSpannable call; before any call it is
        // null and the tap does nothing.
        val phone = phoneNumber ?: return
        dial(phone)
    }

    private fun getLinkColor(): Int {
        val context = contextRef.get() ?: return 0

        return context.getThemeColor(
            androidx.appcompat.R.attr.colorPrimary
        )
    }
}
