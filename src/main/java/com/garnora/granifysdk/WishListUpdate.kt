/*
 * Given a match request, it replaces its wishList with a new WishList built from the stored name
 * and items.
 */
package com.garnora.granifysdk

import com.garnora.granifysdk.models.WishList
import com.garnora.granifysdk.models.WishListItem
import com.garnora.granifysdk.requests.matching.match.MatchRequestModel

internal class WishListUpdate(private val name: String, private val contents: List<WishListItem>): ((MatchRequestModel) -> Unit) {
    override fun invoke(it: MatchRequestModel) {
        it.wishList = WishList(name, contents)
    }
}
