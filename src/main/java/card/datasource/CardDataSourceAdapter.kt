package card.datasource

import cardsummary.domain.CardSummaryUseCase

/** The card list source that card screens re-read the customer's cards from. */
class CardDataSourceAdapter(val cardSummaryUseCase: CardSummaryUseCase)
