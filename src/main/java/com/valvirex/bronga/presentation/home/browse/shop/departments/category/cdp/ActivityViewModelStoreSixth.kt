package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreSixth(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * This is the activity-scoped store, shared with the activity's other fragments.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
