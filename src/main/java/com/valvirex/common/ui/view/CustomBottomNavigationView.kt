/*
 * A bottom navigation bar whose icon tint, background, text color and text appearance can be
 * switched between brand styles at runtime. It keeps the tint it had at construction so it can
 * restore that tint later.
 */
package com.valvirex.common.ui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import extensions.getThemeColor
import res.ColorRes
import resources.TextAppearanceRes
import resources.ThemeAttrRes

class CustomBottomNavigationView : BottomNavigationView {
    /**
     * This initializer runs after the superclass constructor, so it holds the tint set from XML or
     * the theme.
     */
    private val defaultIconTint = itemIconTintList

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr,
    )

    private fun resolveColor(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    fun updateStyle(
        isBr: Boolean,
        isAthletaRedesign: Boolean,
        menuRes: Int,
    ) {
        // isBr takes priority when both flags are true.
        itemIconTintList = when {
            isBr -> ColorStateList.valueOf(resolveColor(ColorRes.brandedIconTint))
            isAthletaRedesign -> ColorStateList.valueOf(resolveColor(ColorRes.redesignIconTint))
            else -> defaultIconTint
        }
        // The background and text colors are re-read from theme attributes on every call, whatever
        // the flags.
        setBackgroundColor(getThemeColor(context, ThemeAttrRes.navigationBackgroundColor))
        itemTextColor = ColorStateList.valueOf(getThemeColor(context, ThemeAttrRes.navigationTextColor))

        // The redesign text appearance is never reset when the flag is false, so an earlier
        // appearance stays in effect.
        if (isAthletaRedesign) {
            val textAppearanceRes = TextAppearanceRes.redesignNavigationText
            setItemTextAppearanceActive(textAppearanceRes)
            setItemTextAppearanceInactive(textAppearanceRes)
        }
    }
}
