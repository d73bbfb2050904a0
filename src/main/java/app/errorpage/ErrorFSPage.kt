/*
 * Describes an analytics page named "Error" with one screenType entry.
 */
package app.errorpage

import analytics.FSPageConfig

data class ErrorFSPage(private val errorScreenType: String) : FSPageConfig("Error", mapOf("screenType" to errorScreenType))
