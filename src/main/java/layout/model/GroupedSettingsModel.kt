/*
 * Settings for a grouped component: the viewableItems integers and a transition spec.
 */
package layout.model

internal data class GroupedSettingsModel(
    val viewableItems: List<Int>,
    val transition: TransitionSpec
)
