/*
 * A no-argument function object that always returns "Completed: trackWishList".
 */
package com.garnora.granifysdk

internal class WishListCompletedMessage(private val sdk: SDK): (() -> String) {
    override fun invoke(): String {
        return "Completed: trackWishList"
    }
}
