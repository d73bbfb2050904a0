package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.CartedProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Writes a carted product flat: its sku and product id beside the quantity and the count added
 * since the previous cart.
 */
object CartedProductSerializer : SerializerOnly<CartedProduct> {
    override val descriptor: SerialDescriptor = Surrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CartedProduct) {
        encoder.encodeSerializableValue(
            Surrogate.serializer(),
            Surrogate(value.product.sku, value.product.productId, value.quantity, value.addToCartCount)
        )
    }

    @Serializable
    private data class Surrogate(
        val sku: String,
        @SerialName("product_id") val productId: String,
        val quantity: Int,
        @SerialName("add_to_cart_count") val addToCartCount: Int
    )
}
