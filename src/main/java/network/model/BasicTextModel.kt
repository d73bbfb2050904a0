/*
 * Serializable text payload: a required string value plus optional styling, generic over the
 * Predicates type.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * When styles is absent from the input, it decodes as null.
 */
@Serializable
@SerialName("com.raltetia.network.model.BasicTextModel")
public data class BasicTextModel<Predicates>(
  val styles: Styles<BasicTextElements, IndicatorStyleSet<BasicTextTransitions, Predicates>>? = null,
  val value: String,
)
