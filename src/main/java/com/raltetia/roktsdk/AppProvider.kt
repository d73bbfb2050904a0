package com.raltetia.roktsdk

import rokt.core.di.CommonProvider

/**
 * The SDK's application-wide objects, handed to its screens.
 */
class AppProvider(
    val applicationStateRepository: ApplicationStateRepository,
    val baseUrl: String,
    commonProvider: CommonProvider,
) : CommonProvider by commonProvider
