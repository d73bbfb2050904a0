package com.garnora.granifysdk.models

import kotlinx.serialization.Serializable

/**
 * A named wish list of the shopper with all of its items.
 */
@Serializable
data class WishList(val name: String, val items: List<WishListItem>)
