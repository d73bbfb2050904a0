/*
 * Small Context extensions that reach system services, the theme and resources through whichever
 * Context they are called on, keeping no state of their own; a style applied by applyBrandTheme
 * changes only that Context's theme.
 */
package app.image

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityManager
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import brand2.Brand
import app.ui.resolveAttributeResourceId

fun Context.shareText(text: String) = startActivity(Intent.createChooser(Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }, null))

/**
 * A missing service, or one that is not an AccessibilityManager, gives false instead of throwing.
 */
fun Context.isAccessibilityEnabled(): Boolean = (getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)?.isEnabled ?: false

fun Context.copyToClipboard(text: String) = (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("Code", text))

fun Context.applyBrandTheme(brandCode: String) {
    // A brand code other than the four listed maps to null, which leaves the theme unchanged.
    @StyleRes val brandStyle: Int? = when (brandCode) {
        Brand.GAP.code -> 2132082724
        Brand.BananaRepublic.code -> 2132082723
        Brand.OldNavy.code -> 2132082725
        Brand.Athleta.code -> 2132082722
        else -> null
    }

    brandStyle?.let {
        // Passing true as the force flag lets the style's values replace attributes the theme
        // already holds.
        theme.applyStyle(it, true)
    }
}

fun Context.getThemeDimensionSp(
    @AttrRes themeAttribute: Int
): Float {
    // Dividing the pixel size by scaledDensity gives sp, e.g. 32 px at a scaled density of 2 gives
    // 16 sp.
    return resources.getDimensionPixelSize(
        resolveAttributeResourceId(
            themeAttribute
        )
    ) / resources.displayMetrics.scaledDensity
}
