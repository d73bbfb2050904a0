/*
 * Models a closed set of condition kinds as a sealed hierarchy that kotlinx.serialization encodes
 * polymorphically, each case wrapping one predicate of its own type; on decoding, the case's
 * serial name selects the subclass whose serializer then reads the predicate.
 */
package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.raltetia.network.model.WhenPredicate")
sealed class WhenPredicate {
    /**
     * This serial name, not the Kotlin class name, is the discriminator value written and matched,
     * so renaming it breaks decoding of data encoded earlier.
     */
    @Serializable
    @SerialName("Breakpoint")
    data class Breakpoint(
        val predicate: BreakpointPredicate,
    ) : WhenPredicate()

    @Serializable
    @SerialName("Position")
    data class Position(
        val predicate: PositionPredicate,
    ) : WhenPredicate()

    @Serializable
    @SerialName("StaticString")
    data class StaticString(
        val predicate: StaticStringPredicate,
    ) : WhenPredicate()

    @Serializable
    @SerialName("StaticBoolean")
    data class StaticBoolean(
        val predicate: StaticBooleanPredicate,
    ) : WhenPredicate()

    @Serializable
    @SerialName("Progression")
    data class Progression(
        val predicate: ProgressionPredicate,
    ) : WhenPredicate()

    @Serializable
    @SerialName("DarkMode")
    data class DarkMode(
        val predicate: DarkModePredicate,
    ) : WhenPredicate()

    @Serializable
    @SerialName("CustomState")
    data class CustomState(
        val predicate: CustomStatePredicate,
    ) : WhenPredicate()

    /**
     * The discriminator is DomainState even though the wrapped predicate type carries a longer
     * name.
     */
    @Serializable
    @SerialName("DomainState")
    data class DomainState(
        val predicate: LayoutSchemaDomainStatePredicate,
    ) : WhenPredicate()

    @Serializable
    @SerialName("CreativeCopy")
    data class CreativeCopy(
        val predicate: CreativeCopyPredicate,
    ) : WhenPredicate()
}
