package app.deeplink

import android.widget.ImageButton
import brand2.Brand
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textview.MaterialTextView
import app.analytics7.AnalyticsTracker

/**
 * Hosts coach mark behavior for the app's bottom navigation.
 */
interface CoachMarkHost {
    /**
     * Sets up the bottom navigation UI.
     */
    fun setupBottomNav(bottomNavView: BottomNavigationView)

    fun getCoachMarkCount(): Int

    fun getCoachMarkIndex(): Int

    fun dismissCoachMark()

    fun getCoachMarkViews(): List<MaterialTextView>

    fun onBrandSelectorClick(customCoachMarkNextFocusable: Boolean = false)

    /** Sends analytics events related to the Shop tab. */
    fun sendShopAnalytics(shopAnalytics: AnalyticsTracker)

    /**
     * Returns the button used to open the brand picker.
     */
    fun getBrandSelectorButton(): ImageButton

    /**
     * Checks the key of [Brand.OldNavy] against a fixed brand key.
     */
    fun isBrandKeyMatch(): Boolean {
        // Compares against a literal, so this returns false if the key of Brand.OldNavy changes.
        // Implementers get this default unless they override it.
        return Brand.OldNavy.brandKey() == "brandthree"
    }
}
