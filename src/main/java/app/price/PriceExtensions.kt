/*
 * Turns a PriceRange's current and regular prices into styled text, either as Compose
 * AnnotatedStrings for composable UI or as Android SpannableStringBuilders for view-based text.
 * Each public builder decides which prices appear and in what order, and puts separator text
 * between them. It hands each single price to an append helper that picks color, bold or
 * strike-through from the PriceStyle and, for the spannable helpers, from a dark-design flag. The
 * spannable helpers attach spans only to the text they append at the builder's current end, so
 * prices must be appended in display order onto one builder. The brand checks read the app-wide
 * config again on every call.
 */
package app.price

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import extensions.getThemeColor
import app.ui.widget.AppConfig
import brand2.Brand
import carousel.CarouselScreen
import com.valvirex.bronga.R
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceRange
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceSeparator
import com.valvirex.bronga.domain.home.browse.shop.departments.cdp.model.PriceStyle
import theme.getColorFromAttr
import app.util.getThemeResourceId

/**
 * Appends value inside a SpanStyle chosen by priceStyle. withStyle pushes the style, runs the
 * block and pops it again, so only this value is styled and later appends on the same builder are
 * unaffected. colorResource is composable, so this can only run during composition. Unlike
 * appendAnnotatedPrice, the sale color here comes from a theme attribute, and strike-through never
 * depends on the screen.
 */
@Composable
private fun AnnotatedString.Builder.appendOrderConfirmation(value: String, priceStyle: PriceStyle) {
    when (priceStyle) {

        PriceStyle.NORMAL -> {
            withStyle(SpanStyle(colorResource(R.color.bronga_order_label_text_color))) {
                append(value)
            }
        }

        PriceStyle.SALE -> {
            withStyle(SpanStyle(getColorFromAttr(R.attr.sale_promotion_color))) {
                append(value)
            }
        }

        PriceStyle.ATHLETA_SALE -> {
            withStyle(SpanStyle(getColorFromAttr(R.attr.bronga_salePrice))) {
                append(value)
            }
        }

        // Strike-through is the only style that adds a text decoration as well as a color.
        PriceStyle.STRIKE_THROUGH -> {

            withStyle(
                SpanStyle(
                    color =
                    getColorFromAttr(R.attr.bronga_strikeThrough),
                    textDecoration = TextDecoration.LineThrough
                )
            ) {
                append(value)
            }
        }
    }
}

/**
 * Appends one price for annotatedPrice with the same style switch as appendOrderConfirmation,
 * except that the sale color is a fixed color resource and the strike-through color depends on
 * carouselScreen. context is read only in the strike-through case.
 */
@Composable
private fun AnnotatedString.Builder.appendAnnotatedPrice(
    value: String,
    priceStyle: PriceStyle,
    carouselScreen: CarouselScreen?,
    context: Context,
) {

    when (priceStyle) {

        PriceStyle.NORMAL -> {
            withStyle(SpanStyle(colorResource(R.color.bronga_order_label_text_color))) {
                append(value)
            }
        }

        PriceStyle.SALE -> {
            withStyle(SpanStyle(colorResource(R.color.bronga_sales))) {
                append(value)
            }
        }

        PriceStyle.ATHLETA_SALE -> {
            withStyle(SpanStyle(getColorFromAttr(R.attr.bronga_salePrice))) {
                append(value)
            }
        }

        PriceStyle.STRIKE_THROUGH -> {

            // On the empty-bag and home carousels the strike-through color follows the current
            // theme. The attribute is first resolved to a resource id because colorResource takes
            // an id, not an attribute. Any other screen, including a null carouselScreen, uses the
            // fixed strike-through color resource in the else branch.
            if (carouselScreen == CarouselScreen.EMPTY_BAG || carouselScreen == CarouselScreen.HOME) {

                val colorId = getThemeResourceId(context, R.attr.bronga_strikeThrough)

                withStyle(
                    SpanStyle(
                        color =
                        colorResource(colorId),
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    append(value)
                }

            } else {
                withStyle(
                    SpanStyle(
                        color = colorResource(R.color.bronga_strike_through),
                        textDecoration = TextDecoration.LineThrough
                    )
                ) {
                    append(value)
                }
            }
        }
    }
}

/**
 * Appends the current price first and, when a regular price exists, the separator and the regular
 * price after it. Example: current "$30.00" SALE, regular "$50.00" STRIKE_THROUGH and DASH give
 * "$30.00 - $50.00", with the second part struck through. The zero check is an exact string match,
 * so a current value of "$0.00" yields an empty AnnotatedString even when a regular price is
 * present.
 */
@Composable
fun PriceRange.annotatedPrice(carouselScreen: CarouselScreen?, context: Context): AnnotatedString {
    val builder = AnnotatedString.Builder()

    if (this.current.value != "\$0.00") {

        builder.appendAnnotatedPrice(
            value = this.current.value,
            priceStyle = this.current.style,
            carouselScreen = carouselScreen,
            context = context
        )

        // The local copy lets the compiler smart-cast the price to non-null after the check.
        val regular = this.regular
        if (regular != null) {

            // separatorText returns an empty string for a null or unhandled separator, so the two
            // prices then run together.
            builder.append(text = separatorText(separator))

            builder.appendAnnotatedPrice(
                value = regular.value,
                priceStyle = regular.style,
                carouselScreen = carouselScreen,
                context = context
            )
        }
    }

    return builder.toAnnotatedString()
}

/**
 * Uses the same zero-price rule as annotatedPrice, but the order of the two prices depends on the
 * configured brand. Regular-price-first brands get regular, separator, current; all others get
 * current, separator, regular. In both orders the separator is written only together with a
 * regular price, so a lone current price never has a stray leading or trailing separator.
 */
@Composable
fun PriceRange.annotatedPriceOrderConfirmation(): AnnotatedString {
    val builder = AnnotatedString.Builder()

    if (this.current.value != "\$0.00") {

        if (isRegularPriceFirstBrand()) {

            // Old Price
            val regular = this.regular
            if (regular != null) {
                // Before
                builder.appendOrderConfirmation(
                    value = regular.value,
                    priceStyle = regular.style
                )

                builder.append(text = separatorText(separator))
            }
            // Current Price
            builder.appendOrderConfirmation(
                value = this.current.value,
                priceStyle = this.current.style
            )
        } else {
            // Current Price
            builder.appendOrderConfirmation(
                value = this.current.value,
                priceStyle = this.current.style
            )

            // Old Price
            val regular = this.regular
            if (regular != null) {
                // After
                builder.append(text = separatorText(separator))

                builder.appendOrderConfirmation(
                    value = regular.value,
                    priceStyle = regular.style
                )
            }
        }
    }

    return builder.toAnnotatedString()
}

/**
 * Maps the separator to the text placed between two prices: two spaces, a spaced dash or a
 * newline. null and any other value give an empty string, so callers can append the result without
 * checking it first.
 */
fun separatorText(separator: PriceSeparator?): CharSequence {
    return when (separator) {
        PriceSeparator.SPACE -> "  "
        PriceSeparator.DASH -> " - "
        PriceSeparator.LINE_BREAK -> "\n"
        else -> ""
    }
}

// Brand whose prices are shown with the dark design.
fun isDarkDesignBrand(): Boolean =
    AppConfig.BrandConfigCompanion.getInstance().brand === Brand.BananaRepublic

// Brand whose order confirmation shows the regular price before the current one.
fun isRegularPriceFirstBrand(): Boolean = AppConfig.BrandConfigCompanion.getInstance().brand === Brand.GAP

// colorId and style are not applied; the colors depend only on the design mode.
fun SpannableStringBuilder.appendPriceSpan(
    context: Context,
    value: String,
    colorId: Int,
    style: PriceStyle,
    isDarkDesign: Boolean,
) {

    // Dark design appends the value in the order-label color with no strike-through. Otherwise it
    // uses the old-price theme color and strikes the value through. In both cases the value is
    // appended.
    when {

        isDarkDesign -> {

            // Kotlin evaluates arguments left to right, so the start is the length before the
            // append and the end is the length after it, covering exactly the appended value.
            // Example: the builder holds "$50.00" (length 6); appending "$30.00" gives a span from
            // 6 to 12. With SPAN_INCLUSIVE_EXCLUSIVE, text appended later at the end does not join
            // the span, so the next price is not colored by it.
            this.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                ),
                this.length,
                this.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        else -> {

            val strikeSpan = StrikethroughSpan()
            // The start is saved before the color span's append moves the builder's length. The
            // strike span then reuses it with the new length as its end, so both spans cover the
            // same characters.
            val strikeStart = this.length

            this.setSpan(
                ForegroundColorSpan(
                    getThemeColor(context, R.attr.bronga_oldPrice)
                ),
                this.length,
                this.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            this.setSpan(
                strikeSpan,
                strikeStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }
}

/**
 * Appends one price and styles it from priceStyle and isDarkDesign. In dark design every style
 * takes the order-label color, and strike-through is the only style that still adds a span. In
 * light design, normal and strike-through use the primary-price theme color, both sale styles use
 * the sale-price color, only SALE is bold, and strike-through is struck through.
 */
fun SpannableStringBuilder.appendStyledPrice(
    context: Context,
    value: String,
    priceStyle: PriceStyle,
    isDarkDesign: Boolean,
) {

    when (priceStyle) {

        PriceStyle.NORMAL -> {

            when {

                isDarkDesign -> {

                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {

                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_primaryPrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }

        PriceStyle.SALE -> {

            when {

                isDarkDesign -> {

                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )

                }
                else -> {
                    // Bold applies only to SALE in light design. Its start is captured before the
                    // colored append, for the same reason as the strike span.
                    val boldSpan = StyleSpan(Typeface.BOLD)
                    val boldStart = this.length

                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_salePrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )

                    this.setSpan(
                        boldSpan,
                        boldStart,
                        this.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        PriceStyle.ATHLETA_SALE -> {

            when {

                isDarkDesign -> {

                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_salePrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        // The strike span is set after the design switch, so strike-through applies in both design
        // modes and only the color differs.
        PriceStyle.STRIKE_THROUGH -> {

            val strikeSpan = StrikethroughSpan()
            val strikeStart = this.length

            when {

                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_primaryPrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }

            this.setSpan(
                strikeSpan,
                strikeStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }
}

/**
 * Gives the same colors as appendStyledPrice. The only difference is that SALE is bold in both
 * design modes, because the bold span is set after the design choice rather than inside the light
 * branch.
 */
fun SpannableStringBuilder.appendStyledPriceSale(
    context: Context,
    value: String,
    priceStyle: PriceStyle,
    isDarkDesign: Boolean,
) {
    when (priceStyle) {
        PriceStyle.NORMAL -> {
            when {
                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_primaryPrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        PriceStyle.SALE -> {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = this.length
            when {
                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_salePrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            // The bold span is placed outside the when, so it covers the value in both dark and
            // light branches.
            this.setSpan(
                boldSpan,
                boldStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        PriceStyle.ATHLETA_SALE -> {
            when {
                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_salePrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        PriceStyle.STRIKE_THROUGH -> {
            val strikeSpan = StrikethroughSpan()
            val strikeStart = this.length
            when {
                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_primaryPrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            this.setSpan(
                strikeSpan,
                strikeStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }
}

/**
 * Behaves like appendStyledPriceSale except for one case: in light design a struck-through price
 * takes the strike-through theme color instead of the primary-price color.
 */
fun SpannableStringBuilder.appendStyledPriceStrike(
    context: Context,
    value: String,
    priceStyle: PriceStyle,
    isDarkDesign: Boolean,
) {
    when (priceStyle) {
        PriceStyle.NORMAL -> {
            when {
                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_primaryPrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        PriceStyle.SALE -> {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = this.length
            when {
                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_salePrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            this.setSpan(
                boldSpan,
                boldStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        PriceStyle.ATHLETA_SALE -> {
            when {
                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_salePrice)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
        }
        PriceStyle.STRIKE_THROUGH -> {
            val strikeSpan = StrikethroughSpan()
            val strikeStart = this.length
            when {
                isDarkDesign -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
                else -> {
                    this.setSpan(
                        ForegroundColorSpan(
                            getThemeColor(context, R.attr.bronga_strikeThrough)
                        ),
                        this.length,
                        this.append(value).length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                }
            }
            this.setSpan(
                strikeSpan,
                strikeStart,
                this.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }
}


/**
 * Appends the current price first, then the separator and the regular price when there is one. The
 * design mode is decided by the configured brand. Example in light design: current "$30.00" SALE,
 * regular "$50.00" STRIKE_THROUGH and SPACE give "$30.00  $50.00", with the first part bold in the
 * sale color and the second struck through.
 */
fun PriceRange.buildStyledPrice(
    context: Context,
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    builder.appendStyledPrice(
        context = context,
        value = this.current.value,
        priceStyle = this.current.style,
        isDarkDesign = isDarkDesignBrand()
    )

    this.regular?.let { it ->

        builder.append(separatorText(this.separator))

        builder.appendStyledPrice(
            context = context,
            value = it.value,
            priceStyle = it.style,
            isDarkDesign = isDarkDesignBrand()
        )
    }

    return builder
}

/**
 * Uses the reverse of buildStyledPrice's order: regular price and separator first, then the
 * current price. The caller chooses the design mode instead of the brand check. With no regular
 * price the result is the current price alone.
 */
fun PriceRange.buildStyledPriceRange(
    context: Context,
    useDarkDesign: Boolean,
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    this.regular?.let { it ->

        builder.appendStyledPrice(
            context = context,
            value = it.value,
            priceStyle = it.style,
            isDarkDesign = useDarkDesign
        )

        builder.append(separatorText(this.separator))
    }

    builder.appendStyledPrice(
        context = context,
        value = this.current.value,
        priceStyle = this.current.style,
        isDarkDesign = useDarkDesign
    )

    return builder
}

/**
 * Appends the regular price, the separator, an optional sale label and then the current price,
 * always in dark design. Every price is therefore in the order-label color, and only
 * strike-through adds a span. The separator is worked out here rather than by separatorText
 * because a line break is reduced to a single space unless both prices are ranges in search.
 */
fun PriceRange.buildSearchPrice(
    context: Context,
    isSearch: Boolean = false,
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    this.regular?.let { it ->

        val separatorDefinition = when (this.separator) {
            PriceSeparator.SPACE -> {
                "  "
            }

            PriceSeparator.DASH -> {
                " - "
            }

            PriceSeparator.LINE_BREAK -> {
                if (isSearch) {
                    if (this.current.value.contains(" - ") && it.value.contains(" - ")) {
                        "\n"
                    } else {
                        " "
                    }
                } else {
                    " "
                }
            }

            else -> ""
        }

        builder.appendStyledPrice(
            context = context,
            value = it.value,
            priceStyle = it.style,
            isDarkDesign = true
        )

        builder.append(separatorDefinition)

        // The sale label goes between a struck regular price and a SALE current price that is a
        // single value rather than a range, followed by the same separator. Example with SPACE:
        // regular "$50.00" and current "$30.00" give "$50.00  " + label + "  $30.00". With a
        // current range such as "$20.00 - $30.00" the label is left out.
        if (it.style == PriceStyle.STRIKE_THROUGH) {
            if (this.current.style == PriceStyle.SALE &&
                this.current.value.contains(" - ").not()
            ) {
                builder.append(context.getString(R.string.price_sale_label))
                builder.append(separatorDefinition)
            }
        }
    }

    builder.appendStyledPrice(
        context = context,
        value = this.current.value,
        priceStyle = this.current.style,
        isDarkDesign = true
    )

    return builder
}

/**
 * Follows the same text, separator and sale-label rules as buildSearchPrice but appends through
 * appendStyledPriceSale. Under the dark design passed here, this makes a SALE price bold as well.
 */
fun PriceRange.buildSearchPriceAlt(
    context: Context,
    isSearch: Boolean = false,
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    this.regular?.let { it ->

        val separatorDefinition = when (this.separator) {
            PriceSeparator.SPACE -> {
                "  "
            }

            PriceSeparator.DASH -> {
                " - "
            }

            PriceSeparator.LINE_BREAK -> {
                if (isSearch) {
                    if (this.current.value.contains(" - ") && it.value.contains(" - ")) {
                        "\n"
                    } else {
                        " "
                    }
                } else {
                    " "
                }
            }

            else -> ""
        }

        builder.appendStyledPriceSale(
            context = context,
            value = it.value,
            priceStyle = it.style,
            isDarkDesign = true
        )

        builder.append(separatorDefinition)

        if (it.style == PriceStyle.STRIKE_THROUGH) {
            if (this.current.style == PriceStyle.SALE &&
                this.current.value.contains(" - ").not()
            ) {
                builder.append(context.getString(R.string.price_sale_label))
                builder.append(separatorDefinition)
            }
        }
    }

    builder.appendStyledPriceSale(
        context = context,
        value = this.current.value,
        priceStyle = this.current.style,
        isDarkDesign = true
    )

    return builder
}

/**
 * Builds a spannable for value alone from priceStyle. Normal and the remaining style take the
 * normal-price color. SALE takes the same color plus bold, and strike-through takes its own color
 * plus a strike.
 */
fun PriceRange.buildPriceWithStyle(
    context: Context,
    value: String,
    priceStyle: PriceStyle,
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    when (priceStyle) {

        PriceStyle.NORMAL -> {
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.normal_price_text_color)
                ),
                builder.length,
                builder.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        PriceStyle.SALE -> {
            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = builder.length

            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.normal_price_text_color)
                ),
                builder.length,
                builder.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            builder.setSpan(
                boldSpan,
                boldStart,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
        PriceStyle.STRIKE_THROUGH -> {
            val strikeSpan = StrikethroughSpan()
            val strikeStart = builder.length

            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.strike_through_normal_price_text_color)
                ),
                builder.length,
                builder.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            builder.setSpan(
                strikeSpan,
                strikeStart,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }

        else -> {
            // The else covers the remaining PriceStyle value, which keeps the when exhaustive, and
            // styles it like NORMAL.
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.normal_price_text_color)
                ),
                builder.length,
                builder.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }

    return builder
}

/**
 * Uses the same order and brand-based design as buildStyledPrice, but each price goes through
 * appendStyledPriceStrike. SALE prices are therefore bold in both modes, and a struck price in
 * light design takes the strike-through theme color.
 */
fun PriceRange.buildStyledPriceStrike(
    context: Context,
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    builder.appendStyledPriceStrike(
        context = context,
        value = this.current.value,
        priceStyle = this.current.style,
        isDarkDesign = isDarkDesignBrand()
    )

    this.regular?.let { it ->

        builder.append(separatorText(this.separator))

        builder.appendStyledPriceStrike(
            context = context,
            value = it.value,
            priceStyle = it.style,
            isDarkDesign = isDarkDesignBrand()
        )
    }

    return builder
}

/**
 * Has the same structure as buildPriceWithStyle with different fixed color resources. Normal and
 * the remaining style use the order-label color, SALE uses the sale color plus bold, and
 * strike-through uses the strike-through color plus a strike.
 */
fun PriceRange.buildPriceColored(
    context: Context,
    value: String,
    priceStyle: PriceStyle,
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    when (priceStyle) {

        PriceStyle.NORMAL -> {

            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                ),
                builder.length,
                builder.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }

        PriceStyle.SALE -> {

            val boldSpan = StyleSpan(Typeface.BOLD)
            val boldStart = builder.length

            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.sale)
                ),
                builder.length,
                builder.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            builder.setSpan(
                boldSpan,
                boldStart,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }

        PriceStyle.STRIKE_THROUGH -> {

            val strikeSpan = StrikethroughSpan()
            val strikeStart = builder.length

            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.bronga_strike_through)
                ),
                builder.length,
                builder.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )

            builder.setSpan(
                strikeSpan,
                strikeStart,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }

        else -> {
            builder.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(context, R.color.bronga_order_label_text_color)
                ),
                builder.length,
                builder.append(value).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
            )
        }
    }

    return builder
}

/**
 * Puts the regular price first through appendPriceSpan, which strikes it through in light design
 * whatever its style. The separator and the current price, styled by appendStyledPrice, follow it.
 */
fun PriceRange.buildPriceWithOldPrice(
    context: Context,
): SpannableStringBuilder {

    val builder = SpannableStringBuilder()

    this.regular?.let { it ->

        builder.appendPriceSpan(
            context = context,
            value = it.value,
            colorId = R.color.bronga_price_text,
            style = it.style,
            isDarkDesign = isDarkDesignBrand()
        )

        builder.append(separatorText(this.separator))
    }

    // With no regular price the current price is appended alone, and no separator is written.
    builder.appendStyledPrice(
        context = context,
        value = this.current.value,
        priceStyle = this.current.style,
        isDarkDesign = isDarkDesignBrand()
    )

    return builder
}
