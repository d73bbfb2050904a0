/*
 * Keeps a row of indicator icons in step with a ViewPager: the constructor subscribes to page
 * changes, setIcons builds the row, and each selected page repaints it. setIcons must run first,
 * because setPosition only walks icons already added and uses the stored resource ids.
 */
package app.ui.widget

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager
import app.ui.hide
import app.ui.show

/**
 * The dots under a pager: one icon per slide in indicatorIconsLinearLayout, the current page's icon
 * selected. With a single slide the dots are hidden (the caller shows linearScrollIndicator instead).
 */
class ViewPagerIndicator(
    private val context: Context,
    private val indicatorIconsLinearLayout: LinearLayout,
    viewPager: ViewPager,
    private val linearScrollIndicator: LinearLayout,
    private val slideCount: Int,
) {
    /**
     * Stays 0 until setIcons runs.
     */
    @DrawableRes private var selectedIcon = 0
    @DrawableRes private var unselectedIcon = 0

    init {
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = setPosition(position)
        })
    }

    /**
     * Calling it again clears and rebuilds the row, so icons never pile up; no icon gets an image
     * until setPosition runs.
     */
    fun setIcons(@DrawableRes selected: Int, @DrawableRes unselected: Int, @DrawableRes border: Int) {
        selectedIcon = selected
        unselectedIcon = unselected
        linearScrollIndicator.setBackgroundResource(border)
        indicatorIconsLinearLayout.removeAllViews()
        repeat(slideCount) { indicatorIconsLinearLayout.addView(ImageView(context)) }
        // With slideCount of 1 or 0 the row is hidden, though its icons still exist.
        if (slideCount > 1) indicatorIconsLinearLayout.show() else indicatorIconsLinearLayout.hide()
    }

    fun setPosition(position: Int) {
        // The loop bound is the child count, so a position past the last icon, such as 3 with
        // three icons, leaves every icon unselected.
        for (index in 0 until indicatorIconsLinearLayout.childCount) {
            (indicatorIconsLinearLayout.getChildAt(index) as ImageView)
                .setImageResource(if (index == position) selectedIcon else unselectedIcon)
        }
    }
}
