/*
 * Holds a store together with a brand code; status defaults to null, so callers may omit it.
 */
package app.store

data class StoreEntity(
    val brandCode: String,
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
    val status: StatusEntity? = null,
    val timeZone: String?,
    val siteType: String?
)
