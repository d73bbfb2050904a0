/*
 * Holds one pickup choice with mutable selection and availability flags.
 */
package app.productoptions

data class ProductPickupOption(
    val title: String,
    val subtitle: String,
    var selected: Boolean,
    var isAvailable: Boolean,
    val shipAddress: String?,
    val shipAddressNotice: String?
)
