/*
 * Serializable data class holding one store's location, contact details, hours and pickup options.
 * rearrangeOperationHours uses a private list extension to move the first entry starting with
 * "Sun" to the front. equals and hashCode leave distance out, so the same store seen at different
 * distances compares equal.
 */
package com.valvirex.bronga.domain.home.shared.account.store.model

import java.io.Serializable

data class Store(
    val id: Int,
    val operationHours: List<String>,
    val address: Address,
    val phoneNumber: String,
    val distance: Double,
    val latitude: Double,
    val storeName: String,
    val pickupTypes: List<PickupType>,
    val specialOperationHours: List<String>,
    val longitude: Double,
    val status: Status? = null,
    val timeZone: String?,
    val siteType: String?
) : Serializable {

    /**
     * Example: ["Mon 9-5", "Sun 10-4", "Sat 9-1"] becomes ["Sun 10-4", "Mon 9-5", "Sat 9-1"], and
     * the other entries keep their order.
     */
    fun rearrangeOperationHours(): List<String> = operationHours.moveItemToFirstPosition { item ->
        item.startsWith("Sun")
    }
    
    /**
     * Only the first match moves. When nothing matches, including for an empty list, it returns
     * the receiver itself.
     */
    private fun <T> List<T>.moveItemToFirstPosition(predicate: (T) -> Boolean): List<T> {
        forEachIndexed { index, item ->
            if (predicate(item)) {
                // Works on a mutable copy, so operationHours is never changed, and this return
                // leaves the whole function at the first match.
                return toMutableList().apply {
                    removeAt(index)
                    add(0, item)
                }.toList()
            }
        }
        return this
    }

    // distance is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Store) return false
        return id == other.id &&
            operationHours == other.operationHours &&
            address == other.address &&
            phoneNumber == other.phoneNumber &&
            latitude == other.latitude &&
            storeName == other.storeName &&
            pickupTypes == other.pickupTypes &&
            specialOperationHours == other.specialOperationHours &&
            longitude == other.longitude &&
            status == other.status &&
            timeZone == other.timeZone &&
            siteType == other.siteType
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, without distance, so equal stores get
        // equal hashes; null fields add 0.
        var result = id
        result = 31 * result + operationHours.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + latitude.hashCode()
        result = 31 * result + storeName.hashCode()
        result = 31 * result + pickupTypes.hashCode()
        result = 31 * result + specialOperationHours.hashCode()
        result = 31 * result + longitude.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (siteType?.hashCode() ?: 0)
        return result
    }
}
