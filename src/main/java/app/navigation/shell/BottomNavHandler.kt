package app.navigation.shell

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.ui.setupWithNavController
import analytics.AnalyticsService
import app.image.scaleTextSize
import app.ui.LocaleProvider
import com.valvirex.bronga.R
import app.ui.widget.AppConfig
import com.valvirex.bronga.config.InventoryTabIdentifier
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomnavigation.BottomNavigationView
import events.AnalyticsEvent
import theme.ThemeColors

// Coordinates bottom nav, badge updates, and analytics for the host UI
class BottomNavHandler : NavBarController {
    /**
     * These are set only by attach, and only when all four views are non-null. Reading them before
     * that throws.
     */
    private lateinit var navHostFragment: View
    private lateinit var frameBottomNav: FrameLayout
    private lateinit var navController: NavController
    private lateinit var bottomNavigationView: BottomNavigationView
    private var bagCountText: TextView? = null
    /**
     * Holds the measured bar height. It stays 0 until the first global layout, so earlier
     * applyContentPadding calls add no padding.
     */
    private var bottomPadding: Int = 0

    private var selectedItem: MenuItem? = null
    private var pendingItem: MenuItem? = null
    private lateinit var analyticsService: AnalyticsService
    /**
     * Resolved once on first use. navHostFragment must already be set.
     */
    private val configLazy = lazy { resolveConfig() }

    private val destinationListener = NavController.OnDestinationChangedListener { nc, nd, arg ->
        updateSelectedItem(nd)
    }

    // Resolves AppConfig using the host view context
    private fun resolveConfig(): AppConfig {
        return navHostFragment.context.let { AppConfig.getInstance(it) }
    }

    // Lazily retrieves the cached AppConfig instance
    private fun getConfig(): AppConfig {
        return configLazy.value
    }

    // Disables a menu item and returns it
    private fun disableItem(currentMenu: MenuItem): MenuItem {
        currentMenu.isEnabled = false
        return currentMenu
    }

    // Checks whether the cart item is currently selected
    private fun isCartSelected(): Boolean {
        // The cart counts as selected if it is the selected item or the last matched item kept in
        // pendingItem.
        selectedItem?.let {
            if (it.itemId == bottomNavigationView.menu.findItem(R.id.myBagFragment).itemId) {
                return true
            }
        }
        return pendingItem == bottomNavigationView.menu.findItem(R.id.myBagFragment)
    }

    // Applies cart badge layout and scaling to the bottom nav view
    private fun layoutBagBadge() {
        bagCountText?.let { bagTextView ->
            // Find the bag item view inside the bottom nav
            val menuItem = bottomNavigationView.findViewById<ViewGroup>(R.id.myBagFragment)
            bagTextView.textSize = bottomNavigationView.resources.getDimension(R.dimen.content_size15)

            // Sizes used for text scaling and bottom padding of the badge
            val itemHorizontalSize = bottomNavigationView.resources.getDimension(R.dimen.bottom_navigation_accessibility_nav_size)
            val itemVerticalSize = bottomNavigationView.resources.getDimension(R.dimen.sheet_close_nav_size)

            scaleTextSize(bagTextView, itemHorizontalSize)
            bagTextView.gravity = Gravity.CENTER
            bagTextView.setPadding(0, 0, 0, itemVerticalSize.toInt())
            // Adds the badge into the bag item view. This is called from the one-shot layout
            // listener, so it runs once per attach.
            menuItem.addView(bagTextView)
        }
    }

    // Syncs the selected menu item with the current nav destination
    private fun updateSelectedItem(destination: NavDestination) {
        val item = bottomNavigationView.menu.findItem(destination.id)

        // A destination without a menu item re-enables the previous item and clears the selection.
        if (item == null) {
            selectedItem?.isEnabled = true
            selectedItem = null
        } else if (selectedItem != item) {
            // Tracked only when the selection moves to a different item. The cached tab identifier
            // is sent once and then cleared.
            analyticsService.trackEvent(
                AnalyticsEvent.NavItemSelected(
                    itemName = if (item.title.isNullOrEmpty()){
                    "Home"
                }else {
                    item.toString().lowercase(LocaleProvider.getLocale())
                },
                    inventoryTabIdentifier = InventoryTabIdentifier.cachedValue,
                )
            )
            InventoryTabIdentifier.cachedValue = null

            // The previous item is re-enabled before the new one is disabled, so the current tab
            // cannot be tapped again.
            selectedItem?.isEnabled = true
            selectedItem = disableItem(item)
        } else if (selectedItem == null) {
            selectedItem = disableItem(item)
        }

        // Remember the latest menu item and refresh the bag badge color
        bagCountText?.let {
            // pendingItem keeps the last matched item, even after a destination with no item.
            item?.let {
                pendingItem = item
            }
            // Either dark mode or dark navigation gives the dark-theme badge colors.
            if(getConfig().isDarkModeEnabled() or getConfig().isDarkNavigationEnabled()) {
               updateBagTextColor(true)
            } else {
                updateBagTextColor(false)
            }
        }
    }

    // Wires bottom nav, controller, and analytics references for the host UI
    fun attach(
        navHostFragment: View?,
        frameBottomNav: FrameLayout?,
        navController: NavController?,
        bottomNavigationView: BottomNavigationView?,
        myBagCountText: TextView?,
        bottomResId: Int,
        analyticsService: AnalyticsService
    ) {
        // The four core views are assigned only if all are non-null. Otherwise the earlier values
        // stay.
        navHostFragment?.let {
            frameBottomNav?.let { bottomNavHostFragment ->
                navController?.let { nc ->
                    bottomNavigationView?.let { bottomNavView ->
                        this.navHostFragment = navHostFragment
                        this.frameBottomNav = bottomNavHostFragment
                        this.navController = nc
                        this.bottomNavigationView = bottomNavView
                    }
                }
            }
        }
        // A null badge keeps any earlier one.
        myBagCountText?.let {
            this.bagCountText = it
        }
        this.analyticsService = analyticsService
        // Connect bottom nav view to host controller
        navController?.let {
            bottomNavigationView?.let { bnv ->
                bnv.setupWithNavController(navController)
                // Its tab tapped on a screen that the tab opened shows the tab again (a tap there restores the same stack).
                bnv.setOnItemReselectedListener { navController.popBackStack(it.itemId, false) }
            }
        }

        // Runs once: the listener removes itself, then records the measured bar height before
        // padding and badge use it.
        bottomNavigationView?.viewTreeObserver?.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                bottomNavigationView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                bottomPadding = bottomNavigationView.height

                applyContentPadding()
                layoutBagBadge()
            }
        })

        // Register destination change listener
        navController?.addOnDestinationChangedListener(destinationListener)
    }

    // Updates the cart badge text color to match the theme
    fun updateBagTextColor(isDarkThemeEnabled: Boolean) {
        // Without a badge view, nothing changes.
        bagCountText?.let { bagTextView ->
            val selectedColor =
                if (isDarkThemeEnabled) {
                    ContextCompat.getColor(
                        bagTextView.context,
                        R.color.brandingWhite
                    )
                } else {
                    ThemeColors.getColorFromAttr(
                        bagTextView,
                        R.attr.tealColor
                    )
                }

            val unselectedColor =
                if (isDarkThemeEnabled) {
                    ContextCompat.getColor(
                        bagTextView.context,
                        R.color.defaultWhite
                    )
                } else {
                    ThemeColors.getColorFromAttr(
                        bagTextView,
                        R.attr.blackColor
                    )
                }

            // The color follows isCartSelected, so it reflects the selection at the time of the
            // call.
            if (isCartSelected()) {
                bagTextView.setTextColor(selectedColor)
            } else {
                bagTextView.setTextColor(unselectedColor)
            }
        }
    }

    // Removes the destination listener from the nav controller
    fun detachNavController() {
        navController.removeOnDestinationChangedListener(destinationListener)
    }

    // Checks whether the bottom nav is currently visible
    fun isBottomNavVisible(): Boolean {
        // Only an offset of exactly zero counts as visible. Positions mid-slide count as not
        // visible.
        return (frameBottomNav.translationY == 0.0f)
    }

    //Installs the hide-on-scroll behavior if none is set
    override fun enableScrollHide() {
        val params = frameBottomNav.layoutParams as CoordinatorLayout.LayoutParams
        if (params.behavior == null) {
            params.behavior = HideBottomViewOnScrollBehavior<View>()
        }
    }

    //Ensures the bottom nav bar is fully shown
    override fun showBar() {
        frameBottomNav.clearAnimation()
        // Slides back to offset zero over 300 ms.
        frameBottomNav.animate().translationY(0.0f).setDuration(300)
    }

    //Clears host content padding for default state
    override fun resetPadding() {
        navHostFragment.setPadding(0,0,0,0)
    }

    //Moves the bottom nav bar by a specified vertical offset
    override fun translateBar(heightAmount: Float) {
        frameBottomNav.clearAnimation()
        // Positive values move the bar down. Uses the same 300 ms slide as showBar.
        frameBottomNav.animate().translationY(heightAmount).setDuration(300)
    }

    //Applies measured bottom padding to the nav host
    override fun applyContentPadding() {
        // Bottom padding equals the measured bar height. For example, a 56 px bar gives 56 px, so
        // the content ends above the bar.
        navHostFragment.setPadding(0,0,0, bottomPadding)
    }

    //Removes the scroll behavior from the nav bar
    override fun disableScrollHide() {
        val params = frameBottomNav.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = null
    }
}
