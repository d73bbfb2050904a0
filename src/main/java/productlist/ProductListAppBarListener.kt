package productlist

import appbar.AppBarStateChangeListener
import com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp.ProductListFragment
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference

/*
* Manage appbar state when scrolling
* When the appbar is collapsed after scrolling, update the fragment's toolbar
* */
class ProductListAppBarListener(productListFragment: ProductListFragment) : AppBarStateChangeListener() {

    /**
     * Held weakly so this listener never keeps the fragment in memory after the fragment is gone.
     */
    private val fragmentRef = WeakReference(productListFragment)

    override fun onStateChanged(
        appBarLayout: AppBarLayout,
        state: State
    ) {
        fragmentRef.get()?.apply {
            // Only the collapsed state acts here; expanding again leaves the toolbar and header
            // collapsed.
            if (state == State.COLLAPSED) {
                setToolbarCollapsed(true)
                setHeaderCollapsed(true)
            }
        }
    }
}
