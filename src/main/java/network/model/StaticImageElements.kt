/*
 * Wraps own, a required list of blocks typed to StaticImageStyles.
 */
package network.model

import kotlinx.serialization.Serializable

@Serializable
data class StaticImageElements(
    val own: List<BasicStateStylingBlock<StaticImageStyles>>
)
