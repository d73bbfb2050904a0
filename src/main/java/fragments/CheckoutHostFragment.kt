package fragments

import androidx.fragment.app.Fragment

/** Base of the checkout's host screens, which keep their own toolbar. */
open class CheckoutHostFragment : Fragment()
