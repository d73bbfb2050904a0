package com.garnora.granifysdk.models

/**
 * A page of the app: its kind and the path that tells two pages of the same kind apart.
 */
data class PageIdentifier(val pageType: PageType, val path: String)
