/*
 * Builds the NavDirections that the store locator screen hands to the navigation controller. The
 * routes to the store list and to location settings carry no arguments and use
 * ActionOnlyNavDirections. The store-details route packs a store list item and an optional device
 * location into a Bundle that is rebuilt each time arguments is read. That action compares by
 * value, so two requests with the same item and location are equal.
 */
package com.valvirex.bronga.presentation.store.profile.locator

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel.StoreListItem
import java.io.Serializable

class StoreLocatorFragmentDirections {

    /**
     * Private, so callers can only obtain it through toStoreDetails.
     */
    private class ToStoreDetailsAction(
        private val storeListItem: StoreListItem,
        private val currentLocation: Location?,
    ) : NavDirections {
        override val arguments: Bundle get() = Bundle().apply {
            // The type check runs each time arguments is read; if StoreListItem is neither
            // Parcelable nor Serializable, the read throws UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(StoreListItem::class.java)) {
                putParcelable("storeListItem", storeListItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(StoreListItem::class.java)) {
                putSerializable("storeListItem", storeListItem as Serializable)
            } else {
                throw UnsupportedOperationException("${StoreListItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
                // android.location.Location is Parcelable, so this branch is the one taken, and a
                // null location is passed through as null under the same key.
                putParcelable("currentLocation", currentLocation as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
                putSerializable("currentLocation", currentLocation as Serializable?)
            } else {
                throw UnsupportedOperationException("${Location::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
        }

        // navigation action id
        override val actionId: Int get() =
            2131362150

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (null == other || javaClass != other.javaClass) return false
            val that = other as ToStoreDetailsAction
            if (storeListItem != that.storeListItem) return false
            if (currentLocation != that.currentLocation) return false
            return true
        }

        override fun hashCode(): Int {
            var result: Int = storeListItem.hashCode()
            // A null location hashes to 0, so for an item hashing to h and no location the result
            // is 31 * h.
            result = 31 * result + currentLocation.hashCode()
            return result
        }

        override fun toString(): String =
            "ActionStoreLocatorDestToStoreDetailsDest(storeListItem=" +
                    storeListItem + ", " +
                    "currentLocation=" + currentLocation + ")"
    }

    companion object {
        // navigation action ids
        fun toStoreList(): NavDirections =
            ActionOnlyNavDirections(2131362148)

        fun toLocationSettings(): NavDirections =
            ActionOnlyNavDirections(2131362149)

        fun toStoreDetails(
            storeListItem: StoreListItem,
            currentLocation: Location?,
        ): NavDirections = ToStoreDetailsAction(storeListItem, currentLocation)
    }
}
