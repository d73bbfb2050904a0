/*
 * Sealed component subtype for components that expose a list of child components.
 */
package layout.model

sealed class GroupModel : ComponentModel() {
    abstract val children: List<ComponentModel>
}
