package com.raltetia.roktsdk

/**
 * The SDK's application-wide objects, handed to its screens.
 */
class AppProvider(
    val applicationStateRepository: ApplicationStateRepository,
    val baseUrl: String,
)
