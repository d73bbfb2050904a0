package repository

import cardsummary.domain.CardSummaryRepository

/** The card summary use case's view of the combined (remote and saved) cards. */
class CardSummaryRepositoryWrapper(repository: CardSummaryRepository) : CardSummaryRepository by repository
