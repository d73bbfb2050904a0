// Stand-in for the Constructor.io search SDK's config (io.constructor.core), which no registry
// serves, under the name the app imports. Only the members the app uses.
package io.constructor.core

data class ConstructorIoConfig(
    val apiKey: String,
    val serviceUrl: String = "",
    val testCells: List<Pair<String, String>> = emptyList()
)
