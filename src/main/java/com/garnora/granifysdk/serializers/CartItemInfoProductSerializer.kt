/*
 * Encodes a carted product by copying its product's fields into a private surrogate, whose
 * annotations set the JSON keys and the price rounding. The currency is written as its
 * description. Only encoding is supported, because SerializerOnly makes decoding throw.
 */
package com.garnora.granifysdk.serializers

import com.garnora.granifysdk.models.CartItemInfoProduct
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * Writes the descriptive fields of a carted product; prices are rounded to one decimal.
 */
object CartItemInfoProductSerializer : SerializerOnly<CartItemInfoProduct> {
    /**
     * The descriptor is the surrogate's, so the declared shape matches what serialize writes.
     */
    override val descriptor: SerialDescriptor = Surrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: CartItemInfoProduct) {
        val p = value.product
        encoder.encodeSerializableValue(
            Surrogate.serializer(),
            Surrogate(p.productId, p.title, p.price, p.regularPrice, p.currency.description, p.image, p.url)
        )
    }

    /**
     * Title, prices, image and url default to null; product_id and currency must be present.
     */
    @Serializable
    private data class Surrogate(
        @SerialName("product_id") val productId: String,
        val title: String? = null,
        @Serializable(with = NullableOneDecimal::class) val price: Double? = null,
        @SerialName("regular_price") @Serializable(with = NullableOneDecimal::class) val regularPrice: Double? = null,
        val currency: String,
        val image: String? = null,
        val url: String? = null
    )

    /**
     * DoubleToOneDecimalSerializer takes a non-null Double, so this wrapper writes an explicit
     * null when a price is absent and hands every other value to it.
     */
    private object NullableOneDecimal : SerializerOnly<Double?> {
        override val descriptor: SerialDescriptor = DoubleToOneDecimalSerializer.descriptor

        /**
         * encodeNull belongs to the experimental serialization API, so this opt-in is needed.
         */
        @OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
        override fun serialize(encoder: Encoder, value: Double?) {
            if (value == null) encoder.encodeNull() else DoubleToOneDecimalSerializer.serialize(encoder, value)
        }
    }
}
