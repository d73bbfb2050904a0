package com.valvirex.bronga.presentation.home.browse.shop

import com.valvirex.bronga.presentation.home.browse.shop.featured.FeaturedFragment

/** The home tab's header (toolbar, promo drawer entry) is the featured screen's. */
typealias FeaturedHeaderFragment = FeaturedFragment
