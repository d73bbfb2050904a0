package com.valvirex.bronga.presentation.home.browse.search

/** The search screen of the brands with the dark look; it searches as [SearchFragment] does. */
class SearchDarkFragment : SearchFragment()
