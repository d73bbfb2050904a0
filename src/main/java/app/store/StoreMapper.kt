/*
 * Converts stores between the domain Store model and StoreEntity, using private helpers for
 * address, pickup types and status. toStoreEntity stamps the given brand code and replaces a
 * missing distance with 1.0. toStore reverses the mapping and drops the brand code. Pickup types
 * are written as their id strings but read back only from the literal names Curbside and InStore,
 * so writing and reading are not symmetric.
 */
package app.store

import com.valvirex.bronga.domain.home.shared.account.store.model.Address
import com.valvirex.bronga.domain.home.shared.account.store.model.PickupType
import com.valvirex.bronga.domain.home.shared.account.store.model.Status
import com.valvirex.bronga.domain.home.shared.account.store.model.Store

class StoreMapper {

    /**
     * Written when store.distance is null, because StoreEntity.distance cannot be null; toStore
     * never turns 1.0 back into null.
     */
    private val defaultDistance: Double = 1.0
    private val defaultPhoneNumber: String = ""

    private fun toAddressEntity(address: Address): AddressEntity = AddressEntity(
        addressLines = address.addressLines,
        city = address.city,
        countryCode = address.countryCode,
        postalCode = address.postalCode,
        stateProvince = address.stateProvince
    )

    private fun toAddress(address: AddressEntity): Address = Address(
        addressLines = address.addressLines,
        city = address.city,
        countryCode = address.countryCode,
        postalCode = address.postalCode,
        stateProvince = address.stateProvince
    )

    private fun toPickupTypeId(pickupType: PickupType): String {
        return pickupType.id
    }

    /**
     * Any string other than "Curbside" or "InStore" throws IllegalArgumentException, and that
     * includes an id written by toPickupTypeId that differs from these names. One bad entry fails
     * the whole toStore call.
     */
    private fun toPickupType(pickupType: String): PickupType {
        return when (pickupType) {
            "Curbside" -> PickupType.Curbside
            "InStore" -> PickupType.InStore
            else -> throw IllegalArgumentException("Unknown pickup type $pickupType")
        }
    }

    /**
     * Null passes straight through here and in toStatus, so a store without a status keeps a null
     * status in both directions; otherwise each field is copied one to one.
     */
    private fun toStatusEntity(status: Status?): StatusEntity? {
        status?.let {
            return StatusEntity(
                code = it.code,
                description = it.description,
                startDate = it.startDate,
                endDate = it.endDate
            )
        }

        return null
    }

    private fun toStatus(statusEntity: StatusEntity?): Status? {
        statusEntity?.let {
            return Status(
                code = it.code,
                description = it.description,
                startDate = it.startDate,
                endDate = it.endDate
            )
        }

        return null
    }

    /**
     * Store has no brand code, so it comes from the caller. For example, a Store with distance
     * null and pickup types [Curbside] becomes an entity with distance 1.0 and a pickupTypes list
     * holding Curbside's id.
     */
    fun toStoreEntity(brandCode: String, store: Store): StoreEntity = StoreEntity(
        brandCode = brandCode,
        id = store.id,
        operationHours = store.operationHours,
        address = toAddressEntity(store.address),
        phoneNumber = store.phoneNumber,
        distance = store.distance ?: defaultDistance,
        latitude = store.latitude,
        storeName = store.storeName,
        pickupTypes = store.pickupTypes.map { toPickupTypeId(it) },
        specialOperationHours = store.specialOperationHours,
        longitude = store.longitude,
        status = toStatusEntity(store.status),
        timeZone = store.timeZone,
        siteType = store.siteType
    )

    /**
     * Accepts null so a possibly missing entity can be passed straight through, giving null.
     */
    fun toStore(entity: StoreEntity?): Store? {
        return if (entity == null) {
            null
        } else {
            Store(
                id = entity.id,
                operationHours = entity.operationHours,
                address = toAddress(entity.address),
                phoneNumber = entity.phoneNumber ?: defaultPhoneNumber,
                distance = entity.distance,
                latitude = entity.latitude,
                storeName = entity.storeName,
                pickupTypes = entity.pickupTypes.map { toPickupType(it) },
                specialOperationHours = entity.specialOperationHours,
                longitude = entity.longitude,
                status = toStatus(entity.status),
                timeZone = entity.timeZone,
                siteType = entity.siteType
            )
        }
    }

}
