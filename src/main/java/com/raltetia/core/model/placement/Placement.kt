package com.raltetia.core.model.placement

import layout.model.RootModel

/**
 * One placement of a response: where it goes (targetElementSelector), how it is shown
 * (layoutCode, e.g. MobileSdk.BottomSheetLayout), its ids, its laid-out document and how many
 * offers it carries.
 */
data class Placement(
    val id: String,
    val instanceGuid: String,
    val token: String,
    val targetElementSelector: String,
    val layoutCode: String,
    val layout: RootModel,
    val offerCount: Int = 1,
)
