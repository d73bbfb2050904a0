package plugin

import layout.model.RootModel

/**
 * A plugin of a response: its ids, where it goes and its laid-out document.
 */
data class PluginModel(
    val id: String,
    val name: String,
    val targetElementSelector: String,
    val layout: RootModel,
)
