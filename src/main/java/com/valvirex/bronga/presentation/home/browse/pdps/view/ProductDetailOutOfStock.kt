/*
 * Shows an out-of-stock message with a keep-shopping button, inflating its layout into itself at
 * construction. showOutOfStock formats the message with the phone number and finds the customer
 * service label and the number by their lengths alone. It gives each of them click, bold and
 * link-color spans, then wires the button. The binding is cleared when the owner passed in is
 * destroyed, so showOutOfStock must run before that.
 */
package com.valvirex.bronga.presentation.home.browse.pdps.view

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.valvirex.bronga.R
import com.valvirex.bronga.databinding.ViewProductDetailOutOfStockBinding
import core.ClickableTextSpan
import app.ui.onDebouncedClick
import app.ui.resolveAttributeResourceId

class ProductDetailOutOfStock @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var binding: ViewProductDetailOutOfStockBinding? = null
    private var lifecycleOwner: LifecycleOwner? = null

    init {
        initBinding()
    }

    private fun initBinding() {
        binding =
            ViewProductDetailOutOfStockBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun getBinding(): ViewProductDetailOutOfStockBinding {
        // Throws NullPointerException after the owner's onDestroy has set the binding to null.
        return binding!!
    }

    private fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        lifecycleOwner?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)
                    binding = null
                }
            }
        )
        this.lifecycleOwner = lifecycleOwner
    }

    fun showOutOfStock(
        lifecycleOwner: LifecycleOwner,
        customerServicePhoneNumber: String,
        onCustomerServiceClick: () -> Unit,
        onPhoneClick: () -> Unit,
        onKeepShopping: () -> Unit,
    ) {
        setLifecycleOwner(lifecycleOwner)
        // The link color comes from the theme attribute content_link, resolved first to a color
        // resource id and then to a color value, so it follows the current theme.
        val attrContentColorId =
            resolveAttributeResourceId(context, R.attr.content_link)
        val linkColor = ContextCompat.getColor(
            context,
            attrContentColorId
        )

        val customerService = resources.getString(R.string.customer_service)
        val spannableText = SpannableString(
            resources.getString(
                R.string.product_out_of_stock_message,
                customerServicePhoneNumber
            )
        )

        // The phone number ends the message; the customer service label ends 9 characters before it.
        val phoneNumberIndex = spannableText.length - customerServicePhoneNumber.length
        val phoneNumberEndIndex = spannableText.length
        // Example: a 60-character message with a 14-character number and a 16-character label
        // gives phone span 46 to 60 and label span 60 - 14 - 16 - 9 = 21 to 37. The spans rely on
        // lengths only, so the string resource must keep this layout; if the text is too short,
        // the start goes negative and setSpan throws IndexOutOfBoundsException.
        val customerServiceStartIndex =
            spannableText.length - customerServicePhoneNumber.length - customerService.length - 9
        val customerServiceEndIndex = customerServiceStartIndex + customerService.length

        // The label and the number each get three spans: a click handler, bold style and link
        // color. All are exclusive at both ends, so text inserted at their edges is not covered.
        spannableText.setSpan(
            ClickableTextSpan(onCustomerServiceClick),
            customerServiceStartIndex,
            customerServiceEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            customerServiceStartIndex,
            customerServiceEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableText.setSpan(
            ForegroundColorSpan(linkColor),
            customerServiceStartIndex,
            customerServiceEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableText.setSpan(
            ClickableTextSpan(onPhoneClick),
            phoneNumberIndex,
            phoneNumberEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableText.setSpan(
            StyleSpan(Typeface.BOLD),
            phoneNumberIndex,
            phoneNumberEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableText.setSpan(
            ForegroundColorSpan(linkColor),
            phoneNumberIndex,
            phoneNumberEndIndex,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        with(getBinding()) {
            textOutOfStockMessage.text = spannableText
            // LinkMovementMethod passes taps on the text to the click spans; without it the label
            // and the number would not respond.
            textOutOfStockMessage.movementMethod = LinkMovementMethod.getInstance()

            // The debounced click keeps fast repeated taps from calling onKeepShopping several
            // times.
            buttonOutOfStockKeepShopping.onDebouncedClick {
                onKeepShopping()
            }
        }
    }
}
