/*
 * Builds navigation directions for leaving the new-order confirmation screen. Callers use the
 * companion factory functions, which return private action objects, except the video route, which
 * is delegated to ComingFromActions. Each action fixes its R.id action id and packs its arguments
 * into a Bundle under literal key names. Each action defines value-based equals, hashCode and
 * toString over its constructor arguments, so two directions built from equal arguments compare
 * equal.
 */
package com.valvirex.bronga.presentation.home.buy.checkout.neworder

import android.location.Location
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.valvirex.bronga.R
import com.valvirex.bronga.presentation.store.shared.model.StoreListItemModel.StoreListItem
import java.io.Serializable
import app.styleables.ComingFromActions

class NewOrderConfirmationDirections private constructor() {
  companion object NavigationFactory {
    /**
     * All four arguments default to empty strings, and the result is whatever
     * ComingFromActions.videoWebViewDest returns, so its action id and Bundle keys are set there,
     * not in this class.
     */
    fun videoDestination(
      url: String = "",
      title: String = "",
      screen: String = "",
      videoName: String = ""
    ): NavDirections {
      return ComingFromActions.videoWebViewDest(url, title, screen, videoName)
    }

    /**
     * Only goToShop and goToBag are required; the four string arguments default to null and are
     * still written to the Bundle as null entries rather than left out.
     */
    fun toMainNavGraph(
      goToShop: Boolean,
      goToBag: Boolean,
      deepLink: String? = null,
      productId: String? = null,
      productBrand: String? = null,
      productSource: String? = null
    ): NavDirections =
        ToMainNavGraphAction(goToShop, goToBag, deepLink, productId, productBrand, productSource)

    fun toStateRegulatory(title: String): NavDirections = ToStateRegulatoryAction(title)

    fun toStoreDetails(storeListItem: StoreListItem, currentLocation: Location?):
        NavDirections = ToStoreDetailsAction(storeListItem, currentLocation)
  }

  private class ToStateRegulatoryAction(
    private val title: String
  ) : NavDirections {
    override val actionId: Int = R.id.actionNewOrderConfirmationDestToStateRegulatoryBottomSheetDialogFragmentDest

    /**
     * A new Bundle is built on every read, so changes to a returned Bundle do not affect the
     * action or later reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("title", this.title)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToStateRegulatoryAction) return false
      if (title != other.title) return false
      return true
    }

    override fun hashCode(): Int {
      var result = title.hashCode()
      return result
    }

    override fun toString(): String = "ActionNewOrderConfirmationDestToStateRegulatoryBottomSheetDialogFragmentDest(title=$title)"
  }

  private class ToStoreDetailsAction(
    private val storeListItem: StoreListItem,
    private val currentLocation: Location?
  ) : NavDirections {
    override val actionId: Int = R.id.actionNewOrderConfirmationDestToStoreDetailsDest

    /**
     * How storeListItem is stored is chosen at run time from StoreListItem's class: as a
     * Parcelable if it implements Parcelable, otherwise as a Serializable, otherwise reading
     * arguments throws UnsupportedOperationException; construction never throws, only this getter.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(StoreListItem::class.java)) {
          result.putParcelable("storeListItem", this.storeListItem as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(StoreListItem::class.java)) {
          result.putSerializable("storeListItem", this.storeListItem as Serializable)
        } else {
          throw UnsupportedOperationException(StoreListItem::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // android.location.Location implements Parcelable, so this first branch is the one taken;
        // a null currentLocation is stored as a null entry under "currentLocation".
        if (Parcelable::class.java.isAssignableFrom(Location::class.java)) {
          result.putParcelable("currentLocation", this.currentLocation as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Location::class.java)) {
          result.putSerializable("currentLocation", this.currentLocation as Serializable?)
        } else {
          throw UnsupportedOperationException(Location::class.java.name
              + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToStoreDetailsAction) return false
      if (storeListItem != other.storeListItem) return false
      if (currentLocation != other.currentLocation) return false
      return true
    }

    override fun hashCode(): Int {
      var result = storeListItem.hashCode()
      // A null location contributes 0, so for currentLocation == null the hash is 31 times
      // storeListItem's hash.
      result = 31 * result + (currentLocation?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ActionNewOrderConfirmationDestToStoreDetailsDest(storeListItem=$storeListItem, currentLocation=$currentLocation)"
  }

  private class ToMainNavGraphAction(
    private val goToShop: Boolean,
    private val goToBag: Boolean,
    private val deepLink: String?,
    private val productId: String?,
    private val productBrand: String?,
    private val productSource: String?
  ) : NavDirections {
    override val actionId: Int = R.id.actionNewOrderConfirmationDestToMainNavGraphDest

    /**
     * All six keys are written on every read, whether their values are null or not, so a receiver
     * always finds each key present.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("goToShop", this.goToShop)
        result.putBoolean("goToBag", this.goToBag)
        result.putString("deepLink", this.deepLink)
        result.putString("productId", this.productId)
        result.putString("productBrand", this.productBrand)
        result.putString("productSource", this.productSource)
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ToMainNavGraphAction) return false
      if (goToShop != other.goToShop) return false
      if (goToBag != other.goToBag) return false
      if (deepLink != other.deepLink) return false
      if (productId != other.productId) return false
      if (productBrand != other.productBrand) return false
      if (productSource != other.productSource) return false
      return true
    }

    override fun hashCode(): Int {
      // Booleans hash as 1231 for true and 1237 for false; with goToShop=true and goToBag=false
      // the running value is 31 × 1231 + 1237 = 39398, and each null string after that just
      // multiplies by 31 and adds 0.
      var result = goToShop.hashCode()
      result = 31 * result + goToBag.hashCode()
      result = 31 * result + (deepLink?.hashCode() ?: 0)
      result = 31 * result + (productId?.hashCode() ?: 0)
      result = 31 * result + (productBrand?.hashCode() ?: 0)
      result = 31 * result + (productSource?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "ActionNewOrderConfirmationDestToMainNavGraphDest(goToShop=$goToShop, goToBag=$goToBag, deepLink=$deepLink, productId=$productId, productBrand=$productBrand, productSource=$productSource)"
  }
}
