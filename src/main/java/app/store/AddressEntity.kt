/*
 * Holds a store's postal address as plain strings and lines.
 */
package app.store

data class AddressEntity(
    val addressLines: List<String>,
    val city: String,
    val countryCode: String,
    val postalCode: String,
    val stateProvince: String,
)
