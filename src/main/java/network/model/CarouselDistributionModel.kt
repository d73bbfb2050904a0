/*
 * Serializable carousel layout: viewable counts, peek-through sizes and optional styles typed by
 * Predicates.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The fixed serial name keeps encoded data independent of this package name.
 */
@Serializable
@SerialName("com.raltetia.network.model.CarouselDistributionModel")
data class CarouselDistributionModel<Predicates>(
    val viewableItems: List<UByte>,
    val peekThroughSize: List<PeekThroughSize>,
    val styles: Styles<CarouselDistributionElements, @Serializable IndicatorStyleSet<CarouselDistributionTransitions, Predicates>>? = null,
)
