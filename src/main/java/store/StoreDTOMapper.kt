/*
 * Converts one store search response into the domain Store, filling fields the search does not
 * supply with empty lists or nulls.
 */
package store

import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.Status
import com.valvirex.bronga.domain.home.shared.account.store.model.Store
import com.valvirex.bronga.framework.profile.account.store.locator.StoreResponse

/** A store of the store search as the app's [Store]; the search names no hours or pickup types. */
class StoreDTOMapper {
    /**
     * An id of "0123" parses to 123 and one of "A12" to 0; a missing city, zip, state or phone
     * becomes an empty string, and a null street address gives an empty line list.
     */
    fun map(response: StoreResponse): Store = Store(
        id = response.id.toIntOrNull() ?: 0,
        operationHours = emptyList(),
        address = Address(listOfNotNull(response.address), response.city.orEmpty(), COUNTRY_CODE, response.zip.orEmpty(), response.state.orEmpty()),
        phoneNumber = response.phoneNumber.orEmpty(),
        distance = response.distance,
        latitude = response.latitude,
        storeName = response.name,
        pickupTypes = emptyList(),
        specialOperationHours = emptyList(),
        longitude = response.longitude,
        status = response.statusCode?.let { Status(it, null, null, null) },
        timeZone = null,
        siteType = response.siteType,
    )

    private companion object {
        // Every mapped address is given this country code.
        const val COUNTRY_CODE = "US"
    }
}
