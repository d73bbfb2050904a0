/*
 * Extends Toolbar with a single title view inflated into itself and styled from XML attributes and
 * theme resources. Construction sets the elevation, asks for accessibility focus, reads the
 * customTitle and hideTitle attributes, then applies the default style. Afterwards callers may
 * switch to the alternate style or change the title's text, visibility, color and font. Text and
 * visibility changes end in refresh so the view redraws and remeasures.
 */
package com.valvirex.common.ui.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.annotation.ColorInt
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.valvirex.common.ui.databinding.ToolbarSingleTitleBinding
import extensions.getThemeColor
import ui.hideFromAutofill
import app.ui.resolveAttributeResourceId
import app.font.FontLoader
import palette.ToolbarColors
import res.AttrRes
import res.ColorRes
import res.DimenRes
import res.FontRes
import res.StyleRes
import res.StyleableIds

class GapToolbar(
    context: Context,
    attrs: AttributeSet?,
) : Toolbar(context, attrs) {

    /**
     * With attachToParent set to true, the title becomes a child of this toolbar; as a property
     * initializer it is ready before init runs.
     */
    private val binding = ToolbarSingleTitleBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Elevation
        elevation = resources.getDimension(DimenRes.toolbarElevation)
        
        // Move accessibility focus to the toolbar
        ViewCompat.performAccessibilityAction(this, AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)

        // The array is recycled in finally, so it is released even if a setter throws; an absent
        // customTitle gives null, which setCustomTitle ignores.
        context.theme.obtainStyledAttributes(attrs, StyleableIds.GapToolbar, 0, 0).apply {
            try {
                setCustomTitle(getString(StyleableIds.customTitle))
                setHideTitle(getBoolean(StyleableIds.hideTitle, false))
            } finally {
                recycle()
            }
        }

        // Runs after the attribute setters, so its title appearance replaces the one
        // setCustomTitle applied.
        applyDefaultStyle()
    }

    private fun refresh() {
        invalidate()
        requestLayout()
    }

    private fun applyDefaultStyle() {
        setBackgroundColor(ContextCompat.getColor(context, ToolbarColors.toolbarBackground))
        binding.toolbarTitle.setTextAppearance(resolveAttributeResourceId(context, AttrRes.titleTextAppearance))
        // mutate keeps the tint off other drawables that share this resource's state; with no
        // navigation icon nothing happens.
        navigationIcon?.mutate()?.let {
            it.setTint(getThemeColor(context, AttrRes.navigationIconTint))
            setNavigationIcon(it)
        }
    }

    fun applyAltStyle() {
        setBackgroundColor(ContextCompat.getColor(context, ColorRes.altBackground))
        navigationIcon?.mutate()?.let {
            it.setTint(ContextCompat.getColor(context, ColorRes.iconTint))
            setNavigationIcon(it)
        }
        binding.toolbarTitle.setTextAppearance(StyleRes.titleAlt)
    }

    fun focusTitle() {
        binding.toolbarTitle.run {
            requestFocus()
            hideFromAutofill(this)
        }
    }

    fun setCustomTitle(title: String?) {
        if (!title.isNullOrEmpty()) {
            binding.toolbarTitle.run {
                text = title
                setTextAppearance(StyleRes.customTitle)
            }
            refresh()
        }
    }

    fun setHideTitle(hideTitle: Boolean) {
        binding.toolbarTitle.visibility = when (hideTitle) {
            true -> View.GONE
            else -> View.VISIBLE
        }
        refresh()
    }

    /**
     * Takes a resolved color value, not a resource id; it goes straight to setTextColor.
     */
    fun setTitleColor(@ColorInt colorRes: Int) {
        binding.toolbarTitle.setTextColor(colorRes)
    }

    /**
     * Passing false leaves the current typeface unchanged.
     */
    fun setToolbarTitleFont(isBr: Boolean) {
        if (isBr) {
            binding.toolbarTitle.typeface =
                FontLoader.loadFont(
                    context,
                    FontRes.brandFont,
                )
        }
    }
}
