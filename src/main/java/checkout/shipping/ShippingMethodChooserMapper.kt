/*
 * Turns shipping methods into chooser list items, styling each method's price and get-it-by date
 * by whether it is selected. buildShippingMethodItems looks up the selected and unselected colours
 * and fonts once, then maps each method through formatPrice and buildSpannable. buildSpannable
 * reuses the single injected builder, clearing it on each call, so each result comes from that
 * call's build.
 */
package checkout.shipping

import util.valueOrDefault
import app.ui.PriceFormatter
import app.ui.widget.AppConfig
import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.buy.checkout.model.ShippingMethod
import com.valvirex.bronga.presentation.home.buy.checkout.chooserlist.model.ChooserItem.ChooserItemShippingMethod
import resources.StringResources
import text.spans.SpannableTextBuilder
import java.lang.ref.WeakReference

/**
 * Map object shippingMethod to a formatted string and successively map it to a list<ChooserItemShippingMethod>
 */
class ShippingMethodChooserMapper(context: Context, private val spannableWrapper: SpannableTextBuilder) {
    /**
     * Held weakly so the mapper does not keep the Context alive; StringResources is given the
     * reference itself.
     */
    private val context = WeakReference(context)

    private fun formatPrice(price: Double): String {
        // Only a price of exactly 0.0 shows the free string; for example, 4.99 goes to
        // PriceFormatter instead.
        return if (price == 0.0) StringResources.getString(context, R.string.free) else PriceFormatter.formatPrice(price)
    }

    private fun buildSpannable(text: String, color: Int, typeface: Typeface?): CharSequence {
        // Removes the spans and text left by the previous call, so each result carries only this
        // text and its styles.
        spannableWrapper.removeAllSpans()
        spannableWrapper.clear()
        spannableWrapper.append(text)
        spannableWrapper.setSpan(
            ForegroundColorSpan(color),
            0,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The colour span always covers the whole text, while the typeface span is added only when
        // a typeface was resolved.
        typeface?.let {
            spannableWrapper.setSpan(
                TypefaceSpan(it),
                0,
                text.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableWrapper.build()
    }

    fun buildShippingMethodItems(shippingMethodList: List<ShippingMethod>): List<ChooserItemShippingMethod> {
        // Looked up once per list rather than once per method.
        val colorSelected = StringResources.getThemeColor(context, R.attr.colorOnSecondaryContainer)
        val colorUnselected = StringResources.getColor(context, R.color.text_color)

        val boldTypeface = AppConfig.brandConfig.fontConfig.selectedFont
        val defaultTypeface = AppConfig.brandConfig.fontConfig.unselectedFont

        return shippingMethodList.map { shippingMethod ->

            val color: Int
            val typeface: Typeface?

            if (shippingMethod.selected) {
                color = colorSelected
                typeface = StringResources.getTypeface(context, boldTypeface)
            } else {
                color = colorUnselected
                typeface = StringResources.getTypeface(context, defaultTypeface)
            }

            val id = shippingMethod.id
            val type = shippingMethod.name
            val price = StringResources.getFormattedString(context, R.string.checkout_shipping_price, formatPrice(shippingMethod.price))
            val priceSpannable = buildSpannable(price, color, typeface)
            // The date goes through valueOrDefault with an empty default before it is styled.
            val date = valueOrDefault(shippingMethod.getItByDate, "")
            val getItByDateSpannable = buildSpannable(date, color, typeface)
            val typeId = shippingMethod.typeId

            // A null option name becomes an empty string, and trim drops any leading or trailing
            // whitespace this leaves in the formatted result.
            val description = StringResources.getFormattedString(context, R.string.checkout_shipping_description, shippingMethod.optionName ?: "", shippingMethod.name).trim()
            // Only the selected method gets the check icon; all others get 0.
            val iconId = if (shippingMethod.selected) R.drawable.ic_check_outline else 0

            ChooserItemShippingMethod(
                id,
                typeId,
                priceSpannable,
                description,
                getItByDateSpannable,
                type,
                shippingMethod.selected,
                iconId
            )
        }
    }
}
