package com.valvirex.bronga.presentation.store.profile.list

import com.valvirex.bronga.presentation.store.profile.locator.StoreLocatorFragment

/** The store list screen is the store locator. */
typealias StoreListFragment = StoreLocatorFragment
