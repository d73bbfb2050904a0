/*
 * Function that always returns the fragment it was built with.
 */
package com.valvirex.bronga.presentation.home.profile.wallet.rewards

import androidx.fragment.app.Fragment

internal class FragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
