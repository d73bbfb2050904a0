package com.valvirex.bronga.presentation.store.profile.preferences

import com.valvirex.bronga.presentation.store.profile.locator.StoreLocatorFragment

/** The screen that looks the shopper's location up is the store locator. */
typealias MyLocationFragment = StoreLocatorFragment
