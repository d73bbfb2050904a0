package app.checkout

import fragments.CheckoutHostFragment
import androidx.fragment.app.Fragment

/**
 * By default only CheckoutHostFragment and its subclasses pass. Implementers may override this to
 * widen or narrow the filter.
 */
interface FragmentFilter {
    /**
     * Determines whether the given fragment is a supported type for this filter.
     */
    fun isSupportedFragment(fragment: Fragment): Boolean = fragment is CheckoutHostFragment
}
