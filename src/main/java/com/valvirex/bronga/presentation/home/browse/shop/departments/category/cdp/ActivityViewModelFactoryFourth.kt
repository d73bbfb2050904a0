package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryFourth(private val fragment: Fragment) : () -> ViewModelProvider.Factory {

    /**
     * This is the activity's factory, and it throws if no activity is attached.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
