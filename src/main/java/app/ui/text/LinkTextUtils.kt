/*
 * Builds styled, clickable Spannable text for links and promo codes, resolves the display name of
 * the current brand, and copies a code to the clipboard with a confirmation toast. Link text goes
 * from a string resource, with the theme's link color, into linkifyAll. Promo text is a formatted
 * resource in which only the code is styled. Functions that take a nullable Context return an
 * empty result when it is null.
 */
package app.ui.text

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
import android.widget.Toast
import app.R
import brand2.Brand
import app.image.copyToClipboard
import extensions.getThemeColor
import app.ui.linkifyAll
import app.ui.showToast
import text.spans.SpannableTextBuilder
import app.ui.widget.AppConfig

/**
 * The color comes from the theme attribute uiLinkColor, so links follow the active theme;
 * underline and callback are passed straight through to linkifyAll.
 */
fun createUnderlinedLink(context: Context?, textRes: Int, underline: Boolean, callback: () -> Unit): Spannable {
    if (context == null) return SpannableString("")
    val linkColor = getThemeColor(context, R.attr.uiLinkColor)
    val string = context.getString(textRes)
    return string.linkifyAll(linkColor, underline, callback)
}

fun createLink(context: Context?, textRes: Int, callback: () -> Unit): Spannable {
    return createUnderlinedLink(context, textRes, false, callback)
}

/**
 * JvmName is needed because this extension and the top-level createLink would otherwise compile to
 * the same static JVM signature (Context, int, callback).
 */
@JvmName("createLinkOn")
fun Context?.createLink(textRes: Int, callback: () -> Unit): Spannable = createLink(this, textRes, callback)

fun createPromoCodeSpannable(context: Context?, code: String, onPromoCodeTapped: (String) -> Unit): Spannable {
    if (context == null || code.isEmpty()) return SpannableString("")

    val text = context.getString(R.string.promo_details_use_code, code)
    return SpannableTextBuilder().apply {
        removeAllSpans()
        clear()

        // Finds the first occurrence of code in the formatted message. For example, with message
        // "Use SAVE20" and code "SAVE20", start is 4 and end is 10. If the resource text lacks the
        // code, start is -1 and no spans are set.
        val codeStart = text.indexOf(code)
        val codeEnd = codeStart + code.length

        append(text)

        // Bold, black and tappable code inside the message
        if (codeStart >= 0) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted right at either edge of the code outside
            // these spans.
            setSpan(StyleSpan(Typeface.BOLD), codeStart, codeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(Color.BLACK), codeStart, codeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onPromoCodeTapped(code)
                }

                // Overriding without calling super skips ClickableSpan's default link color, so
                // the black ForegroundColorSpan stays visible and only the underline is added.
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = true
                }
            }, codeStart, codeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }.build()
}

fun getBrandName(context: Context?): String {
    return if (context == null) 
        "" 
    else 
    
    when(AppConfig.getInstance().brand) {
        Brand.GAP -> context.getString(R.string.brand_primary_name)
        Brand.OldNavy -> context.getString(R.string.brand_family_name)
        Brand.BananaRepublic -> context.getString(R.string.brand_premium_name)
        Brand.Athleta -> context.getString(R.string.brand_active_name)
    }
}

fun copyCodeAndToast(context:Context, code: String) {
    // Copies the code first, then shows a short toast with the png_code string.
    context.copyToClipboard(code)
    context.showToast(context.getString(R.string.png_code), Toast.LENGTH_SHORT)
}

/** The link helpers under one name, for callers that use it. */
object LinkTextUtils {
    /**
     * The fully qualified name is needed: inside this object an unqualified
     * createPromoCodeSpannable call would resolve to this member and call itself.
     */
    fun createPromoCodeSpannable(context: Context?, code: String, onPromoCodeTapped: (String) -> Unit): Spannable =
        app.ui.text.createPromoCodeSpannable(context, code, onPromoCodeTapped)
}
