package com.garnora.granifysdk.models

import com.garnora.granifysdk.serializers.SerializerOnly
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

/**
 * State of the current page that the match request carries: the product the shopper is looking
 * at. A cleared product (currentProduct.clear) tells the server no product is known any more.
 */
@Serializable(with = SiteStateData.Serializer::class)
class SiteStateData {
    var currentProduct: CurrentProduct? = null

    @Serializable
    private data class CurrentProductSurrogate(
        val sku: String? = null,
        @SerialName("product_id") val productId: String? = null,
        val clear: Boolean = false
    )

    @Serializable
    private data class Surrogate(@SerialName("current_product") val currentProduct: CurrentProductSurrogate? = null)

    object Serializer : SerializerOnly<SiteStateData> {
        override val descriptor: SerialDescriptor = Surrogate.serializer().descriptor

        override fun serialize(encoder: Encoder, value: SiteStateData) {
            val current = value.currentProduct?.let {
                CurrentProductSurrogate(it.product?.sku, it.product?.productId, it.clear)
            }
            encoder.encodeSerializableValue(Surrogate.serializer(), Surrogate(current))
        }
    }
}
