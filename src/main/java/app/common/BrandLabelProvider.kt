/*
 * Maps a brand code to a label string resource and resolves it through the given Resources.
 */
package app.common

import android.content.res.Resources
import branding.StringRes

/**
 * Provides the label for the given brand code.
 */
class BrandLabelProvider(private val brand: String) {

    fun getBrandLabel(resources: Resources): String {
        // Matching is exact and case-sensitive, so "AT" or an unknown code falls to labelDefault.
        val labelRes = when (brand) {
            "at" -> StringRes.labelAt
            "br" -> StringRes.labelBr
            "on" -> StringRes.labelOn
            else -> StringRes.labelDefault
        }

        return resources.getString(labelRes)
    }
}
