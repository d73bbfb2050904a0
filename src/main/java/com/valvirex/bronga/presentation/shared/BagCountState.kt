package com.valvirex.bronga.presentation.shared

/** How many pieces the bag holds; null before the bag was read. */
data class BagCountState(val bagItems: Int?)
