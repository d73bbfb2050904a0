/*
 * One-shot global-layout callback that waits until the container has a real size. It then hides
 * the selected tab from autofill. On screens wider than 500dp it also stretches the tab layout to
 * full width with fixed tabs.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import app.ui.LifecycleHelper
import ui.hideFromAutofill

import android.view.View
import android.view.ViewTreeObserver

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.tabs.TabLayout

internal class TabsLayoutListener(
    private val view: View,
    private val fragment: MyRewardsContainerFragment
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val containerWidth = view.measuredWidth
        val containerHeight = view.measuredHeight
        // A zero width or height leaves the listener registered, so it runs again on the next
        // layout pass.
        if (containerWidth > 0 && containerHeight > 0) {
            // It is removed before the layout params change, so the relayout they cause does not
            // run this again.
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val tabLayout = fragment.binding.tabLayout
            val selectedTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            selectedTab?.view?.hideFromAutofill()

            if (LifecycleHelper.screenWidthDp() > 500) {
                /* On wide screens the tabs fill the whole width */
                val constraintLayout = tabLayout.layoutParams as ConstraintLayout.LayoutParams
                constraintLayout.width = ConstraintLayout.LayoutParams.MATCH_PARENT
                tabLayout.layoutParams = constraintLayout
                // Fixed mode shares the full width evenly among the tabs instead of letting them
                // scroll.
                tabLayout.tabMode = TabLayout.MODE_FIXED
            }
        }
    }
}
