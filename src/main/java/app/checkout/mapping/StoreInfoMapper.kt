/*
 * Converts in both directions between a SimpleStoreInfoParcelable and the map of string keys to
 * PickupType.SimpleStoreInfo it wraps, leaving the entries unchanged.
 */
package app.checkout.mapping

import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.presentation.home.buy.checkout.model.SimpleStoreInfoParcelable

class StoreInfoMapper {

    fun toStoresInfo(storesInfoParcelable: SimpleStoreInfoParcelable): Map<String, PickupType.SimpleStoreInfo> {
        return storesInfoParcelable.storesInfo
    }

    fun toStoreInfoParcelable(storesInfo: Map<String, PickupType.SimpleStoreInfo>): SimpleStoreInfoParcelable {
        return SimpleStoreInfoParcelable(storesInfo)
    }
}
