/*
 * Holds a store in the shape kept in a local cache and converts it to and from StoreEntity.
 * CachedStore has no brandCode or status, so toEntity fills them with an empty string and null. A
 * round trip through the cache therefore loses both values.
 */
package app.store

/**
 * This is a plain class rather than a data class, so two instances with equal fields are not equal
 * and get no generated copy or toString.
 */
class CachedStore(
    val id: Int,
    val operationHours: List<String>,
    val address: AddressEntity,
    val phoneNumber: String,
    val distance: Double,
    val latitude: Double,
    val storeName: String,
    val pickupTypes: List<String>,
    val specialOperationHours: List<String>,
    val longitude: Double,
    val timeZone: String?,
    val siteType: String?
) {

    fun toEntity(): StoreEntity {
        // The arguments are positional and must follow StoreEntity's constructor order: the
        // leading "" is brandCode and the null is status.
        return StoreEntity("",id, operationHours, address, phoneNumber, distance, latitude,
            storeName, pickupTypes, specialOperationHours, longitude,
            null, timeZone, siteType)
    }

    /**
     * Because the companion is named, it can be called as CachedStore.fromEntity or as
     * CachedStore.StoreFactory.fromEntity.
     */
    companion object StoreFactory {
        /**
         * Copies every field except brandCode and status, which are discarded.
         */
        fun fromEntity(storeEntity: StoreEntity):app.store.CachedStore {
            return app.store.CachedStore(
                storeEntity.id,
                storeEntity.operationHours,
                storeEntity.address,
                storeEntity.phoneNumber,
                storeEntity.distance,
                storeEntity.latitude,
                storeEntity.storeName,
                storeEntity.pickupTypes,
                storeEntity.specialOperationHours,
                storeEntity.longitude,
                storeEntity.timeZone,
                storeEntity.siteType
            )
        }
    }
}
