package com.valvirex.bronga.presentation.home.browse.shop.departments.category.cdp

/** The product list screen under the name its filter and list callbacks use. */
typealias ProductListDarkFragment = ProductListFragment
