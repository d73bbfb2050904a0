package com.valvirex.bronga.presentation.home.browse.shop

import com.valvirex.bronga.presentation.home.browse.shop.featured.FeaturedFragment

/** The shop tab of the home shell is the featured screen. */
typealias ShopFragment = FeaturedFragment
