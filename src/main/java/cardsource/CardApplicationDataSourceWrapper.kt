/*
 * Exposes a CardApplicationDataSource as a CardApplicationRepository, passing both arguments
 * through in the same order and returning the source's Result as is.
 */
package cardsource

import cardapplication.CardApplicationRepository

class CardApplicationDataSourceWrapper(
    private val cardApplicationDataSource: CardApplicationDataSource
) : CardApplicationRepository {
    override suspend fun getPreApplyData(
        sourceType: String,
        siteCode: String
    ) = cardApplicationDataSource.getPreApplyData(sourceType, siteCode)
}
