/*
 * Converts stored key/value entities into the content model's key-to-value map and back, making
 * one entity per content item.
 */
package ams

import com.valvirex.bronga.domain.ams.model.AmsKeyValueContentModel

class AmsEntityMapper {

    fun toContentModel(entities: List<AmsKeyValueEntity>): AmsKeyValueContentModel {
        // When two entities share a key, associate keeps the last entity's value.
        val amsKeyValuePairs = entities.associate { it.amsKey to it.amsValue }
        return AmsKeyValueContentModel(amsKeyValuePairs)
    }

    fun toEntities(model: AmsKeyValueContentModel): List<AmsKeyValueEntity> =
        model.content.map { amsKeyValueEntity ->
            AmsKeyValueEntity(
                amsKeyValueEntity.key,
                amsKeyValueEntity.value
            )
        }
}
