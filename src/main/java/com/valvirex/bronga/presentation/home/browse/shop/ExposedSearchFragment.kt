package com.valvirex.bronga.presentation.home.browse.shop

import com.valvirex.bronga.presentation.home.browse.search.SearchFragment

/** The search screen as the shop's search actions name it. */
typealias ExposedSearchFragment = SearchFragment
