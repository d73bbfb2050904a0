package network.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json

/**
 * A plugin's outer layout arrives as a JSON document inside a string: this reads that string as a
 * RootSchemaModel of ComponentNode (and writes it back as a string).
 */
object RootSchemaModelSerializer : KSerializer<RootSchemaModel<ComponentNode, LayoutDisplayPreset, LayoutSettings>> {

    private val json = Json { ignoreUnknownKeys = true }
    private val model = RootSchemaModel.serializer(
        ComponentNode.serializer(),
        LayoutDisplayPreset.serializer(),
        LayoutSettings.serializer(),
    )

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("network.model.RootSchemaModelSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): RootSchemaModel<ComponentNode, LayoutDisplayPreset, LayoutSettings> =
        json.decodeFromString(model, decoder.decodeString())

    override fun serialize(encoder: Encoder, value: RootSchemaModel<ComponentNode, LayoutDisplayPreset, LayoutSettings>) {
        encoder.encodeString(json.encodeToString(model, value))
    }
}
